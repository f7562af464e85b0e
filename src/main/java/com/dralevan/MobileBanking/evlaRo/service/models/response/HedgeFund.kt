/*
 * Holds the hedge fund trend and an optional value from the ratings response, and can travel in a
 * Parcel. The trend is written first as its enum name and read back first, followed by the flagged
 * value.
 */
package com.dralevan.MobileBanking.evlaRo.service.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ratings.HedgeFundTrend
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Hedge fund activity of the symbol: its trend and the last quarter's shares.
 */
@Keep
data class HedgeFund(
    @Expose @SerializedName("trend") val trend: HedgeFundTrend,
    @Expose val trendValue: Double?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The trend is non-nullable here, so it has no presence flag. HedgeFundTrend.valueOf
        // throws on reading if the name matches no constant.
        parcel.writeString(trend.name)
        trendValue.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HedgeFund> = HedgeFundCreator()
    }

    private class HedgeFundCreator: Parcelable.Creator<HedgeFund> {
        override fun createFromParcel(parcel: Parcel): HedgeFund {
            return HedgeFund(
                parcel.readString().run { HedgeFundTrend.valueOf(this!!) },
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<HedgeFund?> {
            return arrayOfNulls(size)
        }
    }
}
