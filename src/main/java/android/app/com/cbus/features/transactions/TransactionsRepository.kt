/*
 * Fetches filter values and pages of transactions from the API and reports each outcome through
 * one settable callback. Both methods check connectivity first and report a ValidationException,
 * with no request, when offline. Otherwise they launch a coroutine whose request runs on the IO
 * dispatcher, so callback methods are called from an IO thread. Set callback before calling; while
 * it is null, results are dropped.
 */
package android.app.com.cbus.features.transactions

import android.app.com.cbus.model.BaseModel
import android.app.com.cbus.network.TransactionsApi
import androidx.annotation.Keep
import app.base.BaseRepository
import app.core.NetworkChecker
import app.core.ValidationException
import callback.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionsRepository(private val connectionUtil: NetworkChecker, private val transactionsApi : TransactionsApi) : BaseRepository() {

    /**
     * Read again at each report, so replacing it while a request is running sends that request's
     * result to the new callback.
     */
    var callback  : ResultCallback?=null

    fun getFilters(isSis : Boolean) {
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    try {
                        val response = if(isSis)transactionsApi.getFiltersForSis("Pension Transaction Group Type", "SIS Portal").await() else transactionsApi.getFilters().await()
                        // Only the first record's values are used, sorted alphabetically; an empty
                        // record list makes first() throw, which reaches onError.
                        callback?.onSuccess(Filters(response.records.first().values.map {
                            it.value
                        }.sorted()))
                    }catch (e:Exception){
                        callback?.onError(e)
                    }
                }
            }
        }
        else callback?.onError(ValidationException())
    }
    fun getTransactions(page : Int,  startDate : String?, endDate : String?, type : String?, status : String?, isSis: Boolean) {
        if (connectionUtil.isNetworkConnected()) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    // Dates arrive as dd/MM/yyyy and are sent to the API as yyyy-MM-dd
                    val inputDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                    val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

                    try {
                        // A string that does not match dd/MM/yyyy makes parse throw, so the error
                        // goes to onError and no request is sent.
                        val startDateStr = if(startDate != null) apiDateFormat.format(inputDateFormat.parse(startDate)) else null
                        val endDateStr = if(endDate != null) apiDateFormat.format(inputDateFormat.parse(endDate)) else null
                        val response = if(isSis) transactionsApi.getTransactionsForSis(page, startDateStr, endDateStr,  type, PAGE_SIZE).await() else transactionsApi.getTransactions(page, startDateStr, endDateStr,  type, PAGE_SIZE).await()
                        callback?.onSuccess(response)
                    }catch (e:Exception){
                        callback?.onError(e)
                    }
                }
            }
        }
        else callback?.onError(ValidationException())
    }


    @Keep
    data class Filters(val values : List<String>) : BaseModel

    companion object {
        /** Transactions asked for per page (the API's limit). */
        const val PAGE_SIZE = "20"
    }
}
