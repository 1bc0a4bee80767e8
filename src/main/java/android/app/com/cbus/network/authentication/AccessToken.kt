/*
 * Immutable value pairing an access token with its type, expiry, id and refresh values and account
 * details.
 */
package android.app.com.cbus.network.authentication

import android.app.com.cbus.model.account.AccountDetails
import androidx.annotation.Keep

@Keep
data class AccessToken(
        val token: String,
        val type: String,
        val expiry: Long,
        val id: String,
        val refresh: String,
        val accountDetails: AccountDetails
)
