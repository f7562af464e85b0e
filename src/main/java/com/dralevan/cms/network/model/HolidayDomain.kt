/*
 * The area a holiday belongs to, read by Gson from the strings "0" to "2", with id holding the
 * same number as an Int. It parcels itself by constant name, so CREATOR rebuilds it with valueOf.
 */
package com.dralevan.cms.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class HolidayDomain(val id: Int) : Parcelable {
    @SerializedName("0")
    COMMON(0),

    @SerializedName("1")
    BANK(1),

    @SerializedName("2")
    INVEST(2);

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<HolidayDomain> {
            // valueOf throws IllegalArgumentException if the string read matches no constant name.
            override fun createFromParcel(src: Parcel) = valueOf(src.readString()!!)

            override fun newArray(size: Int): Array<HolidayDomain?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
