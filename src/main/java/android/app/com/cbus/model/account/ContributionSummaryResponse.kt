/*
 * Carries a member's contribution caps and two lists of daily detail and summary records, and
 * converts them to and from an Android Parcel. writeToParcel and the Parcel constructor must stay
 * in lockstep: fields go in declaration order, each nullable scalar as a presence int and then its
 * value, each list as a presence int, a count and then every element in its own parcel form. The
 * nested Creator is published through CREATOR so the platform can rebuild instances.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

data class ContributionSummaryResponse(
    var memberId: Int?,
    var concessionalCap: Double?,
    var nonConcessionalCap: Double?,
    var memberDailyMATSDetails: List<DailyMATSDetails>?,
    var memberDailyMATSSummary: List<MemberDailyMATSSummary>?
) : Parcelable, BaseModel {
    /**
     * Reads fields in the same order writeToParcel writes them, and any nonzero flag counts as
     * present. For example, the ints 1, 42, 0 give memberId 42 and a null concessionalCap, and no
     * double is consumed for the absent cap.
     */
    constructor(p: Parcel) : this(
        if (p.readInt() == 0) null else p.readInt(),
        if (p.readInt() == 0) null else p.readDouble(),
        if (p.readInt() == 0) null else p.readDouble(),
        if (p.readInt() == 0) null else {
            // A present but empty list comes back as an empty ArrayList, not null, because the
            // flag and the count are stored separately.
            val size = p.readInt()

            val list = ArrayList<DailyMATSDetails>(size)
            for (index in 0 until size) {
                // Each element's bytes follow one another directly, so DailyMATSDetails must
                // consume exactly what its writeToParcel produced or every later field is misread.
                list.add(DailyMATSDetails.CREATOR.createFromParcel(p))
            }

            list
        },
        if (p.readInt() == 0) null else {
            val summaryCount = p.readInt()

            val summaries = ArrayList<MemberDailyMATSSummary>(summaryCount)
            for (summaryIndex in 0 until summaryCount) {
                summaries.add(MemberDailyMATSSummary.CREATOR.createFromParcel(p))
            }

            summaries
        }
    )

    class ContributionSummaryResponseCreator : Parcelable.Creator<ContributionSummaryResponse> {
        override fun createFromParcel(p: Parcel): ContributionSummaryResponse = ContributionSummaryResponse(p)
        // Returns an array of nulls for the platform to fill.
        override fun newArray(size: Int): Array<ContributionSummaryResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // Each nullable value is preceded by a presence flag: 0 for null, 1 for present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (memberId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                memberId?.let { memberId -> dest.writeInt(memberId) }
            }
        }

        when (concessionalCap) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                concessionalCap?.let { cap -> dest.writeDouble(cap) }
            }
        }

        when (nonConcessionalCap) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                nonConcessionalCap?.let { cap -> dest.writeDouble(cap) }
            }
        }

        when (memberDailyMATSDetails) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The count is written before the elements so the constructor can size its
                // ArrayList and knows how many elements to read.
                memberDailyMATSDetails?.let { list ->
                    dest.writeInt(list.size)
                    for (details in list) {
                        details.writeToParcel(dest, flags)
                    }
                }
            }
        }

        when (memberDailyMATSSummary) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                memberDailyMATSSummary?.let { list ->
                    dest.writeInt(list.size)
                    for (summary in list) {
                        summary.writeToParcel(dest, flags)
                    }
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContributionSummaryResponse> = ContributionSummaryResponseCreator()
    }
}
