/*
 * Requests insurance data or an update URL from a remote API and reports the result or failure to
 * one shared callback. Each call first checks connectivity, then awaits the request in a new
 * coroutine on the IO dispatcher. Set the callback before calling, since a null callback drops
 * every result.
 */
package app.insurance

import android.app.com.cbus.model.insurance.InsuranceRequestType
import android.app.com.cbus.model.insurance.InsuranceTarget
import android.app.com.cbus.network.InsuranceApi
import app.base.BaseRepository
import callback.ResultCallback
import app.core.NetworkChecker
import app.core.ValidationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InsuranceRepository(
    private val connectionUtil: NetworkChecker,
    private val insuranceApi: InsuranceApi
) : BaseRepository(){

    /**
     * Shared by both methods, so concurrent requests report to the same receiver.
     */
    var callback : ResultCallback? = null

    fun loadInsurance() {
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    try {
                        // The callback runs inside the IO context, so receivers are invoked off
                        // the main thread.
                        val response = insuranceApi.getInsurance().await()
                        callback?.onSuccess(response)
                    } catch (e: Exception) {
                        callback?.onError(e)
                    }
                }
            }
        }
        else
        {
            // An offline failure is reported synchronously on the caller's thread, before any
            // coroutine starts.
            callback?.onError(ValidationException())
        }
    }


    fun fetchUpdateUrl(requestType: InsuranceRequestType) {
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    try {
                        // Same flow as loadInsurance, with the request type wrapped in an
                        // InsuranceTarget.
                        val response = insuranceApi.getUpdateUrl(InsuranceTarget(requestType)).await()
                        callback?.onSuccess(response)
                    } catch (e: Exception) {
                        callback?.onError(e)
                    }
                }
            }
        }
        else
        {
            callback?.onError(ValidationException())
        }
    }

}
