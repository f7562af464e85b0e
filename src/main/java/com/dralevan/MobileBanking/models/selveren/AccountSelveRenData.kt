/*
 * Holds one account's SelveRen coverage state and carries it between Android components as a
 * Parcelable. writeToParcel and SelveRenDataCreator must agree field by field on order and
 * encoding: booleans as 0/1 ints, amounts as Serializable, and the options list as a count
 * followed by each amount. The CREATOR field in the companion is what the platform looks up to
 * rebuild an instance.
 */
package com.dralevan.MobileBanking.models.selveren

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class AccountSelveRenData (
    val hasNegativeBalance: Boolean = false,
    val selectedCoverageAmount: BigDecimal = BigDecimal(0),
    val coverageAmountOptions: List<BigDecimal> = listOf(),
    val optedIn: Boolean = false,
    val isEligibleForSelveRen: Boolean = false,
    val accountId: String? = null
) : Parcelable {

    private class SelveRenDataCreator : Parcelable.Creator<AccountSelveRenData> {
        /**
         * Arguments are read in exactly the order writeToParcel writes them, so reordering either
         * side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): AccountSelveRenData = AccountSelveRenData(
            parcel.readInt() != 0,
            parcel.readSerializable() as BigDecimal,
            mutableListOf<BigDecimal>().apply{
                // Reads the count written first, then that many amounts; a count of 3 reads three
                // BigDecimals, and 0 gives an empty list.
                repeat(parcel.readInt()) {
                    add(parcel.readSerializable() as BigDecimal)
                }
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<AccountSelveRenData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(if (hasNegativeBalance) 1 else 0)
            writeSerializable(selectedCoverageAmount)
            writeInt(coverageAmountOptions.count())
            coverageAmountOptions.forEach { option ->
                writeSerializable(option)
            }
            writeInt(if (optedIn) 1 else 0)
            writeInt(if (isEligibleForSelveRen) 1 else 0)
            // Written last, so the creator reads it last; a null accountId is written and read
            // back as null.
            writeString(accountId)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AccountSelveRenData> = SelveRenDataCreator()
    }
}
