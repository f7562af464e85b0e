/*
 * Holds one bank account's details and lets Android pass it between components. writeToParcel
 * writes the fields to a Parcel, and CREATOR rebuilds the object by reading them back in exactly
 * the same order.
 */
package account.eav

import android.os.Parcel
import android.os.Parcelable

data class EavAccount(
    var accountRef: String,
    var referenceId: String,
    var runId: String? = null,
    val bankName: String,
    val accountNumber: String,
    val routingNumber: String,
    val accountType: String,
    val onlineVerifyEnabled: Boolean,
    val trialDepositVerifyEnabled: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountRef)
        parcel.writeString(referenceId)
        parcel.writeString(runId)
        parcel.writeString(bankName)
        parcel.writeString(accountNumber)
        parcel.writeString(routingNumber)
        parcel.writeString(accountType)
        // Booleans are stored as ints, 1 for true and 0 for false. createFromParcel turns any
        // nonzero int back into true.
        parcel.writeInt(if (onlineVerifyEnabled) 1 else 0)
        parcel.writeInt(if (trialDepositVerifyEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EavAccount> {
        override fun createFromParcel(parcel: Parcel): EavAccount {
            // Reads the strings in write order. Only runId may be null; a null in any other string
            // throws at its !!.
            return EavAccount(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EavAccount?> {
            return arrayOfNulls(size)
        }
    }


}
