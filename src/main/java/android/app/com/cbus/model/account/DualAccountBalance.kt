/*
 * Wraps the list of Records that Gson fills from a JSON records field.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DualAccountBalance(
    @field:SerializedName("records") val records: List<Records>
) : BaseModel
