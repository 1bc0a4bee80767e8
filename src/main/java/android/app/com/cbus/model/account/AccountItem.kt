/*
 * Holds one account's optional subtype and required id, written to and read from a Parcel as two
 * strings in that order.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

data class AccountItem(
    var subtype: String?,
    var id: String
) : BaseModel, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(subtype)
        writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountItem> = object : Parcelable.Creator<AccountItem> {
            override fun createFromParcel(source: Parcel): AccountItem =
                AccountItem(source.readString(), source.readString()!!)

            override fun newArray(size: Int): Array<AccountItem?> = arrayOfNulls(size)
        }
    }
}
