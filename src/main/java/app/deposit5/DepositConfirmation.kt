/*
 * Holds the details of a confirmed deposit and makes them Parcelable, so they can travel inside
 * Android bundles and intents. writeToParcel and CREATOR.createFromParcel must use the same field
 * order: four strings, then three booleans encoded as ints.
 */
package app.deposit5

import android.os.Parcel
import android.os.Parcelable

/**
 * Class that contains the details of a deposit confirmation
 */
data class DepositConfirmation(val accountNickName: String, val accountNumber: String, val formattedAmount: String,
                               val confirmationNumber: String, val isDelayedProcessingIndicator: Boolean,
                               val isFrontManualCapture: Boolean, val isBackManualCapture: Boolean) : Parcelable
{
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.apply {
            writeString(accountNickName)
            writeString(accountNumber)
            writeString(formattedAmount)
            writeString(confirmationNumber)
            // Booleans are written as 1 or 0, and reading treats any non-zero int as true.
            writeInt(if (isDelayedProcessingIndicator) 1 else 0)
            writeInt(if (isFrontManualCapture) 1 else 0)
            writeInt(if (isBackManualCapture) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DepositConfirmation>
        {
            override fun createFromParcel(parcel: Parcel): DepositConfirmation
            {
                // The !! throws if a string reads back as null; the non-null constructor types
                // keep all four strings non-null when written.
                val accountNickName = parcel.readString()!!
                val accountNumber = parcel.readString()!!
                val formattedAmount = parcel.readString()!!
                val confirmationNumber = parcel.readString()!!
                val isDelayedProcessingIndicator = parcel.readInt() != 0
                val isFrontManualCapture = parcel.readInt() != 0
                val isBackManualCapture = parcel.readInt() != 0
                return DepositConfirmation(accountNickName, accountNumber, formattedAmount,
                        confirmationNumber, isDelayedProcessingIndicator, isFrontManualCapture,
                        isBackManualCapture)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<DepositConfirmation?> = arrayOfNulls(size)
        }
    }
}
