/*
 * Wraps the list of transactions returned by a transactions request.
 */
package android.app.com.cbus.model.transactions

import android.app.com.cbus.model.BaseModel

import androidx.annotation.Keep

@Keep
data class TransactionsResponse (
    var transactions: List<Transaction>
): BaseModel
