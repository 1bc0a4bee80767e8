/*
 * Represents one transaction with its type, effective date, amount and optional Contribution, and
 * is parcelable. writeToParcel puts a one-byte presence flag before the nullable amount and
 * contribution. The Parcel constructor reads that flag to decide whether to read a value or return
 * null.
 */
package android.app.com.cbus.model.transactions

import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Transaction(
    var transactionType: String?,
    var effectiveDate: String?,
    var amount: Double?,
    var contribution: Contribution?
): BaseModel, Parcelable {
    /**
     * writeString and readString carry null themselves, so only the amount and contribution need
     * the flag; any nonzero flag byte means a value follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readByte() != 0.toByte()) parcel.readDouble() else null,
        if (parcel.readByte() != 0.toByte()) parcel.readParcelable(Contribution::class.java.classLoader) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionType)
        parcel.writeString(effectiveDate)
        // Nullable values are prefixed with a presence byte
        val amount = this.amount
        if (amount != null) {
            parcel.writeByte(1)
            parcel.writeDouble(amount)
        } else {
            parcel.writeByte(0)
        }
        val contribution = this.contribution
        if (contribution != null) {
            parcel.writeByte(1)
            // The nested Contribution is written with the same flags, and readParcelable rebuilds
            // it using Contribution's class loader.
            parcel.writeParcelable(contribution, flags)
        } else {
            parcel.writeByte(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = object : Parcelable.Creator<Transaction> {
            override fun createFromParcel(source: Parcel): Transaction {
                return Transaction(source)
            }

            override fun newArray(size: Int): Array<Transaction?> {
                return arrayOfNulls(size)
            }
        }
    }


}
