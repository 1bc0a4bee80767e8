/*
 * Groups a member's pension and accumulation ids with three optional lists of account items, and
 * lets the whole object pass between Android components as a Parcel. The three flags sort accounts
 * by which lists have items and by the first pension item's subtype. When that first pension item
 * has the LP subtype, it counts toward hasPoolBAccount instead of hasPensionAccount. writeToParcel
 * and CREATOR must handle the fields in the same order, because a Parcel stores no field names.
 */
package android.app.com.cbus.model.account

import android.app.com.cbus.features.login.AccountPreferences
import android.app.com.cbus.model.BaseModel
import android.os.Parcel
import android.os.Parcelable

data class AccountDetails(
    var pensionId: String?,
    var accumId: String?,
    var pensionType: String?,
    var accumAccounts: List<AccountItem>?,
    var definedBenefitAccounts: List<AccountItem>?,
    var pensionAccounts: List<AccountItem>?
) : BaseModel, Parcelable {

    /**
     * True only when accumAccounts is non-null and holds at least one item.
     */
    val hasAccumAccount: Boolean
        get() = !accumAccounts.isNullOrEmpty()

    val hasPensionAccount: Boolean
        get() {
            val pension = pensionAccounts
            if (pension != null && pension.isNotEmpty()) {
                // Only the first item's subtype decides. For example, a list whose first item is
                // LP gives false here, even if later items are not LP.
                return pension.firstOrNull()?.subtype != AccountPreferences.AccountSubtype.LP.value
            }
            return false
        }

    /**
     * Both flags can be true at once, for example with a non-empty defined-benefit list and a
     * first pension item that is not LP.
     */
    val hasPoolBAccount: Boolean
        get() {
            val definedBenefit = definedBenefitAccounts
            if (definedBenefit != null && definedBenefit.isNotEmpty()) {
                // Any defined-benefit item is enough, whatever the pension list holds.
                return true
            }
            val pension = pensionAccounts
            if (pension != null && pension.isNotEmpty()) {
                return pension.firstOrNull()?.subtype == AccountPreferences.AccountSubtype.LP.value
            }
            return false
        }

    override fun describeContents() = 0

    // Each list is written as a presence flag, followed by its size and items when present.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(pensionId)
        writeString(accumId)
        writeString(pensionType)
        // Writing 0 lets CREATOR rebuild null rather than an empty list. An empty list writes 1
        // and then a size of 0.
        if (accumAccounts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(accumAccounts!!.size)
            accumAccounts!!.forEach { it.writeToParcel(this, flags) }
        }
        if (definedBenefitAccounts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(definedBenefitAccounts!!.size)
            definedBenefitAccounts!!.forEach { it.writeToParcel(this, flags) }
        }
        if (pensionAccounts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(pensionAccounts!!.size)
            pensionAccounts!!.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountDetails> = object : Parcelable.Creator<AccountDetails> {
            // Reads values in the same order writeToParcel wrote them. A presence flag of 0 skips
            // the size read and gives null.
            override fun createFromParcel(source: Parcel): AccountDetails = AccountDetails(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt().let { size ->
                    ArrayList<AccountItem>(size).apply {
                        // Each AccountItem read moves the shared Parcel past that item's two
                        // strings, so the next list starts in the right place.
                        repeat(size) {
                            add(AccountItem.CREATOR.createFromParcel(source))
                        }
                    }
                },
                if (source.readInt() == 0) null else source.readInt().let { size ->
                    ArrayList<AccountItem>(size).apply {
                        repeat(size) {
                            add(AccountItem.CREATOR.createFromParcel(source))
                        }
                    }
                },
                if (source.readInt() == 0) null else source.readInt().let { size ->
                    ArrayList<AccountItem>(size).apply {
                        repeat(size) {
                            add(AccountItem.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<AccountDetails?> = arrayOfNulls(size)
        }
    }
}
