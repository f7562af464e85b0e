/*
 * Gson fills the exposed fields from the ratings response, and the Parcelable methods let the
 * object travel in an Intent or Bundle. writeToParcel and BloggerSentimentCreator must handle the
 * fields in the same order: the bullish flag and value, then the sector flag and value, then the
 * consensus name.
 */
package com.dralevan.MobileBanking.evlaRo.service.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ratings.Consensus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Blogger sentiment of the symbol: bullish share and sector average, in percent, and the consensus.
 */
@Keep
data class BloggerSentiment(
    @Expose val bullishSentimentPercent: Double?,
    @Expose val sectorAveragePercent: Double?,
    @Expose @SerializedName("consensus") val consensus: Consensus
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With bullishSentimentPercent 62.5 and sectorAveragePercent null, the parcel holds 1,
        // 62.5, 0 and then the consensus name.
        bullishSentimentPercent.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        sectorAveragePercent.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        // The consensus is written by constant name and read back through Consensus.valueOf, which
        // throws for a name it doesn't know. Writing needs a non-null consensus.
        parcel.writeString(consensus.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BloggerSentiment> = BloggerSentimentCreator()
    }

    private class BloggerSentimentCreator: Parcelable.Creator<BloggerSentiment> {
        override fun createFromParcel(parcel: Parcel): BloggerSentiment {
            return BloggerSentiment(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString().run { Consensus.valueOf(this!!) }
            )
        }

        override fun newArray(size: Int): Array<BloggerSentiment?> {
            return arrayOfNulls(size)
        }
    }
}
