/*
 * Declares the login and logout POST calls, each returning a Deferred result, along with the
 * request and response bodies they serialize.
 */
package android.app.com.cbus.network

import android.app.com.cbus.model.account.AccountDetails

import androidx.annotation.Keep

import kotlinx.coroutines.Deferred

import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {

    @POST("logins")
    fun getToken(@Body credentials: Credentials): Deferred<TokenResponse>

    @POST("logouts")
    fun deleteToken(@Body refreshCredentials: RefreshCredentials): Deferred<Unit>

    /**
     * Uses the same endpoint and method name as the first getToken; the argument type selects this
     * overload, which sends a refresh token body instead of a username and password.
     */
    @POST("logins")
    fun getToken(@Body refreshCredentials: RefreshCredentials): Deferred<TokenResponse>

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
