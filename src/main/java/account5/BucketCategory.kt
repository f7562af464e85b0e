/*
 * Describes a bucket category with an optional display order and mutable checked and user-created
 * flags, and parcels it field by field.
 */
package account5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class BucketCategory(
    val id: Int,
    val name: String,
    val description: String,
    val displayOrder: Int? = null,
    @DrawableRes val imageResId: Int,
    var isChecked: Boolean = false,
    var isCreatedByUser: Boolean = false,
) : Parcelable {
    /**
     * displayOrder is read as a 0/1 presence flag followed by its value. Each boolean is read as
     * an int, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        // A null value writes just 0. A displayOrder of 3 writes 1 and then 3, which the
        // constructor reads back as 3.
        if (displayOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(displayOrder)
        }
        parcel.writeInt(imageResId)
        // Booleans are stored as the ints 1 or 0 to match the constructor's != 0 check.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isCreatedByUser) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BucketCategory> {
        override fun createFromParcel(parcel: Parcel): BucketCategory {
            return BucketCategory(parcel)
        }

        override fun newArray(size: Int): Array<BucketCategory?> {
            return arrayOfNulls(size)
        }
    }
}
