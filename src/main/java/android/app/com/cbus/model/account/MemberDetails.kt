/*
 * Holds a member's account id, name and product; Gson maps JSON memberAccountId to id and
 * superProduct to product.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberDetails(
    @field:SerializedName("memberAccountId") val id: String,
    val name: String,
    @field:SerializedName("superProduct") val product: String,
) : BaseModel
