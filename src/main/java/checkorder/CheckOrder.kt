/*
 * A parcelable order record with a number, a status and a timestamp. Its parcel constructor reads
 * two strings and then a serialized Date, in the same order that writeToParcel writes them.
 */
package checkorder

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CheckOrder(
    val orderNumber: String,
    val orderStatus: String,
    val orderTimeStamp: Date,
) : Parcelable {
    /**
     * The read order must match writeToParcel. A null string throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNumber)
        parcel.writeString(orderStatus)
        parcel.writeSerializable(orderTimeStamp)
    }

    override fun describeContents(): Int {
        // Zero means no special contents, such as file descriptors.
        return 0
    }

    /**
     * Android looks this creator up by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<CheckOrder> {
        override fun createFromParcel(parcel: Parcel): CheckOrder {
            return CheckOrder(parcel)
        }

        override fun newArray(size: Int): Array<CheckOrder?> {
            return arrayOfNulls(size)
        }
    }
}
