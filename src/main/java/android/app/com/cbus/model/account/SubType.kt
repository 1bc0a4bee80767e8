/*
 * Pairs a code with an optional Description and writes both into a Parcel for passing between
 * Android components. The write and read sides must follow the same order: string, flag int, then
 * the Description fields.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

data class SubType(var code: String?,
                   var description: Description?) : BaseModel, Parcelable  {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        // A marker int tells the reader whether a description follows
        val description = this.description
        if (description == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Description's fields go straight into this parcel with no class header, matching
            // the direct CREATOR call in createFromParcel.
            description.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubType> {
        override fun createFromParcel(parcel: Parcel): SubType {
            return SubType(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SubType?> {
            return arrayOfNulls(size)
        }
    }



}
