/*
 * Holds a news sentiment reading: two optional percentages and a required DeviceInfo2 value,
 * filled by Gson and passed through an Android Parcel. writeToParcel and
 * NewsSentimentCreator.createFromParcel are a matched pair that use one fixed field order, so
 * changing either side alone shifts every later read.
 */
package com.dralevan.MobileBanking.evlaRo.service.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import welmebex.DeviceInfo2
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class NewsSentiment(

    @Expose val bearishPercent: Double?,
    @Expose val bullishPercent: Double?,
    @Expose @SerializedName("sentiment") val sentiment: DeviceInfo2

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a null bearish value and a bullish value of 62.5 write the ints 0 and 1, then
        // the double 62.5, then the sentiment constant's name.
        bearishPercent.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        bullishPercent.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        parcel.writeString(sentiment.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsSentiment> = NewsSentimentCreator()
    }
    private class NewsSentimentCreator: Parcelable.Creator<NewsSentiment> {
        override fun createFromParcel(parcel: Parcel): NewsSentiment {
            // Values are read back in write order. A null sentiment string fails on !!, and a name
            // with no matching DeviceInfo2 constant makes valueOf throw.
            return NewsSentiment(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString().run { DeviceInfo2.valueOf(this!!)}
            )
        }

        override fun newArray(size: Int): Array<NewsSentiment?> {
            return arrayOfNulls(size)
        }
    }

}
