/*
 * Carries a login's AccessToken and a first-login flag that defaults to false in constructor
 * calls.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import android.app.com.cbus.network.authentication.AccessToken
import androidx.annotation.Keep

@Keep
data class LoginResponse(
    val authToken: AccessToken,
    val isFirstLogin: Boolean = false,
): BaseModel
