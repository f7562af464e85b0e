/*
 * Describes a bucket with a nickname, a category and a mutable allocation amount that is formatted
 * for display, and parcels its fields in a fixed order.
 */
package account5

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.util3.CurrencyFormatter
import java.math.BigDecimal

data class BoosterBucket(
    val id: String,
    var nickname: String = "",
    val categoryId: Int,
    val categoryName: String,
    val description : String = "",
    @DrawableRes val imageResId: Int,
    var allocationAmount: BigDecimal = BigDecimal.ZERO,
    val displayName: String = "",
) : Parcelable {
    /**
     * Reads values in the order writeToParcel writes them. Every string uses !!, and the
     * empty-string defaults still parcel as non-null strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!
    )

    /**
     * Recomputed on each read, so it reflects later changes to the mutable allocationAmount.
     */
    val formattedAllocation: String
        get() = CurrencyFormatter.formatBigDecimal(allocationAmount)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(nickname)
        parcel.writeInt(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(description)
        parcel.writeInt(imageResId)
        // Java serialization keeps the BigDecimal scale, so 10.50 comes back as 10.50, not 10.5.
        parcel.writeSerializable(allocationAmount)
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoosterBucket> {
        override fun createFromParcel(parcel: Parcel): BoosterBucket {
            return BoosterBucket(parcel)
        }

        override fun newArray(size: Int): Array<BoosterBucket?> {
            return arrayOfNulls(size)
        }
    }
}
