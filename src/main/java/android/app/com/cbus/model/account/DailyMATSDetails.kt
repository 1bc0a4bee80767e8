/*
 * Holds one daily record made of dates, message and transaction identifiers, an amount and several
 * nested coded objects, and parcels it field by field. Strings go through writeString and
 * readString, which carry null themselves, while numbers and nested objects each get a presence
 * int first. The Parcel constructor reads everything in the same order writeToParcel writes it, so
 * reordering or adding a field means changing both sides together.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

data class DailyMATSDetails(
    var effectiveDate: String?,
    var reportedMessageId: String?,
    var amount: Double?,
    var noticeOfIntentFinancialYearEndYear: Double?,
    var transactionId: Double?,
    var transactionCategory: TransactionCategory?,
    var contributionType: ContributionType?,
    var retirementPhaseEvent: RetirementPhaseEvent?,
    var messageSatus: String?,
    var subType: SubType?
) : Parcelable, BaseModel {
    /**
     * For an amount of 12.5 with both numeric fields after it null, the stream holds 1, 12.5, 0,
     * 0, and these reads consume exactly those four values.
     */
    constructor(p: Parcel) : this(
        p.readString(),
        p.readString(),
        if (p.readInt() == 0) null else p.readDouble(),
        if (p.readInt() == 0) null else p.readDouble(),
        if (p.readInt() == 0) null else p.readDouble(),
        if (p.readInt() == 0) null else TransactionCategory.CREATOR.createFromParcel(p),
        if (p.readInt() == 0) null else ContributionType.CREATOR.createFromParcel(p),
        if (p.readInt() == 0) null else RetirementPhaseEvent.CREATOR.createFromParcel(p),
        p.readString(),
        if (p.readInt() == 0) null else SubType.CREATOR.createFromParcel(p)
    )

    class DailyMATSDetailsCreator : Parcelable.Creator<DailyMATSDetails> {
        override fun createFromParcel(p: Parcel): DailyMATSDetails = DailyMATSDetails(p)
        override fun newArray(size: Int): Array<DailyMATSDetails?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(effectiveDate)
        dest.writeString(reportedMessageId)
        when (amount) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                amount?.let { amount -> dest.writeDouble(amount) }
            }
        }

        when (noticeOfIntentFinancialYearEndYear) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                noticeOfIntentFinancialYearEndYear?.let { year -> dest.writeDouble(year) }
            }
        }

        when (transactionId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                transactionId?.let { transactionId -> dest.writeDouble(transactionId) }
            }
        }

        // Nested objects are written by their own writeToParcel and read back through their
        // CREATOR, so each type's two sides must agree for the fields after it to line up.
        when (transactionCategory) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                transactionCategory?.writeToParcel(dest, flags)
            }
        }

        when (contributionType) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                contributionType?.writeToParcel(dest, flags)
            }
        }

        when (retirementPhaseEvent) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                retirementPhaseEvent?.writeToParcel(dest, flags)
            }
        }

        // messageSatus sits between retirementPhaseEvent and subType in both directions, and
        // moving it on one side only would shift every later read.
        dest.writeString(messageSatus)
        when (subType) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                subType?.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        /**
         * This static CREATOR is what ContributionSummaryResponse uses to rebuild each element of
         * its details list.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DailyMATSDetails> = DailyMATSDetailsCreator()
    }
}
