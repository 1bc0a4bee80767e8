/*
 * Holds a long and a short description and lets Android pass it through a Parcel, so writeToParcel
 * and DescriptionCreator must handle the two strings in the same order.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

data class Description(
    var longDescription: String?,
    var shortDescription: String?
) : BaseModel, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(longDescription)
        parcel.writeString(shortDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    class DescriptionCreator : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            // Reads the long description first and then the short one, matching the write order;
            // reordering either side would swap the two fields.
            return Description(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Description> = DescriptionCreator()
    }
}
