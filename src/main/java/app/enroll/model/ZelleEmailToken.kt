/*
 * Carries one email token with Gson-mapped fields and Parcelable support, while tokenId and
 * isSuspended are derived in the class body from constructor values. Parceling writes the four
 * constructor fields in order, and CREATOR passes them back through the constructor, so the
 * derived values are recomputed rather than stored.
 */
package app.enroll.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import text.StringUtils

data class ZelleEmailToken(
    @Expose val emailTokenId: String = "",
    @Expose @SerializedName("emailAddressPvtEncrypt") var emailAddress: String = "",
    @Expose @SerializedName("primary") val isPrimary: Boolean = false,
    @Expose @SerializedName("emailTokenStatus") var tokenStatus: String = ""
) : ZelleToken(), Parcelable {
    override val tokenId: String = emailTokenId
    /**
     * Computed once at construction, so later assignments to tokenStatus leave it unchanged.
     */
    val isSuspended: Boolean = StringUtils.matches(tokenStatus, "Suspended", true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(emailTokenId)
        writeString(emailAddress)
        // The boolean travels as an int, and createFromParcel treats any nonzero value as true.
        writeInt(if (isPrimary) 1 else 0)
        writeString(tokenStatus)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ZelleEmailToken> {
            override fun createFromParcel(parcel: Parcel): ZelleEmailToken = ZelleEmailToken(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ZelleEmailToken?> = arrayOfNulls(size)
        }
    }
}
