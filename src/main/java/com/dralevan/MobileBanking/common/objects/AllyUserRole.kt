/*
 * Holds six product-line flags for a user. Gson fills them from JSON through the serialized names,
 * and the class is a Parcelable so it can be passed between Android components. writeToParcel
 * writes each flag as an int, 1 or 0, in a fixed order. CREATOR reads them back in that same order
 * and treats any nonzero int as true. @Keep keeps the class and its members from being renamed or
 * removed, so Gson's reflection still matches the fields.
 */
package com.dralevan.MobileBanking.common.objects

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AllyUserRole(@Expose
                        @SerializedName("bank")
                        var isBank: Boolean = false,
                        @Expose
                        @SerializedName("investment")
                        var isInvestment: Boolean = false,
                        @Expose
                        @SerializedName("cc")
                        var isCreditCard: Boolean = false,
                        @Expose
                        @SerializedName("aaos")
                        var isAuto: Boolean = false,
                        @Expose
                        @SerializedName("mortgage")
                        var isMortgage: Boolean = false,
                        @Expose
                        @SerializedName("wealth")
                        var isWealth: Boolean = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is bank, investment, cc, aaos, mortgage, wealth. It must match the
     * constructor parameter order read back in createFromParcel, so adding or reordering a flag
     * means changing both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isBank) 1 else 0)
        out.writeInt(if (isInvestment) 1 else 0)
        out.writeInt(if (isCreditCard) 1 else 0)
        out.writeInt(if (isAuto) 1 else 0)
        out.writeInt(if (isMortgage) 1 else 0)
        out.writeInt(if (isWealth) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AllyUserRole> = object : Parcelable.Creator<AllyUserRole> {

            // Reads six ints by position into the constructor arguments. For example, ints
            // 1,0,0,0,0,1 give isBank and isWealth true and the rest false.
            override fun createFromParcel(parcel: Parcel): AllyUserRole {
                return AllyUserRole(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AllyUserRole?> {
                return arrayOfNulls(size)
            }
        }
    }
}
