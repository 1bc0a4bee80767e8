/*
 * Holds a code and an optional Description and flattens them into a Parcel so they can be passed
 * between Android components. writeToParcel and createFromParcel must stay in step: first a
 * string, then an int flag, then the Description's own fields, read back in that same order.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

data class RetirementPhaseEvent(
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
            // Description writes its fields inline, with no class name ahead of them, so the
            // reader must call Description.CREATOR directly.
            description.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RetirementPhaseEvent> {
        override fun createFromParcel(parcel: Parcel): RetirementPhaseEvent {
            // Reads in write order, and the flag comes after the string, so swapping these
            // arguments would misread the stream.
            return RetirementPhaseEvent(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RetirementPhaseEvent?> {
            return arrayOfNulls(size)
        }
    }
}
