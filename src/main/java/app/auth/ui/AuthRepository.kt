/*
 * Manages sign-in state: it exchanges credentials or a stored refresh token for a token through
 * AuthApi, persists tokens and AuthStatus in AccountPreferences, and toggles the fingerprint and
 * passcode unlock methods recorded in that status. Every outcome goes to the single ResultCallback
 * held in authCallback rather than a return value, so callers set the callback first. Network
 * operations check connectivity, then run on a fresh coroutine scope switched to the main
 * dispatcher. A passcode switched off is kept in a companion field so restorePasscode can bring it
 * back.
 */
package app.auth.ui

import android.app.com.cbus.features.login.AccountPreferences
import android.app.com.cbus.model.account.AccountItem
import android.app.com.cbus.model.account.AuthMethod
import android.app.com.cbus.model.account.AuthStatus
import android.app.com.cbus.model.account.LoginResponse
import android.app.com.cbus.model.auth.FingerprintSuccess
import android.app.com.cbus.model.auth.LogoutSuccess
import android.app.com.cbus.model.auth.PasscodeSuccess
import android.app.com.cbus.network.AuthApi
import android.app.com.cbus.network.authentication.AccessToken
import app.base.BaseRepository
import callback.ResultCallback
import app.core.FingerprintChecker
import app.core.NetworkChecker
import app.core.TimeProvider
import app.core.TokenException
import app.core.ValidationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthRepository(
    private val authApi: AuthApi,
    private val authDataStore: AccountPreferences,
    private val fingerprintUtil: FingerprintChecker,
    private val connectionUtil: NetworkChecker,
    private val timeUtil: TimeProvider
) : BaseRepository() {

    /**
     * Receives every outcome; when null, work is still done and stored but nothing is reported. It
     * is read when each result is ready, so a callback replaced during a request receives that
     * request's result.
     */
    private var authCallback: ResultCallback? = null

    /**
     * With stored methods {PASSWORD, FINGERPRINT} on a device where fingerprint is unavailable,
     * the set becomes {PASSWORD}, is saved, and that trimmed status goes to onSuccess. No stored
     * status is reported as a TokenException.
     */
    fun syncFingerprintState() {
        val status = authDataStore.getAuthStatus()
        if (status != null) {
            // Drop the fingerprint method when the device can no longer use it
            if (status.methods.contains(AuthMethod.FINGERPRINT) &&
                fingerprintUtil.isFingerprintAvailable().not()) {
                status.methods.remove(AuthMethod.FINGERPRINT)
                authDataStore.saveAuthStatus(status)
            }
            authCallback?.onSuccess(status)
        } else {
            authCallback?.onError(TokenException())
        }
    }

    /**
     * Offline, it fails at once with ValidationException and makes no request; any exception from
     * the request or from storage goes to onError.
     */
    fun login(username: String, password: String) {
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                // The work switches straight to the main dispatcher, so the awaited request and
                // the callbacks both run on the main thread.
                withContext(Dispatchers.Main) {
                    try {
                        val authData = authApi
                            .getToken(AuthApi.Credentials(username, password))
                            .await()
                        // Expiry is absolute: now() plus expiresIn multiplied by 1000, so
                        // expiresIn 3600 adds 3,600,000 to the current time.
                        val token = AccessToken(
                            authData.accessToken,
                            authData.accessTokenType,
                            timeUtil.now() + authData.expiresIn * 1000,
                            authData.idToken,
                            authData.refreshToken,
                            authData.accountDetails
                        )
                        // Only the refresh token, id token and account details are saved here; the
                        // access token is handed back inside LoginResponse.
                        authDataStore.saveRefreshToken(token.refresh)
                        authDataStore.saveIdToken(token.id)
                        authDataStore.saveAccountDetails(token.accountDetails)
                        // Clearing the logged-out flag makes isAuthenticated return true.
                        authDataStore.saveLoggedOut(false)
                        // A user counts as new when there is no stored status or its userName is
                        // null, as logout leaves it. Only then is a status created with PASSWORD
                        // as the sole method, so an existing user's fingerprint and passcode
                        // choices survive a re-login.
                        val newUser = authDataStore.getAuthStatus()?.userName == null
                        if (newUser) {
                            authDataStore.saveAuthStatus(AuthStatus(
                                username, mutableSetOf(AuthMethod.PASSWORD)
                            ))
                        }
                        authCallback?.onSuccess(LoginResponse(token, newUser))
                    } catch (e: Exception) {
                        authCallback?.onError(e)
                    }
                }
            }
        } else {
            authCallback?.onError(ValidationException())
        }
    }

    /**
     * Local state is cleared before the server is contacted, so the device is signed out whatever
     * the network does. A stored status is required: with none, the !! throws to the caller before
     * anything is cleared.
     */
    fun logout(refreshToken: String) {
        val status = authDataStore.getAuthStatus()!!.apply {
            userName = null
            methods.clear()
        }
        authDataStore.saveAuthStatus(status)
        // Then removes tokens, passcode, status, account details and the logged-out flag.
        clearStoredData()
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    // Logout succeeds locally even if the token could not be revoked
                    try {
                        // The refresh token comes from the argument because the stored one was
                        // already cleared above.
                        authApi
                            .deleteToken(AuthApi.RefreshCredentials(refreshToken))
                            .await()
                        authCallback?.onSuccess(LogoutSuccess())
                    } catch (e: Exception) {
                        authCallback?.onSuccess(LogoutSuccess())
                    }
                }
            }
        } else {
            authCallback?.onSuccess(LogoutSuccess())
        }
    }

    /**
     * Leaves passcodeOff untouched, so a passcode switched off earlier can still be restored
     * afterwards.
     */
    fun clearStoredData() {
        authDataStore.clearRefreshToken()
        authDataStore.clearPasscode()
        authDataStore.clearIdToken()
        authDataStore.clearAuthStatus()
        authDataStore.clearAccountDetails()
        authDataStore.clearLoggedOut()
    }

    /**
     * Same token flow as login, but it sends the stored refresh token, leaves AuthStatus unchanged
     * and always reports newUser as false. A missing refresh token makes !! throw inside the try,
     * so it reaches onError.
     */
    fun refresh() {
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    try {
                        val authData = authApi
                            .getToken(AuthApi.RefreshCredentials(authDataStore.getRefreshToken()!!))
                            .await()
                        val token = AccessToken(
                            authData.accessToken,
                            authData.accessTokenType,
                            timeUtil.now() + authData.expiresIn * 1000,
                            authData.idToken,
                            authData.refreshToken,
                            authData.accountDetails
                        )
                        authDataStore.saveRefreshToken(token.refresh)
                        authDataStore.saveIdToken(token.id)
                        authDataStore.saveAccountDetails(token.accountDetails)
                        authDataStore.saveLoggedOut(false)
                        authCallback?.onSuccess(LoginResponse(token, false))
                    } catch (e: Exception) {
                        authCallback?.onError(e)
                    }
                }
            }
        } else {
            authCallback?.onError(ValidationException())
        }
    }

    /**
     * Connectivity is checked before the passcode, so an offline call fails with
     * ValidationException even when the passcode is wrong.
     */
    fun unlockWithPasscode(passcode: String) {
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    try {
                        // A mismatch reports InvalidPasscodeException and leaves the withContext
                        // block, so no token request is made.
                        if (authDataStore.getPasscode() != passcode) {
                            authCallback?.onError(InvalidPasscodeException())
                            return@withContext
                        }
                        val authData = authApi
                            .getToken(AuthApi.RefreshCredentials(authDataStore.getRefreshToken()!!))
                            .await()
                        val token = AccessToken(
                            authData.accessToken,
                            authData.accessTokenType,
                            timeUtil.now() + authData.expiresIn * 1000,
                            authData.idToken,
                            authData.refreshToken,
                            authData.accountDetails
                        )
                        authDataStore.saveRefreshToken(token.refresh)
                        authDataStore.saveIdToken(token.id)
                        authDataStore.saveAccountDetails(token.accountDetails)
                        authDataStore.saveLoggedOut(false)
                        authCallback?.onSuccess(LoginResponse(token, false))
                    } catch (e: Exception) {
                        authCallback?.onError(e)
                    }
                }
            }
        } else {
            authCallback?.onError(ValidationException())
        }
    }

    /**
     * Methods is a set, so enabling twice leaves one FINGERPRINT entry; a stored status is
     * required, or !! throws to the caller.
     */
    fun enableFingerprint() {
        val status = authDataStore.getAuthStatus()!!.apply {
            methods.add(AuthMethod.FINGERPRINT)
        }
        authDataStore.saveAuthStatus(status)
        authCallback?.onSuccess(FingerprintSuccess())
    }

    /**
     * Removing a method that is absent changes nothing, and success is still reported.
     */
    fun disableFingerprint() {
        val status = authDataStore.getAuthStatus()!!.apply {
            methods.remove(AuthMethod.FINGERPRINT)
        }
        authDataStore.saveAuthStatus(status)
        authCallback?.onSuccess(FingerprintSuccess())
    }

    fun enablePasscode(passcode: String) {
        authDataStore.savePasscode(passcode)
        val status = authDataStore.getAuthStatus()!!.apply {
            methods.add(AuthMethod.PASSCODE)
        }
        authDataStore.saveAuthStatus(status)
        authCallback?.onSuccess(PasscodeSuccess())
    }

    /**
     * The current passcode is set aside in passcodeOff before being cleared, so restorePasscode
     * can undo this.
     */
    fun disablePasscode() {
        passcodeOff = authDataStore.getPasscode()
        authDataStore.clearPasscode()
        val status = authDataStore.getAuthStatus()!!.apply {
            methods.remove(AuthMethod.PASSCODE)
        }
        authDataStore.saveAuthStatus(status)
        authCallback?.onSuccess(PasscodeSuccess())
    }

    /**
     * Restores only what disablePasscode set aside; with nothing saved it reports
     * InvalidPasscodeException. passcodeOff is reset after use, so a second restore fails the same
     * way.
     */
    fun restorePasscode() {
        if (passcodeOff != null) {
            authDataStore.savePasscode(passcodeOff!!)
            val status = authDataStore.getAuthStatus()!!.apply {
                methods.add(AuthMethod.PASSCODE)
            }
            authDataStore.saveAuthStatus(status)
            passcodeOff = null
            authCallback?.onSuccess(PasscodeSuccess())
        } else {
            authCallback?.onError(InvalidPasscodeException())
        }
    }

    fun setRememberMe(remember: Boolean) {
        authDataStore.saveLoggedOut(remember)
    }

    /**
     * Compares against the stored passcode without touching the network or tokens; only exceptions
     * thrown while reading the store reach the catch.
     */
    fun verifyPasscode(passcode: String) {
        try {
            if (passcode == authDataStore.getPasscode()) {
                authCallback?.onSuccess(PasscodeSuccess())
            } else {
                authCallback?.onError(InvalidPasscodeException())
            }
        } catch (e: Exception) {
            authCallback?.onError(e)
        }
    }

    fun getAccountsList(): List<AccountItem> {
        return authDataStore.allAccounts
    }

    fun getCategory(): AccountPreferences.AccountCategory {
        return authDataStore.accountCategory
    }

    /**
     * True unless the stored logged-out flag is set; login, refresh and unlock all clear it.
     */
    fun isAuthenticated(): Boolean {
        return !authDataStore.isLoggedOut
    }

    fun describeSubtype(type: String): String? {
        return authDataStore.describeSubtype(type)
    }

    fun getCallbackValue(): ResultCallback? {
        return authCallback
    }

    fun setCallbackValue(callback: ResultCallback?) {
        authCallback = callback
    }

    /**
     * Extends Throwable directly rather than Exception, and in this class is only passed to
     * onError, never thrown.
     */
    class InvalidPasscodeException : Throwable()

    /**
     * Because it sits in the companion, the set-aside passcode is shared by every AuthRepository
     * instance and is held only in memory, not in AccountPreferences.
     */
    companion object {
        // Passcode kept aside while the passcode lock is off, so it can be restored
        private var passcodeOff: String? = null
    }
}
