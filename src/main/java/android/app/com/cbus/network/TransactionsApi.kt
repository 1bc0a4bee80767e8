/*
 * Declares the GET calls that page through member account transactions and fetch the codesets used
 * as transaction filters, with separate calls for the accum and pension accounts.
 */
package android.app.com.cbus.network

import android.app.com.cbus.model.transactions.TransactionsResponse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Query

interface TransactionsApi {
    /**
     * Retrofit omits a query parameter whose value is null, so a null date or type drops that
     * filter, while offset and limit are always sent.
     */
    @GET("member-accounts/accum:me/transactions")
    fun getTransactions(@Query("offset") offset: Int, @Query("fromDate") fromDate: String?, @Query("toDate") toDate: String?, @Query("transactionTypes") transactionTypes: String?, @Query("limit") limit: String): Deferred<TransactionsResponse>

    @GET("reference-data/codesets?codesets=Transaction%20Group%20Type&system=Portal")
    fun getFilters(): Deferred<FiltersResponse>

    @GET("member-accounts/pension:me/transactions")
    fun getTransactionsForSis(@Query("offset") offset: Int, @Query("fromDate") fromDate: String?, @Query("toDate") toDate: String?, @Query("transactionTypes") transactionTypes: String?, @Query("limit") limit: String): Deferred<TransactionsResponse>

    /**
     * The codeset and system values are passed at call time, and Retrofit percent-encodes them
     * because encoded is false.
     */
    @GET("reference-data/codesets?")
    fun getFiltersForSis(@Query(value="codesets", encoded=false) codesets: String, @Query(value="system", encoded=false) system: String): Deferred<FiltersResponse>

    @Keep
    data class FiltersResponse(val records: List<Codeset>) {

        // Maps the codesetName and codeset JSON keys onto name and values.
        @Keep
        data class Codeset(
            @SerializedName("codesetName") val name: String,
            @SerializedName("codeset") val values: List<Code>
        ) {

            @Keep
            data class Code(@SerializedName("cbusValue") val value: String)
        }
    }
}
