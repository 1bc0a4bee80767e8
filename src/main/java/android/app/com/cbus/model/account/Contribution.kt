/*
 * Holds a contribution's optional registered name and trading name.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep

@Keep
data class Contribution(
    var registeredName: String?,
    var tradingName: String?
) : BaseModel
