/*
 * Country entry that Gson fills from JSON and that Android can pass inside a Parcel; writeToParcel
 * and createFromParcel must keep the same field order.
 */
package com.dralevan.cms.network.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class CountryListItem(
    @Expose val countryName: String,
    @Expose val countryCode: String,
    @Expose val alphaTwoCountryCode: String,
    @Expose val blockedForDebitCard: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryName)
        out.writeString(countryCode)
        out.writeString(alphaTwoCountryCode)
        // The boolean is written as an int, 1 for true and 0 for false, and reading treats any
        // nonzero value as true.
        out.writeInt(if (blockedForDebitCard) 1 else 0)
    }

    /**
     * Naming the companion object CREATOR exposes the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<CountryListItem> {
        /**
         * Reads fields in the order they were written, and each !! throws if the parcel returns
         * null for a string.
         */
        override fun createFromParcel(input: Parcel) = CountryListItem(
            input.readString()!!,
            input.readString()!!,
            input.readString()!!,
            input.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CountryListItem>(size)
    }
}
