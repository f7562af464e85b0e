/*
 * Wraps the analyticsId of a JSON item and parcels it as a single int with no marker.
 */
package app.prospect2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Analytics(
    @Expose
    @SerializedName("analyticsId")
    val id: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Analytics> = object : Parcelable.Creator<Analytics> {
            override fun createFromParcel(parcel: Parcel): Analytics {
                return Analytics(
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Analytics?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing frames this value, so Button and CarouselItem must call Analytics.CREATOR at exactly
     * the position where they wrote it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
    }
}
