/*
 * Carries a contribution's registered name, trading name and period start and end strings.
 * writeToParcel flattens them into a Parcel, and CREATOR rebuilds them by calling the Parcel
 * constructor, so both sides must keep the same field order.
 */
package android.app.com.cbus.model.transactions

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Contribution(
    var registeredName: String?,
    var tradingName: String?,
    var periodStartDate: String?,
    var periodEndDate: String?
): BaseModel, Parcelable {

    /**
     * True only when all four fields are non-null; an empty string still counts as set.
     */
    fun isValid(): Boolean {
        return registeredName != null && tradingName != null && periodStartDate != null && periodEndDate != null
    }

    /**
     * Reads in the exact order writeToParcel writes; reordering either side would swap fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(registeredName)
        parcel.writeString(tradingName)
        parcel.writeString(periodStartDate)
        parcel.writeString(periodEndDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contribution> = object : Parcelable.Creator<Contribution> {
            override fun createFromParcel(source: Parcel): Contribution {
                return Contribution(source)
            }

            override fun newArray(size: Int): Array<Contribution?> {
                return arrayOfNulls(size)
            }
        }
    }
}
