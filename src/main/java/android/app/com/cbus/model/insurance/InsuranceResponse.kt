/*
 * Gson deserializes this shape: an effective date, a status, a monthly premium and the death, tpd
 * and ip covers, where ip and status may be absent. @Keep on each nested type preserves the field
 * and constant names that reflection-based parsing matches against.
 */
package android.app.com.cbus.model.insurance

import android.app.com.cbus.model.BaseModel
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InsuranceResponse(
        val effectiveDate: String,
        val status: Status?,
        val monthlyPremium: Double,
        val insuranceCovers: Covers
) : BaseModel {
    @Keep
    data class Covers(
            val death: Cover,
            val tpd: Cover,
            val ip: Cover?
    ){
        @Keep
        data class Cover(
                val occupationalCategory: String?,
                val sumInsuredCalculated: Double,
                val sumInsuredCovered: Double,
                val waitingPeriod: String?,
                val paymentPeriod: String?
        )
    }

    @Keep
    enum class Status{
        @SerializedName("active") ACTIVE,
        @SerializedName("pending contribution") PENDING_CONTRIBUTION,
        @SerializedName("pending") PENDING,
        @SerializedName("pending application") PENDING_APPLICATION,
        @SerializedName("no cover") NO_COVER,
        /**
         * "cancelled" is accepted as an alternate and also becomes CEASED, but Gson writes CEASED
         * back out as "ceased". A string matching no constant leaves status null.
         */
        @SerializedName("ceased", alternate = ["cancelled"]) CEASED
    }
}
