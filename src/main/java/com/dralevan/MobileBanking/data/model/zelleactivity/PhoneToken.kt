/*
 * Holds a phone token's id, status and a phone-number string as a Parcelable data class. Its three
 * strings go through a Parcel in one fixed order, and CREATOR rebuilds the token by reading them
 * back in that order.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import android.os.Parcel
import android.os.Parcelable

data class PhoneToken(
        private var phoneTokenId: String?,
        private var phoneTokenStatus: String?,
        private var phoneNumberPvtEncrypt: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * All three values may be null, which writeString and readString both accept.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(phoneTokenId)
        writeString(phoneTokenStatus)
        writeString(phoneNumberPvtEncrypt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneToken> = object : Parcelable.Creator<PhoneToken> {
            // The read order must match writeToParcel exactly. A swap would silently put a value
            // in the wrong field rather than fail.
            override fun createFromParcel(source: Parcel): PhoneToken = PhoneToken(
                    phoneTokenId = source.readString(),
                    phoneTokenStatus = source.readString(),
                    phoneNumberPvtEncrypt = source.readString()
            )

            override fun newArray(size: Int): Array<PhoneToken?> = arrayOfNulls(size)
        }
    }
}
