/*
 * Holds a tier's cash, bonds and stock weights, read from the JSON keys Cash, Bonds and Stock, and
 * flattens them into a Parcel as three doubles.
 */
package app.portfolio.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PortfolioTierWeights(
    @SerializedName("Cash") val cash : Double,
    @SerializedName("Bonds") val bonds : Double,
    @SerializedName("Stock") val stock : Double
) : Parcelable {
    /**
     * Reads the doubles in the order writeToParcel writes them; because PortfolioTierAsset embeds
     * these values directly, any change here shifts every field it reads afterwards.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(cash)
        parcel.writeDouble(bonds)
        parcel.writeDouble(stock)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PortfolioTierWeights> {
        override fun createFromParcel(parcel: Parcel): PortfolioTierWeights {
            return PortfolioTierWeights(parcel)
        }

        override fun newArray(size: Int): Array<PortfolioTierWeights?> {
            return arrayOfNulls(size)
        }
    }

}
