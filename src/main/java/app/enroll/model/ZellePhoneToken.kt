/*
 * Carries one phone token with a Gson-mapped number and status, exposing phoneTokenId as tokenId
 * and deriving isSuspended from the status at construction. The three constructor strings are
 * parceled in order and read back in the same order, so the derived fields are rebuilt by the
 * constructor.
 */
package app.enroll.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import text.StringUtils

data class ZellePhoneToken(
    val phoneTokenId: String = "",
    @Expose @SerializedName("phoneNumberPvtEncrypt") var phoneNumber: String = "",
    @Expose @SerializedName("phoneTokenStatus") var tokenStatus: String = ""
) : ZelleToken(), Parcelable {
    override val tokenId = phoneTokenId
    /**
     * Evaluated only once, so reassigning tokenStatus does not refresh it.
     */
    val isSuspended: Boolean = StringUtils.matches(tokenStatus, "Suspended", true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(phoneTokenId)
        writeString(phoneNumber)
        writeString(tokenStatus)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ZellePhoneToken> {
            override fun createFromParcel(parcel: Parcel): ZellePhoneToken = ZellePhoneToken(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ZellePhoneToken?> = arrayOfNulls(size)
        }
    }
}
