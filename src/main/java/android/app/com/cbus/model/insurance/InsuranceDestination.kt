/*
 * Wraps one URL string, and @Keep keeps the class through code shrinking.
 */
package android.app.com.cbus.model.insurance

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep

@Keep
data class InsuranceDestination(
        val url: String
): BaseModel
