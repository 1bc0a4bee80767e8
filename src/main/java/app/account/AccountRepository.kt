/*
 * Fetches member, account, dual-account balance and contribution data through the account API and
 * reports each outcome to one shared result callback. Each fetch first asks the network checker;
 * offline, it reports a ValidationException at once, otherwise it launches a new coroutine on the
 * main dispatcher, moves to the IO dispatcher, awaits the API's deferred result and hands the
 * response or thrown exception to the callback. Results are dropped while the callback is null, so
 * set it before fetching.
 */
package app.account

import android.app.com.cbus.network.AccountApi
import app.base.BaseRepository
import app.core.NetworkChecker
import app.core.ValidationException
import app.data.DataManager
import callback.ResultCallback
import app.transactions.TransactionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountRepository(
    private val connectionUtil: NetworkChecker,
    private val accountApi: AccountApi
) : BaseRepository() {

    /**
     * Read when a result arrives, not when the request starts, so replacing it while a call is in
     * flight sends that call's result to the new callback.
     */
    private var callback: ResultCallback? = null

    fun setCallback(callback: ResultCallback?) {
        this.callback = callback
    }

    fun getCallback() = this.callback

    fun getMemberDetails(accountType: String) {
        // Offline, the ValidationException is delivered synchronously on the caller's thread,
        // before any coroutine is launched.
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                // onSuccess and onError are invoked inside this IO context, so receivers run on an
                // IO thread rather than the main thread.
                withContext(Dispatchers.IO) {
                    try {
                        val memberResponse = accountApi.getMemberDetails(accountType).await()
                        callback?.onSuccess(memberResponse)
                    } catch ( exception: Exception) {
                        callback?.onError(exception)
                    }
                }
            }
        } else callback?.onError(ValidationException())
    }

    fun getAccount(accountType: String) {
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    try {
                        val response = accountApi.getAccount(accountType).await()
                        callback?.onSuccess(response)
                    } catch (e: Exception) {
                        // Only a DataManager callback can have its error withheld; any other
                        // callback, and a DataManager whose current view model is not a
                        // TransactionsViewModel, gets onError.
                        when (callback) {
                            is DataManager -> {
                                val currentViewModel = (callback as DataManager).getCurrentViewModel()
                                when (currentViewModel) {
                                    // errors are not reported while the transactions screen is current
                                    is TransactionsViewModel -> {
                                    }
                                    else -> callback?.onError(e)
                                }
                            }
                            else -> callback?.onError(e)
                        }
                    }
                }
            }
        } else callback?.onError(ValidationException())
    }

    fun getAccountBalanceForDualAccounts() {
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    try {
                        // Every fetch reports through the same onSuccess, so the receiver must
                        // tell responses apart by their type.
                        val response = accountApi.getAccountBalanceForDualAccounts().await()
                        callback?.onSuccess(response)
                    } catch ( exception: Exception) {
                        callback?.onError(exception)
                    }
                }
            }
        } else callback?.onError(ValidationException())
    }

    fun getContributionSummary(accountType: String?, schemeType: String?) {
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    try {
                        // Both arguments may be null and are passed to the API unchanged.
                        val response = accountApi.getContributionSummary(accountType, schemeType).await()
                        callback?.onSuccess(response)
                    } catch ( exception: Exception) {
                        callback?.onError(exception)
                    }
                }
            }
        } else callback?.onError(ValidationException())
    }
}
