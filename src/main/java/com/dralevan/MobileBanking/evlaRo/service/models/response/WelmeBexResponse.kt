/*
 * Models a full response for one symbol, with a score, a price target, several name-stored
 * constants and nested technical, fundamental and sentiment blocks that Gson reads from JSON.
 * writeToParcel writes the primitives and constant names in a set order, then hands the same
 * parcel to each nested type's own writeToParcel. WelmeBexResponseCreator rebuilds the object by
 * reading that sequence and calling each nested CREATOR in turn. No lengths or markers are written
 * around the nested blocks, so any change to a nested type's layout shifts every field read after
 * it.
 */
package com.dralevan.MobileBanking.evlaRo.service.models.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import welmebex.AccountManager2
import ratings.ScoreType
import ratings.AnalystConsensus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WelmeBexResponse(
    @Expose val symbol: String?,
    @Expose val score: Int?,
    @Expose @SerializedName("status") val status: AccountManager2,
    @Expose @SerializedName("scoreDescription") val scoreDescription: ScoreType,
    @Expose val priceTarget: Double?,
    @Expose @SerializedName("analystConsensus") val analystConsensus: AnalystConsensus,
    @Expose @SerializedName("insiderActivity") val insiderActivity: InsiderActivity?,
    @Expose @SerializedName("technicals") val technicals: Technicals,
    @Expose @SerializedName("fundamentals") val fundamentals: Fundamentals,
    @Expose @SerializedName("newsSentiment") val newsSentiment: NewsSentiment,
    @Expose @SerializedName("investorSentiment") val investorSentiment: InvestorSentiment,
    @Expose @SerializedName("hedgeFund") val hedgeFund: HedgeFund,
    @Expose @SerializedName("bloggerSentiment") val bloggerSentiment: BloggerSentiment,
    @Expose @SerializedName("priceTargetUpsidePercent") val priceTargetUpsidePercent: Double?,
    @Expose @SerializedName("priceTargetCurrencyCode") val priceTargetCurrencyCode: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so symbol and
        // priceTargetCurrencyCode need no presence flag.
        parcel.writeString(symbol)
        score.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(status.name)
        parcel.writeString(scoreDescription.name)
        priceTarget.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        parcel.writeString(analystConsensus.name)
        insiderActivity.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // Among the nested blocks, only insiderActivity is optional, so its flag decides
                // whether InsiderActivity's fields follow at all.
                it.writeToParcel(parcel, flags)
            }
        }
        technicals.writeToParcel(parcel, flags)
        fundamentals.writeToParcel(parcel, flags)
        newsSentiment.writeToParcel(parcel, flags)
        investorSentiment.writeToParcel(parcel, flags)
        hedgeFund.writeToParcel(parcel, flags)
        bloggerSentiment.writeToParcel(parcel, flags)
        priceTargetUpsidePercent.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        parcel.writeString(priceTargetCurrencyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelmeBexResponse> = WelmeBexResponseCreator()
    }
    private class WelmeBexResponseCreator: Parcelable.Creator<WelmeBexResponse> {
        override fun createFromParcel(parcel: Parcel): WelmeBexResponse {
            // Kotlin evaluates these arguments left to right, which lines each read up with the
            // write order. A null constant name fails on !!, and an unknown one makes valueOf
            // throw.
            return WelmeBexResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString().run { AccountManager2.valueOf(this!!) },
                parcel.readString().run { ScoreType.valueOf(this!!) },
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString().run { AnalystConsensus.valueOf(this!!) },
                if (parcel.readInt() == 0) null else InsiderActivity.CREATOR.createFromParcel(parcel),
                Technicals.CREATOR.createFromParcel(parcel),
                Fundamentals.CREATOR.createFromParcel(parcel),
                NewsSentiment.CREATOR.createFromParcel(parcel),
                InvestorSentiment.CREATOR.createFromParcel(parcel),
                HedgeFund.CREATOR.createFromParcel(parcel),
                BloggerSentiment.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        /**
         * newArray lets Parcel build typed arrays of this class, with every slot null until it is
         * filled.
         */
        override fun newArray(size: Int): Array<WelmeBexResponse?> {
            return arrayOfNulls(size)
        }
    }
}
