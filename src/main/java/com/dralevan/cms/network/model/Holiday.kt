/*
 * A holiday read from JSON, with a transfer flag and two enums for domain and transfer type, also
 * sent between components as a Parcelable. The date and observed strings stay private, and callers
 * get a Date built from observed through getDate.
 */
package com.dralevan.cms.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import app.format.DateUtils2
import java.util.Date

@Keep
data class Holiday(
    @Expose val name: String,
    @Expose private val date: String,
    @Expose private val observed: String,
    @Expose val transferAllowed: Boolean = false,
    @Expose val domain: HolidayDomain = HolidayDomain.BANK,
    @Expose val transferType: HolidayTransferType = HolidayTransferType.TRANSFER_NOT_ALLOW
) : Parcelable {

    /**
     * Keeps only the text before the first space of observed, or the whole string if it has no
     * space, and parses it with the pattern yyyy-MM-dd.
     */
    fun getDate(): Date =
        DateUtils2.parse(
            observed.substringBefore(" "),
            "yyyy-MM-dd"
        )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Holiday> {
            override fun createFromParcel(src: Parcel) =
                Holiday(
                    src.readString()!!,
                    src.readString()!!,
                    src.readString()!!,
                    src.readInt() != 0,
                    HolidayDomain.CREATOR.createFromParcel(src),
                    HolidayTransferType.CREATOR.createFromParcel(src)
                )

            override fun newArray(size: Int): Array<Holiday?> {
                return arrayOfNulls<Holiday>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: three strings, the boolean as 1 or 0, then each enum
     * writes its own constant name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(date)
        dest.writeString(observed)
        dest.writeInt(if (transferAllowed) 1 else 0)
        domain.writeToParcel(dest, flags)
        transferType.writeToParcel(dest, flags)
    }
}
