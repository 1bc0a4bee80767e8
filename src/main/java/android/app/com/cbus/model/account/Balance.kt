/*
 * Pairs a balance amount with its effective year, both as strings.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep

@Keep
data class Balance(
    var effectiveYear: String,
    var amount: String
) : BaseModel
