/*
 * Holds one savings bucket's account data together with its on-screen state, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes every constructor field in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order. Parcel data is
 * read by position, so the two methods must stay in lockstep. Nullable Ints carry a presence flag.
 * BigDecimal and Date values go through Java serialization, which also carries null.
 */
package account5

import android.os.Parcel
import android.os.Parcelable
import com.dralevan.velrerio.R
import java.math.BigDecimal
import java.util.Date

/**
 * Being a data class, equality and hashCode cover every constructor field, including the UI
 * fields. Changing the var fields in place (for example isChecked or allocation) therefore changes
 * how two instances compare.
 */
data class UIBucket(
    val id: String,
    var categoryId: Int,
    var categoryName: String,
    val description: String = "",
    var nickname: String = "",
    val displayName: String = "",
    // Monetary value fields using BigDecimal for monetary precision
    var balance: BigDecimal = BigDecimal.ZERO,
    val balanceLastUpdateDate: Date? = null,
    val goalAmount: BigDecimal? = null,
    val goalTargetDate: Date? = null,
    val monetaryProgress: Int? = null,
    val timeProgress: Int? = null,
    val goalStartDate: Date? = null,
    val creationDate: Date? = null,
    val updatedByUser: String = "",
    val updatedByAgent: String = "",
    val isCoreSavings: Boolean = false,
    // UI-specific fields
    val balanceTextColorResId: Int = R.color.text_primary,
    val largeImageResId: Int = 0,
    val mediumImageResId: Int = 0,
    val smallImageResId: Int = 0,
    var isChecked: Boolean = false,
    var allocation: Int = 0,
    var withdrawalOrder: Int = -1
) : Parcelable {

    /**
     * Returns 0 because none of the written fields is a file descriptor or another special object.
     */
    override fun describeContents(): Int = 0

    /**
     * Any added or reordered field must be changed at the same position in createFromParcel, or
     * every later read picks up the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeInt(categoryId)
            writeString(categoryName)
            writeString(description)
            writeString(nickname)
            writeString(displayName)
            writeSerializable(balance)
            writeSerializable(balanceLastUpdateDate)
            writeSerializable(goalAmount)
            writeSerializable(goalTargetDate)
            // A nullable Int is written as a flag followed by the value. For example,
            // monetaryProgress 40 writes 1 then 40, while null writes only 0, so the reader
            // consumes one or two ints.
            if (monetaryProgress == null) writeInt(0) else { writeInt(1); writeInt(monetaryProgress) }
            if (timeProgress == null) writeInt(0) else { writeInt(1); writeInt(timeProgress) }
            writeSerializable(goalStartDate)
            writeSerializable(creationDate)
            writeString(updatedByUser)
            writeString(updatedByAgent)
            // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (isCoreSavings) 1 else 0)
            writeInt(balanceTextColorResId)
            writeInt(largeImageResId)
            writeInt(mediumImageResId)
            writeInt(smallImageResId)
            writeInt(if (isChecked) 1 else 0)
            writeInt(allocation)
            writeInt(withdrawalOrder)
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UIBucket> {
        override fun createFromParcel(parcel: Parcel): UIBucket {
            // The !! on strings and the non-null BigDecimal cast for balance throw if the parcel
            // holds null there. The Date? and BigDecimal? casts accept null.
            return UIBucket(
                id = parcel.readString()!!,
                categoryId = parcel.readInt(),
                categoryName = parcel.readString()!!,
                description = parcel.readString()!!,
                nickname = parcel.readString()!!,
                displayName = parcel.readString()!!,
                balance = parcel.readSerializable() as BigDecimal,
                balanceLastUpdateDate = parcel.readSerializable() as Date?,
                goalAmount = parcel.readSerializable() as BigDecimal?,
                goalTargetDate = parcel.readSerializable() as Date?,
                monetaryProgress = if (parcel.readInt() == 0) null else parcel.readInt(),
                timeProgress = if (parcel.readInt() == 0) null else parcel.readInt(),
                goalStartDate = parcel.readSerializable() as Date?,
                creationDate = parcel.readSerializable() as Date?,
                updatedByUser = parcel.readString()!!,
                updatedByAgent = parcel.readString()!!,
                isCoreSavings = parcel.readInt() != 0,
                balanceTextColorResId = parcel.readInt(),
                largeImageResId = parcel.readInt(),
                mediumImageResId = parcel.readInt(),
                smallImageResId = parcel.readInt(),
                isChecked = parcel.readInt() != 0,
                allocation = parcel.readInt(),
                withdrawalOrder = parcel.readInt()
            )
        }

        /**
         * Gives back an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<UIBucket?> = arrayOfNulls(size)
    }
}
