/*
 * Holds an optional value and an optional colour resource for a donut chart and makes them
 * Parcelable. Each field is written as an int presence flag, followed by the value only when
 * present, and is read back in the same order.
 */
package app.ui.view

import android.os.Parcel
import android.os.Parcelable

data class DonutData(val value: Float?, val colorResource: Int?) :
        Parcelable {

    /**
     * For example, (null, 5) writes 0, 1, 5, and (2.5, null) writes 1, 2.5, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(value)
        }

        if (colorResource == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(colorResource!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DonutData> {
        /**
         * Arguments are evaluated left to right, so the value's flag and float are read before the
         * colour's flag, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): DonutData {
            return DonutData(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readFloat()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
            )
        }

        override fun newArray(size: Int): Array<DonutData?> {
            return arrayOfNulls(size)
        }
    }
}
