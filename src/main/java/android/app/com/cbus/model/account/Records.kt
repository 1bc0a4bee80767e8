/*
 * One dated account entry; DualAccountBalance holds a list of these, which Gson maps from
 * effectiveDate and account.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Records(
    @field:SerializedName("effectiveDate") val effectiveDate: String,
    @field:SerializedName("account") val account: Account
) : BaseModel
