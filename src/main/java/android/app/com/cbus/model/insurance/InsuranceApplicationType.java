/*
 * Enumerates insurance application kinds; Gson reads and writes NEW as the string NEW.
 */
package android.app.com.cbus.model.insurance;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum InsuranceApplicationType {
    @SerializedName("NEW")
    NEW
}
