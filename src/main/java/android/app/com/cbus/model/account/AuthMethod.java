package android.app.com.cbus.model.account;

import androidx.annotation.Keep;

import k5.c_2;

/**
 * Enum class used for storing various Authentication methods.
 */
@Keep
public enum AuthMethod {

  /**
   * Login screen choice tests only PASSCODE and FINGERPRINT; password is the fallback.
   */
  @c_2("password") PASSWORD,

  @c_2("passcode") PASSCODE,

  @c_2("fingerprint") FINGERPRINT
}
