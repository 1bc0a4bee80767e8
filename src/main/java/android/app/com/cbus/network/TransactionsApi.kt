package android.app.com.cbus.network

import android.app.com.cbus.model.transactions.TransactionsResponse

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

import kotlinx.coroutines.Deferred

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface TransactionsApi {
    /**
     * offset is an Int while limit is passed as a String.
     */
    @f_2("member-accounts/accum:me/transactions")
    fun getTransactions(@t_2("offset") offset: Int, @t_2("fromDate") fromDate: String?, @t_2("toDate") toDate: String?, @t_2("transactionTypes") transactionTypes: String?, @t_2("limit") limit: String): Deferred<TransactionsResponse>

    /**
     * Codeset and system are fixed in the path, with the space already percent-encoded as %20.
     */
    @f_2("reference-data/codesets?codesets=Transaction%20Group%20Type&system=Portal")
    fun getFilters(): Deferred<FiltersResponse>

    /**
     * Same parameters as getTransactions, but for the pension:me account instead of accum:me.
     */
    @f_2("member-accounts/pension:me/transactions")
    fun getTransactionsForSis(@t_2("offset") offset: Int, @t_2("fromDate") fromDate: String?, @t_2("toDate") toDate: String?, @t_2("transactionTypes") transactionTypes: String?, @t_2("limit") limit: String): Deferred<TransactionsResponse>

    /**
     * The path ends at "?"; codesets and system come from the arguments instead.
     */
    @f_2("reference-data/codesets?")
    fun getFiltersForSis(@t_2(value="codesets", encoded=false) codesets: String, @t_2(value="system", encoded=false) system: String): Deferred<FiltersResponse>

    @Keep
    data class FiltersResponse(val records: List<Codeset>) {

        @Keep
        data class Codeset(
            @c_2("codesetName") val name: String,
            @c_2("codeset") val values: List<Code>
        ) {

            @Keep
            data class Code(@c_2("cbusValue") val value: String)
        }
    }
}
