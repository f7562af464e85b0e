/*
 * Holds one fund row with six string fields mapped from JSON keys by Gson. EtfResponse uses it
 * both for result rows and for its labels object. The Parcel constructor reads the six strings in
 * the same order that writeToParcel writes them, so reordering either side shifts every value into
 * the wrong field.
 */
package etf

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EtfResult(
    @SerializedName("Symbol")
    @Expose
    val symbol: String?,

    @SerializedName("FundName")
    @Expose
    val fundName: String?,

    @SerializedName("AYFDividendYield")
    @Expose
    val ayfDividendYield: String?,

    @SerializedName("AYFLastClose")
    @Expose
    val ayfLastClose: String?,

    @SerializedName("AYFTotPfm1YrCum")
    @Expose
    val ayfTotPfm1YrCum: String?,

    @SerializedName("AYFTotalExp")
    @Expose
    val ayfTotalExp: String?

) : Parcelable {

    //region constructor
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
    //endregion

    //region writeToParcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, and readString returns it as null, so absent fields survive
        // the round trip without flags.
        parcel.apply {
            writeString(symbol)
            writeString(fundName)
            writeString(ayfDividendYield)
            writeString(ayfLastClose)
            writeString(ayfTotPfm1YrCum)
            writeString(ayfTotalExp)
        }
    }
    //endregion

    override fun describeContents(): Int = 0

    /**
     * Replaces the data-class default, using the prefix "ETFResult".
     */
    override fun toString(): String {
        return "ETFResult(symbol=$symbol, fundName=$fundName, ayfDividendYield=$ayfDividendYield, ayfLastClose=$ayfLastClose, ayfTotPfm1YrCum=$ayfTotPfm1YrCum, ayfTotalExp=$ayfTotalExp)"
    }

    //region CREATOR
    companion object CREATOR : Parcelable.Creator<EtfResult> {
        /**
         * Delegates to the Parcel constructor, which consumes exactly six strings.
         */
        override fun createFromParcel(parcel: Parcel): EtfResult = EtfResult(parcel)
        override fun newArray(size: Int): Array<EtfResult?> = arrayOfNulls(size)
    }
    //endregion
}
