/*
 * Pairs a code string with an optional Description and parcels both. The code goes through
 * writeString, which records null itself, and a presence int comes before the Description's own
 * parcel form.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

data class ContributionType(
    var code: String?,
    var description: Description?
) : Parcelable, BaseModel {
    /**
     * Reads the code first and then the flag, matching the write order, and parses a Description
     * only when the flag is nonzero.
     */
    constructor(p: Parcel) : this(
        p.readString(),
        if (p.readInt() == 0) null else Description.CREATOR.createFromParcel(p)
    )

    class ContributionTypeCreator : Parcelable.Creator<ContributionType> {
        override fun createFromParcel(p: Parcel): ContributionType = ContributionType(p)
        override fun newArray(size: Int): Array<ContributionType?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        when (description) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                description?.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContributionType> = ContributionTypeCreator()
    }
}
