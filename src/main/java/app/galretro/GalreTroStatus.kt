/*
 * Parcelable market-status model that stores its two session states in a parcel by enum constant
 * name, each preceded by a 0/1 presence flag, followed by the changeAt string, and rebuilds the
 * states with valueOf.
 */
package app.galretro

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GalreTroStatus(
    @Expose @SerializedName("current") val current: MarketSessionState?,
    @Expose @SerializedName("next") private val next: MarketSessionState?,
    @Expose @SerializedName("changeAt") private val changeAt: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (current == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Because the name is stored, renaming a MarketSessionState constant makes valueOf
                // throw IllegalArgumentException for a parcel that carries the old name.
                writeString(current.name)
            }
            if (next == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(next.name)
            }
            writeString(changeAt)
        }
    }

    companion object CREATOR : Parcelable.Creator<GalreTroStatus> {
        override fun createFromParcel(parcel: Parcel): GalreTroStatus =
            with(parcel) {
                GalreTroStatus(
                    if (readInt() == 0) null else MarketSessionState.valueOf(readString()!!),
                    if (readInt() != 0) MarketSessionState.valueOf(readString()!!) else null,
                    readString()
                )
            }

        override fun newArray(size: Int): Array<GalreTroStatus?> = arrayOfNulls(size)
    }
}
