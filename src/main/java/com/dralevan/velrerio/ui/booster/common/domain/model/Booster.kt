/*
 * Holds one booster's amounts, dates, linked accounts, buckets and display strings as an immutable
 * value that Android can pass between components as a Parcelable. writeToParcel writes the fields
 * in constructor order, and CREATOR.createFromParcel reads them back in that same order, so the
 * two must always change together. A nullable enum is sent as a 0/1 flag, followed by its name
 * only when the flag is 1. A list is sent as its size followed by each element.
 */
package com.dralevan.velrerio.ui.booster.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import account5.BoosterAccount
import account5.BoosterBucket
import androidx.annotation.Keep
import com.dralevan.velrerio.network.BoosterAccountCategory
import com.dralevan.velrerio.network.BoosterStatus
import com.dralevan.velrerio.network.FrequencyId
import java.math.BigDecimal
import java.util.Date

/**
 * Constructor defaults apply only when building in code; restoring from a parcel passes every
 * argument explicitly.
 */
@Keep
data class Booster(
    val id: String = "",
    val type: BoosterTypeId? = null,
    val nameResId: Int = 0,
    val descriptionResId: Int = 0,
    val creationDate: Date,
    val balance: BigDecimal = BigDecimal(0),
    val depositAmount: BigDecimal = BigDecimal(0),
    val frequencyId: FrequencyId?,
    val nextPaymentDueDate: Date?,
    val boosterStatus: BoosterStatus,
    val isEditable: Boolean,
    val imageResId: Int = 0,
    val accounts: List<BoosterAccount> = emptyList(),
    val buckets: List<BoosterBucket> = emptyList(),
    val allocatedBuckets: String,
    val formattedBalance: String,
    val formattedDepositAmount: String,
    val formattedNextPaymentDueDate: String,
    val zalveNixTransferDate: String?,
    val zalveNixAccruedAmount: BigDecimal?,
    val triggerAmount: BigDecimal? = BigDecimal(5),
    val transactionLimit: BigDecimal? = BigDecimal(20),
    val capabilities: BoosterCapabilities
) : Parcelable {
    /**
     * Recomputed on each access from accounts rather than stored, so it is never parcelled. It
     * gives null when the list is empty or no account has the FUNDING category, and the first
     * match when several do.
     */
    val boosterFundingAccount: BoosterAccount?
        get() = accounts.firstOrNull { it.boosterAccountCategory == BoosterAccountCategory.FUNDING }
    val boosterMonitoringAccount: BoosterAccount?
        get() = accounts.firstOrNull { it.boosterAccountCategory == BoosterAccountCategory.MONITORING }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Booster> = object : Parcelable.Creator<Booster> {
            // Reads are positional, so any change in order or type relative to writeToParcel
            // shifts every later read. The !! calls throw if a null string was read, and valueOf
            // throws IllegalArgumentException for a name that matches no enum constant.
            override fun createFromParcel(parcel: Parcel): Booster = Booster(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else BoosterTypeId.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                if (parcel.readInt() == 0) null else FrequencyId.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date?,
                BoosterStatus.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt(),
                List(parcel.readInt()) { BoosterAccount.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { BoosterBucket.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                BoosterCapabilities.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Booster?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            // A null type writes only 0; otherwise it writes 1 and then the name, which the reader
            // passes to valueOf.
            if (type == null) writeInt(0) else { writeInt(1); writeString(type.name) }
            writeInt(nameResId)
            writeInt(descriptionResId)
            writeSerializable(creationDate)
            writeSerializable(balance)
            writeSerializable(depositAmount)
            if (frequencyId == null) writeInt(0) else { writeInt(1); writeString(frequencyId.name) }
            // A null date is written here and reads back as null through the Date? cast.
            writeSerializable(nextPaymentDueDate)
            writeString(boosterStatus.name)
            writeInt(if (isEditable) 1 else 0)
            writeInt(imageResId)
            // The size comes first so the reader's List(size) knows how many elements to read; an
            // empty list writes just 0.
            writeInt(accounts.size)
            accounts.forEach { it.writeToParcel(this, flags) }
            writeInt(buckets.size)
            buckets.forEach { it.writeToParcel(this, flags) }
            writeString(allocatedBuckets)
            writeString(formattedBalance)
            writeString(formattedDepositAmount)
            writeString(formattedNextPaymentDueDate)
            // This string may be null, so it is written directly and read without !!.
            writeString(zalveNixTransferDate)
            writeSerializable(zalveNixAccruedAmount)
            writeSerializable(triggerAmount)
            writeSerializable(transactionLimit)
            // Capabilities are written last, matching the final read in createFromParcel.
            capabilities.writeToParcel(this, flags)
        }
    }
}
