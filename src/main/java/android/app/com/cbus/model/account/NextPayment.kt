/*
 * Describes an upcoming payment: frequency and status codes with descriptions, due and payable
 * dates as strings, and gross and net amounts.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep

@Keep
data class NextPayment(
    var frequencyCode: String,
    var frequencyDescription: String,
    var dueDate: String,
    var payableDate: String,
    var statusCode: String,
    var statusDescription: String,
    var grossInstallment: Double,
    var netInstallment: Double
) : BaseModel
