/*
 * Holds two optional percentage changes and a required sentiment from the ratings response, and
 * can travel in a Parcel. createFromParcel reads in the write order: the 7-day flag and value, the
 * 30-day flag and value, then the sentiment name.
 */
package com.dralevan.MobileBanking.evlaRo.service.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Investor sentiment of the symbol: its change over 7 and 30 days, in percent, and the sentiment.
 */
@Keep
data class InvestorSentiment(
    @Expose val changeLast7DaysPercent: Double?,
    @Expose val changeLast30DaysPercent: Double?,
    @Expose @SerializedName("sentiment") val sentiment: ratings.InvestorSentiment
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 7-day change of -3.0 and no 30-day value give 1, -3.0, 0, then the name.
        changeLast7DaysPercent.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        changeLast30DaysPercent.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        // The sentiment type is written as ratings.InvestorSentiment because this data class has
        // the same simple name. The constant name written here must exist in that enum, or valueOf
        // throws when the parcel is read.
        parcel.writeString(sentiment.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvestorSentiment> = InvestorSentimentCreator()
    }

    private class InvestorSentimentCreator: Parcelable.Creator<InvestorSentiment> {
        override fun createFromParcel(parcel: Parcel): InvestorSentiment {
            return InvestorSentiment(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString().run { ratings.InvestorSentiment.valueOf(this!!) }
            )
        }

        override fun newArray(size: Int): Array<InvestorSentiment?> {
            return arrayOfNulls(size)
        }
    }
}
