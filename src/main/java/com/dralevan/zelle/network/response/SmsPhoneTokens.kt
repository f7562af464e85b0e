/*
 * Parcelable holder for one SMS delivery token, so the token can travel in a Parcel.
 */
package com.dralevan.zelle.network.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SmsPhoneTokens(val twoWaySmsDeliveryToken: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(twoWaySmsDeliveryToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SmsPhoneTokens> {
            override fun createFromParcel(parcel: Parcel): SmsPhoneTokens {
                // Reads the one string that writeToParcel wrote, in the same order. The !! throws
                // if the parcel holds a null there.
                return SmsPhoneTokens(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SmsPhoneTokens?> {
                return arrayOfNulls(size)
            }
        }
    }

}
