/*
 * Parcelable response model with Gson-mapped date, status, message and Unix time fields.
 * writeToParcel and the CREATOR companion must agree on one field order, with an int flag (0 for
 * null, 1 for present) before each nullable non-string field.
 */
package app.galretro

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GalreTroResponse(
    @Expose @SerializedName("date") private val date: String?,
    @Expose @SerializedName("status") val status: GalreTroStatus?,
    @Expose @SerializedName("message") private val message: String?,
    @Expose @SerializedName("unixTime") private val unixTime: Double?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(date)
            // Strings can be written as null directly, but the status and the double need the flag
            // so that reading knows whether a value follows.
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The status is written inline, without its own type header, so createFromParcel
                // must call GalreTroStatus.CREATOR directly.
                status.writeToParcel(this, flags)
            }
            writeString(message)
            if (unixTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(unixTime)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GalreTroResponse> {
        override fun createFromParcel(parcel: Parcel): GalreTroResponse =
            with(parcel) {
                // Arguments are read in exactly the order they were written, and reordering either
                // side misaligns every later field.
                GalreTroResponse(
                    readString(),
                    if (readInt() == 0) null else GalreTroStatus.CREATOR.createFromParcel(this),
                    readString(),
                    if (readInt() != 0) readDouble() else null
                )
            }

        override fun newArray(size: Int): Array<GalreTroResponse?> = arrayOfNulls(size)
    }
}
