/*
 * Enumerates insurance request kinds; Gson maps each constant to a wire string with an MBR_
 * prefix.
 */
package android.app.com.cbus.model.insurance;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum InsuranceRequestType {
    @SerializedName("MBR_UNDERWRITING")
    UNDERWRITING,

    @SerializedName("MBR_CLAIM")
    CLAIM
}
