/*
 * Holds one answered query, including the chosen OutOfWalletQueryOption. It writes its fields to a
 * Parcel in the same order that CREATOR reads them back.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class OutOfWalletChallengeAnswer(@Expose private val queryId: String?,
                                      @Expose private val queryText: String?,
                                      @Expose private val queryType: Int?,
                                      @Expose private val selectedOption: OutOfWalletQueryOption) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(queryId)
        out.writeString(queryText)
        // The argument is evaluated before the outer writeInt runs. A non-null type therefore
        // writes 1 and then its value, so 3 becomes 1, 3. A null type writes only 0.
        out.writeInt(queryType?.run {
            out.writeInt(1)
            this
        } ?: 0)
        // selectedOption is non-null, so its record is written directly, with no presence flag.
        selectedOption.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OutOfWalletChallengeAnswer> = object : Parcelable.Creator<OutOfWalletChallengeAnswer> {
            override fun createFromParcel(parcel: Parcel): OutOfWalletChallengeAnswer {
                return OutOfWalletChallengeAnswer(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().run { if (this == 0) null else parcel.readInt() },
                        OutOfWalletQueryOption.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OutOfWalletChallengeAnswer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
