/*
 * Holds one account's type, id and amount as strings, filled by Gson from the JSON keys named on
 * each field.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Account(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("amount") val amount: String
) : BaseModel
