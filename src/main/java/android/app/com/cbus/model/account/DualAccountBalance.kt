package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class DualAccountBalance(
    @field:c_2("records") val records: List<Records>
) : BaseModel
