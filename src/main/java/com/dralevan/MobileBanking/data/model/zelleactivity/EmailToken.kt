/*
 * Parcelable holder of an email token's id, encrypted address string and status, so it can travel
 * between Android components inside an Intent or Bundle. writeToParcel and the CREATOR companion
 * must handle the three strings in the same order. Equality and hashing use all three fields.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity

import android.os.Parcel
import android.os.Parcelable

class EmailToken(
    private var emailTokenId:String?,
    private var emailAddressPvtEncrypt:String?,
    private var emailTokenStatus:String?
):Parcelable {

    /**
     * Writes id, then address, then status, and createFromParcel reads them back in that same
     * order. Reordering one side without the other would swap fields on restore. Null strings are
     * written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emailTokenId)
        parcel.writeString(emailAddressPvtEncrypt)
        parcel.writeString(emailTokenStatus)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailToken) return false

        if (emailTokenId != other.emailTokenId) return false
        if (emailAddressPvtEncrypt != other.emailAddressPvtEncrypt) return false
        if (emailTokenStatus != other.emailTokenStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emailTokenId?.hashCode() ?: 0
        result = 31 * result + (emailAddressPvtEncrypt?.hashCode() ?: 0)
        result = 31 * result + (emailTokenStatus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmailToken(emailTokenId=$emailTokenId, emailAddressPvtEncrypt=$emailAddressPvtEncrypt" +
                ", emailTokenStatus=$emailTokenStatus)"
    }


    /**
     * A companion named CREATOR gives the class a static CREATOR field. The Android framework
     * looks up that field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EmailToken> {
        override fun createFromParcel(parcel: Parcel): EmailToken {
            return EmailToken(parcel.readString(), parcel.readString(), parcel.readString())
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<EmailToken?> {
            return arrayOfNulls(size)
        }
    }
}
