/*
 * Holds the insider sum and an optional trend from the ratings response, and can travel in a
 * Parcel. The fields are written and read back in the same order: the flagged sum, then the trend
 * name.
 */
package com.dralevan.MobileBanking.evlaRo.service.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ratings.InsiderTrend
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Insider trading of the symbol: the sum of the last three months and its trend.
 */
@Keep
data class InsiderActivity(
    @Expose val last3MonthsSum: Double?,
    @Expose @SerializedName("trend") val trend: InsiderTrend?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A sum of 1500.0 and no trend give the parcel 1, 1500.0 and a null string.
        last3MonthsSum.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        // A null trend needs no flag: Parcel writes a null string, readString returns it as null,
        // and the reader then skips InsiderTrend.valueOf.
        parcel.writeString(trend?.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsiderActivity> = InsiderActivityCreator()
    }

    private class InsiderActivityCreator: Parcelable.Creator<InsiderActivity> {
        override fun createFromParcel(parcel: Parcel): InsiderActivity {
            return InsiderActivity(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()?.let { InsiderTrend.valueOf(it) }
            )
        }

        override fun newArray(size: Int): Array<InsiderActivity?> {
            return arrayOfNulls(size)
        }
    }
}
