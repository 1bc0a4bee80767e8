package android.app.com.cbus.model.insurance;

import androidx.annotation.Keep;

import k5.SerializedName;

@Keep
public enum InsuranceApplicationType {
    @SerializedName("NEW")
    NEW
}
