/*
 * Pairs a ContributionType with its total amount for Parcel transfer. writeToParcel and
 * MemberDailyMATSSummaryCreator must agree on the layout: the type's flag and data come first,
 * then the amount's flag and data, with 0 meaning null and 1 meaning present.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

data class MemberDailyMATSSummary(
    var contributionType: ContributionType?,
    var contributionTypeTotalAmount: Double?
) : BaseModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by an int marking whether it is present.
        val type = contributionType
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The type writes its own fields inline here, and createFromParcel reads them back
            // through ContributionType.CREATOR.
            type.writeToParcel(parcel, flags)
        }
        val totalAmount = contributionTypeTotalAmount
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class MemberDailyMATSSummaryCreator : Parcelable.Creator<MemberDailyMATSSummary> {
        override fun createFromParcel(parcel: Parcel): MemberDailyMATSSummary {
            return MemberDailyMATSSummary(
                if (parcel.readInt() == 0) null else ContributionType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<MemberDailyMATSSummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberDailyMATSSummary> = MemberDailyMATSSummaryCreator()
    }
}
