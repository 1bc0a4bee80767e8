package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept from code shrinking so these fields keep their names at runtime.
 */
@Keep
data class Account(
    @c_2("type") val type: String,
    @c_2("id") val id: String,
    @c_2("amount") val amount: String
) : BaseModel
