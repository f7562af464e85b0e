/*
 * Describes one portfolio tier asset decoded from JSON, whose tier, id and weights may be absent,
 * plus three mutable fields with no key annotation, and carries it through a Parcel.
 */
package app.portfolio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PortfolioTierAsset (
        @SerializedName("tier") val tier : String?,
        @SerializedName("modelPortfolioID") val modelPortfolioId : Int?,
        @SerializedName("weights") val weights: PortfolioTierWeights?,
        var tempPortfolioTier : Int,
        var desc: String,
        var splitString: String
) : Parcelable {
    /**
     * Each nullable value is read as a presence flag first: 0 means null, otherwise the next int
     * or the nested weights follow; Kotlin evaluates these arguments left to right, which keeps
     * the read order matching the write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) PortfolioTierWeights.CREATOR.createFromParcel(
            parcel
        ) else null,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tier)
        // For example, an id of 7 is written as 1 and then 7, while null is written as a lone 0,
        // so the reader never consumes a value that was not written.
        if (modelPortfolioId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modelPortfolioId)
        }
        if (weights == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The weights are written inline with no length prefix, so their field count must
            // agree with PortfolioTierWeights' parcel constructor.
            weights.writeToParcel(parcel, flags)
        }
        parcel.writeInt(tempPortfolioTier)
        parcel.writeString(desc)
        parcel.writeString(splitString)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PortfolioTierAsset> {
        override fun createFromParcel(parcel: Parcel): PortfolioTierAsset {
            return PortfolioTierAsset(parcel)
        }

        override fun newArray(size: Int): Array<PortfolioTierAsset?> {
            return arrayOfNulls(size)
        }
    }

}
