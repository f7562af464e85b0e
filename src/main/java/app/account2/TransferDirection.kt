/*
 * Names five transfer directions, each paired with an integer type, and lets them cross a Parcel
 * by writing the constant's name and reading it back through the CREATOR.
 */
package app.account2

import android.os.Parcel
import android.os.Parcelable

/***
 * The enum representation of a transfer direction.
 */
enum class TransferDirection(var type: Int) : Parcelable {
    FROM_SD_TO_BANK(0),
    FROM_BANK_TO_SD(1),
    FROM_MP_TO_BANK(2),
    FROM_BANK_TO_MP(3),
    /***
     * From wealth to bank
     */
    FROM_WEALTH_TO_BANK(4);

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferDirection> = object : Parcelable.Creator<TransferDirection> {
            override fun createFromParcel(source: Parcel): TransferDirection {
                // Restores the constant by name, so the integer type plays no part in parceling; a
                // name that matches no constant makes valueOf throw.
                return TransferDirection.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<TransferDirection?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
