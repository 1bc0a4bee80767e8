/*
 * Bundles the optional balances, latest contribution and next payment from one account response.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep

@Keep
data class AccountResponse(
    var balances: List<Balance>?,
    var latestContribution: LatestContribution?,
    var nextPayment: NextPayment?
) : BaseModel
