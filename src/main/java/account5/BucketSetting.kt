/*
 * Holds a titled bucket setting whose description and selection can be changed in place, and
 * parcels its four fields.
 */
package account5

import android.os.Parcel
import android.os.Parcelable

data class BucketSetting(
    val id: Int,
    val title: String,
    var description: String,
    var selection: String,
): Parcelable {
    /**
     * Reads id, title, description and selection in the same order writeToParcel writes them; a
     * null string throws on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(selection)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BucketSetting> {
        override fun createFromParcel(parcel: Parcel): BucketSetting {
            return BucketSetting(parcel)
        }

        override fun newArray(size: Int): Array<BucketSetting?> {
            return arrayOfNulls(size)
        }
    }
}
