package android.app.com.cbus.model.account;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Enum class used for storing various Authentication methods.
 */
@Keep
public enum AuthMethod {

  /**
   * Login screen choice tests only PASSCODE and FINGERPRINT; password is the fallback.
   */
  @SerializedName("password") PASSWORD,

  @SerializedName("passcode") PASSCODE,

  @SerializedName("fingerprint") FINGERPRINT
}
