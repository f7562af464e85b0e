package com.dralevan.api.eav.remote.model.error

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Kept from shrinking so field names and the CREATOR lookup survive minification; values cross
 * process and screen boundaries as a Parcel.
 */
@Keep
data class VerifyExternalAccountError(
    val externalAccountRef: String,
    val onlineVerifyEnabled: Boolean,
    val referenceId: String,
    val statusMessage: String,
    val trialDepositVerifyEnabled: Boolean
) : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    override fun describeContents() = 0

    /**
     * Flatten this object in to a Parcel.
     * @param out The Parcel in which the object should be written.
     * @param flags
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel exactly, since a Parcel
        // carries no field names.
        out.writeString(externalAccountRef)
        // Booleans travel as ints: true writes 1, false writes 0, and any nonzero int reads back
        // as true.
        out.writeInt(if (onlineVerifyEnabled) 1 else 0)
        out.writeString(referenceId)
        out.writeString(statusMessage)
        out.writeInt(if (trialDepositVerifyEnabled) 1 else 0)
    }

    companion object {

        private class ParcelCreator: Parcelable.Creator<VerifyExternalAccountError> {
            override fun createFromParcel(parcel: Parcel): VerifyExternalAccountError {
                // A null string in the Parcel throws here through the cast, so every string field
                // must be non-null when written.
                return VerifyExternalAccountError(
                    parcel.readString() as String,
                    parcel.readInt() != 0,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VerifyExternalAccountError?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Interface that must be implemented and provided as a public CREATOR
         * field that generates instances of your Parcelable class from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<VerifyExternalAccountError> = ParcelCreator()
    }
}
