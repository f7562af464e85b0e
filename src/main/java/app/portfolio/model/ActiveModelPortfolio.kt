/*
 * Holds one model portfolio decoded from JSON by Gson, with each property bound to the key in its
 * SerializedName annotation, and lets it pass between Android components as a Parcelable. The
 * parcel constructor rebuilds an instance by reading values in exactly the order writeToParcel
 * writes them: three ints, five strings, then the cash weight.
 */
package app.portfolio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActiveModelPortfolio(
    @SerializedName("modelPortfolioId") val modelPortfolioId: Int,
    @SerializedName("strategyId") val strategyId: Int,
    @SerializedName("portfolioTier") val portfolioTier: Int,
    @SerializedName("portfolioStrategy") val portfolioStrategy: String,
    @SerializedName("portfolioModel") val portfolioModel: String,
    @SerializedName("portfolioName") val portfolioName: String,
    @SerializedName("portfolioDescription") val portfolioDescription: String,
    @SerializedName("modelPortfolioDescription") val modelPortfolioDescription: String,
    @SerializedName("cashWeight") val cashWeight: Double
) : Parcelable {
    /** Units of the portfolio held, when the answer carries them; not part of the parcel. */
    @SerializedName("quantity") val quantity: Int = 0

    /**
     * Every string is read with a non-null assertion, so a parcel whose string slot holds null
     * makes this constructor throw a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble()
    )

    /**
     * Adding or reordering a property means changing this method and the parcel constructor
     * together; otherwise every later value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelPortfolioId)
        parcel.writeInt(strategyId)
        parcel.writeInt(portfolioTier)
        parcel.writeString(portfolioStrategy)
        parcel.writeString(portfolioModel)
        parcel.writeString(portfolioName)
        parcel.writeString(portfolioDescription)
        parcel.writeString(modelPortfolioDescription)
        parcel.writeDouble(cashWeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling, and newArray returns empty slots for the Parcel to fill.
     */
    companion object CREATOR : Parcelable.Creator<ActiveModelPortfolio> {
        override fun createFromParcel(parcel: Parcel): ActiveModelPortfolio {
            return ActiveModelPortfolio(parcel)
        }

        override fun newArray(size: Int): Array<ActiveModelPortfolio?> {
            return arrayOfNulls(size)
        }
    }

}
