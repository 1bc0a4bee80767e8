package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Records(
    @field:c_2("effectiveDate") val effectiveDate: String,
    @field:c_2("account") val account: Account
) : BaseModel
