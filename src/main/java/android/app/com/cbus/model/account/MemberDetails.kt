package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class MemberDetails(
    @field:c_2("memberAccountId") val id: String,
    val name: String,
    @field:c_2("superProduct") val product: String,
) : BaseModel
