/*
 * How transfers are treated on a holiday, read by Gson from "0", "1" or "2", with id giving the
 * same number as an Int.
 */
package com.dralevan.cms.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class HolidayTransferType(val id: Int) : Parcelable {
    @SerializedName("0")
    TRANSFER_NOT_ALLOW(0),

    @SerializedName("1")
    TRANSFER_PARTIAL(1),

    @SerializedName("2")
    TRANSFER_ALLOW_TAX(2);

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<HolidayTransferType> {
            override fun createFromParcel(src: Parcel) = valueOf(src.readString()!!)

            override fun newArray(size: Int): Array<HolidayTransferType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the constant name, which CREATOR.createFromParcel turns back with valueOf, so a
     * parcel only reads back while both sides share these constant names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
