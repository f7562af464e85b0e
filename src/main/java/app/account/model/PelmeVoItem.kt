/*
 * Carries one account's id, name/number label, preformatted balance and two mutable flags,
 * serialized through Parcel so it can pass between Android components.
 */
package app.account.model

import android.os.Parcel
import android.os.Parcelable

data class PelmeVoItem(
        val accountId: String,
        val accountNameNumber: String,
        val formattedBalance: String,
        var selected: Boolean = false,
        var conversionSuccess: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountId)
        out.writeString(accountNameNumber)
        out.writeString(formattedBalance)
        // Booleans go as ints, 1 or 0, and must be read back in this same order.
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(if (conversionSuccess) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelmeVoItem> = object : Parcelable.Creator<PelmeVoItem> {
            override fun createFromParcel(parcel: Parcel): PelmeVoItem {
                // Reads fields in write order; any nonzero int becomes true, and a null string
                // throws.
                return PelmeVoItem(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<PelmeVoItem?> {
                // Returns an all-null array of the requested size.
                return arrayOfNulls(size)
            }
        }
    }
}
