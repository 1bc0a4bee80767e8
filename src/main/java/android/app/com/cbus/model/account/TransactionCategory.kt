/*
 * Parcelable model made of a code plus an optional Description. Fields are written as a string, an
 * int presence flag, then the Description inline, and createFromParcel must read them back in
 * exactly that order.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

data class TransactionCategory(
        var code: String?,
        var description: Description?
) : BaseModel, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        // A marker int tells the reader whether a description follows
        val description = this.description
        if (description == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            description.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionCategory> {
        override fun createFromParcel(parcel: Parcel): TransactionCategory {
            // Arguments are evaluated left to right, so the code string is read before the flag,
            // and a flag of 0 yields a null description.
            return TransactionCategory(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransactionCategory?> {
            return arrayOfNulls(size)
        }
    }
}
