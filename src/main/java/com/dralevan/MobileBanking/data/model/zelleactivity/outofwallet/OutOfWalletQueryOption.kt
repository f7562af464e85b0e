/*
 * Holds one selectable answer option, an id and its text, and moves it through a Parcel as two
 * strings.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class OutOfWalletQueryOption(@Expose val optionId: String?,
                                  @Expose val optionText: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * OutOfWalletQuery and OutOfWalletChallengeAnswer call this inline within their own Parcel
     * data, so adding a field here changes their layout too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(optionId)
        out.writeString(optionText)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OutOfWalletQueryOption> = object : Parcelable.Creator<OutOfWalletQueryOption> {
            override fun createFromParcel(parcel: Parcel): OutOfWalletQueryOption {
                // The strings are read in the order they were written: the id first, then the
                // text.
                return OutOfWalletQueryOption(parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<OutOfWalletQueryOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
