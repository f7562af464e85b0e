/*
 * Holds a challenge's ids and its list of OutOfWalletQuery items, usable both by Gson and as an
 * Android Parcelable. writeToParcel writes the four strings in order, then the query list behind a
 * presence flag, and hands each query to that query's own writeToParcel. CREATOR reads the same
 * sequence back to rebuild the object.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class OutOfWalletChallenge(@Expose val messageId: String?,
                                @Expose val idvReferenceId: String?,
                                @Expose val idvSequenceId: String?,
                                @Expose private val referenceId: String?,
                                @Expose val queryList: ArrayList<OutOfWalletQuery>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageId)
        out.writeString(idvReferenceId)
        out.writeString(idvSequenceId)
        out.writeString(referenceId)
        // A null list is written as a single 0. A list of 2 queries is written as 1, 2 and then
        // two query records, so the reader can tell a null list from an empty one.
        if (queryList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(queryList.size)
            for (wrapped in queryList) {
                wrapped.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OutOfWalletChallenge> = object : Parcelable.Creator<OutOfWalletChallenge> {
            override fun createFromParcel(parcel: Parcel): OutOfWalletChallenge {
                // Parcel values carry no names, so these reads must follow writeToParcel's order
                // exactly: the four strings first, then the list flag.
                return OutOfWalletChallenge(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        run {
                            if (parcel.readInt() != 0) {
                                val n = parcel.readInt()
                                val queryList = ArrayList<OutOfWalletQuery>(n)
                                for (i in 0 until n) {
                                    // Each query reads its own fields from the shared parcel,
                                    // which moves the position forward to the next record.
                                    queryList.add(OutOfWalletQuery.CREATOR.createFromParcel(parcel))
                                }
                                queryList
                            } else {
                                null
                            }
                        })
            }

            override fun newArray(size: Int): Array<OutOfWalletChallenge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
