/*
 * Carries one bank account token (id, encrypted account number, type, type group, routing number,
 * status) as a Gson-mapped model that can also cross Android component boundaries as a Parcelable.
 * writeToParcel writes the six strings in constructor order, and CREATOR rebuilds the object by
 * reading them back in that same order.
 */
package app.enroll.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ZelleAccountToken(
    @SerializedName("accountTokenId") override val tokenId: String = "",
    @Expose var accntNumberPvtEncrypt: String = "",
    @Expose var accountType: String = "",
    @Expose var accountTypeGroup: String = "",
    @Expose var routingNumber: String = "",
    @SerializedName("accountTokenStatus") var tokenStatus: String = ""
) : ZelleToken(), Parcelable {

    override fun describeContents() = 0

    /**
     * Any field added or moved here must be mirrored in createFromParcel, or later values land in
     * the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(tokenId)
        writeString(accntNumberPvtEncrypt)
        writeString(accountType)
        writeString(accountTypeGroup)
        writeString(routingNumber)
        writeString(tokenStatus)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ZelleAccountToken> {
            override fun createFromParcel(parcel: Parcel): ZelleAccountToken = ZelleAccountToken(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ZelleAccountToken?> = arrayOfNulls(size)
        }
    }
}
