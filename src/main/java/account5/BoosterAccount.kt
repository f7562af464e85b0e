/*
 * Holds a linked external account's numbers, balance, type and aggregator link state, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes fields in a fixed order
 * and the Parcel constructor reads them back in the same order, so the two must change together.
 * Each nullable enum is written as a 0/1 flag, followed by its name only when the flag is 1.
 */
package account5

import android.os.Parcel
import android.os.Parcelable
import com.dralevan.velrerio.model.AccountType
import com.dralevan.velrerio.network.AggregatorConnectionStatus
import com.dralevan.velrerio.network.AggregatorStatus
import com.dralevan.velrerio.network.BoosterAccountCategory
import java.math.BigDecimal

data class BoosterAccount(
    val accountNumber: String?,
    val routingNumber: String?,
    val availableBalance: BigDecimal,
    val accountType: AccountType,
    val boosterAccountCategory: BoosterAccountCategory?,
    val displayName: String,
    val institutionName: String,
    val stkId: String,
    val aggregatorAccountId: String,
    val aggregatorConnectionId: String,
    val aggregatorStatus: AggregatorStatus?,
    val aggregatorConnectionStatus: AggregatorConnectionStatus?,
    val externalGuid: String
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. An unknown enum name makes valueOf throw
     * IllegalArgumentException, and a null string for a non-null field throws on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal,
        AccountType.valueOf(parcel.readString()!!),
        parcel.readInt().let { if (it == 0) null else BoosterAccountCategory.valueOf(parcel.readString()!!) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else AggregatorStatus.valueOf(parcel.readString()!!) },
        parcel.readInt().let { if (it == 0) null else AggregatorConnectionStatus.valueOf(parcel.readString()!!) },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountNumber)
        parcel.writeString(routingNumber)
        // BigDecimal goes through Java serialization, so the constructor casts the result of
        // readSerializable back to BigDecimal.
        parcel.writeSerializable(availableBalance)
        parcel.writeString(accountType.name)
        // Flag 0 means null and no name follows. For example, a null category writes only 0, and
        // the reader then skips the valueOf read.
        if (boosterAccountCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(boosterAccountCategory.name)
        }
        parcel.writeString(displayName)
        parcel.writeString(institutionName)
        parcel.writeString(stkId)
        parcel.writeString(aggregatorAccountId)
        parcel.writeString(aggregatorConnectionId)
        if (aggregatorStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(aggregatorStatus.name)
        }
        if (aggregatorConnectionStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(aggregatorConnectionStatus.name)
        }
        parcel.writeString(externalGuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android Parcelable framework can find it to rebuild
     * instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<BoosterAccount> {
        override fun createFromParcel(parcel: Parcel): BoosterAccount {
            return BoosterAccount(parcel)
        }

        override fun newArray(size: Int): Array<BoosterAccount?> {
            return arrayOfNulls(size)
        }
    }
}
