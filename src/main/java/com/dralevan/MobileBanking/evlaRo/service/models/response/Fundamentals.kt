/*
 * Carries two optional percentages from the ratings response and can be written to and rebuilt
 * from a Parcel. writeToParcel and FundamentalsCreator must keep the same field order, return on
 * equity first, because the parcel holds bare values with no names.
 */
package com.dralevan.MobileBanking.evlaRo.service.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Fundamentals of the symbol: return on equity and asset growth, in percent.
 */
@Keep
data class Fundamentals(
    @Expose val returnOnEquityPercent: Double?,
    @Expose val assetGrowthPercent: Double?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null return on equity and an asset growth of 4.2 give the parcel 0, 1, 4.2. The reader
        // takes each flag before it decides whether a double follows.
        returnOnEquityPercent.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        assetGrowthPercent.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fundamentals> = FundamentalsCreator()
    }

    private class FundamentalsCreator: Parcelable.Creator<Fundamentals> {
        /**
         * The arguments are read in constructor order, which matches the write order above.
         */
        override fun createFromParcel(parcel: Parcel): Fundamentals {
            return Fundamentals(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Fundamentals?> {
            return arrayOfNulls(size)
        }
    }
}
