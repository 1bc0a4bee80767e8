/*
 * Pairs a request type with an application type, which defaults to NEW when not given.
 */
package android.app.com.cbus.model.insurance

import androidx.annotation.Keep

@Keep
data class InsuranceTarget(
        val requestType: InsuranceRequestType,
        val applicationType: InsuranceApplicationType = InsuranceApplicationType.NEW
)
