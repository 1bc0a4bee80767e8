/*
 * Plain data holder pairing a contribution with its effective date and amount.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep

@Keep
data class LatestContribution(
    var effectiveDate: String,
    var amount: Double,
    var contribution: Contribution
) : BaseModel
