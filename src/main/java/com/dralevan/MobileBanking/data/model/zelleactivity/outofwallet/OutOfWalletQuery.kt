/*
 * Holds one query with its text, numeric type and option list, for both Gson and Parcel transport.
 * Each nullable field after the two strings is written behind a presence flag: 0 alone for null,
 * or 1 followed by the data. CREATOR reads the flags in the same order to rebuild the query. Each
 * option is written and read by OutOfWalletQueryOption's own Parcel code.
 */
package com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class OutOfWalletQuery(  @Expose val queryId: String?,
                              @Expose val queryText: String?,
                              @Expose val queryType: Int?,
                              @Expose val queryOptions: ArrayList<OutOfWalletQueryOption>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(queryId)
        out.writeString(queryText)
        // The flag lets the reader tell a missing type from a type of 0, since both would
        // otherwise be stored as the int 0.
        if (queryType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(queryType)
        }
        if (queryOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the options so the reader knows how many records to read. An
            // empty list writes 1, 0 and is read back as empty, not null.
            out.writeInt(queryOptions.size)
            for (wrapped in queryOptions) {
                wrapped.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OutOfWalletQuery> = object : Parcelable.Creator<OutOfWalletQuery> {
            override fun createFromParcel(parcel: Parcel): OutOfWalletQuery {
                // Reads follow the write order: two strings, then the type flag and value, then
                // the options flag, size and records.
                return OutOfWalletQuery(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().run {
                            if (this == 0) {
                                null
                            } else {
                                parcel.readInt()
                            }
                        },
                        run {
                            if (parcel.readInt() != 0) {
                                val n = parcel.readInt()
                                val queryOptions = ArrayList<OutOfWalletQueryOption>(n)
                                for (i in 0 until n) {
                                    queryOptions.add(OutOfWalletQueryOption.CREATOR.createFromParcel(parcel))
                                }
                                queryOptions
                            } else {
                                null
                            }
                        })
            }

            override fun newArray(size: Int): Array<OutOfWalletQuery?> {
                return arrayOfNulls(size)
            }
        }
    }
}
