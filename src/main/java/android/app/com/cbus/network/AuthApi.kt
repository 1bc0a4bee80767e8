package android.app.com.cbus.network

import android.app.com.cbus.model.account.AccountDetails

import androidx.annotation.Keep

import kotlinx.coroutines.Deferred

import kotlin.Unit as s_2

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

interface AuthApi {

    /**
     * Both getToken overloads share the "logins" path and return TokenResponse; the argument type
     * picks password login or refresh.
     */
    @o_2("logins")
    fun getToken(@a_2 credentials: Credentials): Deferred<TokenResponse>

    /**
     * Logout sends only the refresh token.
     */
    @o_2("logouts")
    fun deleteToken(@a_2 refreshCredentials: RefreshCredentials): Deferred<s_2>

    @o_2("logins")
    fun getToken(@a_2 refreshCredentials: RefreshCredentials): Deferred<TokenResponse>

    @Keep
    data class Credentials(val username: String, val password: String)

    @Keep
    data class TokenResponse(
        val accessToken: String,
        val accessTokenType: String,
        val expiresIn: Long,
        val idToken: String,
        val refreshToken: String,
        val accountDetails: AccountDetails
    )

    @Keep
    data class RefreshCredentials(
        val refreshToken: String
    )

}
