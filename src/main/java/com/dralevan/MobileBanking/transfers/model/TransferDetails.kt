/*
 * Holds one transfer's accounts, amount, schedule, status and speed data, and carries it between
 * Android components as a Parcelable. writeToParcel writes every constructor field in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order, so a field added,
 * removed or moved on one side must change identically on the other. The cancellable, editable,
 * transferType and isRecurring properties are computed from stored fields on each read rather than
 * stored. Several fields are var, so callers can change them after construction.
 */
package com.dralevan.MobileBanking.transfers.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dralevan.lib.bank.accounts.domain.model.Account2 as Account
import transfers.model.TransferKind
import java.math.BigDecimal
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class TransferDetails(
    val transferId: String,
    var fromAccount: Account?,
    var toAccount: Account?,
    var amount: BigDecimal?,
    var deliveryDate: Date?,
    var frequency: String?,
    var finalDeliveryDate: Date?,
    var amountLimit: BigDecimal?,
    var number: String?,
    val status: String?,
    val isCancellable: Boolean = false,
    val isEditable: Boolean = false,
    val referenceNumber: String?,
    val expectedDeliveryDate: Date?,
    val originatorName: String?,
    val numberRemaining: String?,
    val amountRemaining: BigDecimal?,
    val isCdManagement: Boolean,
    val toJointOwner: String?,
    val fromJointOwner: String?,
    var noteToSelf: String?,
    var transferSpeed: String?,
    var transferSpeedMsg: String?,
    val transferWithdrawalDate: Date?,
    var seriesType: String? = null,
    val amountSent: String? = null,
    val numberSent: String? = null,
    var transferMinDate: Date? = null,
    var ndtTransferSpeedListForEditTransfer: List<NDTTransferSpeed> = ArrayList(),
    var ndtTransferSpeedErrorCode: String = "",
    var firstEligibleStandardDeliveryDate: Date? = null,
    val contributionYear: String? = null
) : Parcelable {

    /** Derived cancellability — cannot cancel CD transfers. */
    val cancellable: Boolean get() = if (isCdManagement) false else isCancellable
    /** Derived editability — cannot edit CD transfers. */
    val editable: Boolean get() = if (isCdManagement) false else isEditable

    /** External when either account is external, internal otherwise. */
    val transferType: TransferKind
        get() = if (fromAccount?.isExternalAccount == true || toAccount?.isExternalAccount == true) {
            // A null account counts as not external, so two null accounts give INTERNAL.
            TransferKind.EXTERNAL
        } else {
            TransferKind.INTERNAL
        }

    /**
     * Returns `true` when [frequency] is anything other than "One time transfer".
     */
    val isRecurring: Boolean
        get() = frequency?.equals("One time transfer", ignoreCase = true) != true

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransferDetails> = object : Parcelable.Creator<TransferDetails> {
            // Each read mirrors a write in writeToParcel at the same position. transferId and
            // ndtTransferSpeedErrorCode are asserted non-null, so a parcel holding null at either
            // position throws here.
            override fun createFromParcel(parcel: Parcel): TransferDetails = TransferDetails(
                transferId = parcel.readString()!!,
                fromAccount = parcel.readParcelable(TransferDetails::class.java.classLoader),
                toAccount = parcel.readParcelable(TransferDetails::class.java.classLoader),
                amount = parcel.readSerializable() as BigDecimal?,
                deliveryDate = parcel.readSerializable() as Date?,
                frequency = parcel.readString(),
                finalDeliveryDate = parcel.readSerializable() as Date?,
                amountLimit = parcel.readSerializable() as BigDecimal?,
                number = parcel.readString(),
                status = parcel.readString(),
                isCancellable = parcel.readInt() != 0,
                isEditable = parcel.readInt() != 0,
                referenceNumber = parcel.readString(),
                expectedDeliveryDate = parcel.readSerializable() as Date?,
                originatorName = parcel.readString(),
                numberRemaining = parcel.readString(),
                amountRemaining = parcel.readSerializable() as BigDecimal?,
                isCdManagement = parcel.readInt() != 0,
                toJointOwner = parcel.readString(),
                fromJointOwner = parcel.readString(),
                noteToSelf = parcel.readString(),
                transferSpeed = parcel.readString(),
                transferSpeedMsg = parcel.readString(),
                transferWithdrawalDate = parcel.readSerializable() as Date?,
                seriesType = parcel.readString(),
                amountSent = parcel.readString(),
                numberSent = parcel.readString(),
                transferMinDate = parcel.readSerializable() as Date?,
                ndtTransferSpeedListForEditTransfer = ArrayList<NDTTransferSpeed>().also { list ->
                    repeat(parcel.readInt()) {
                        // Reads the count written by writeToParcel, then that many elements
                        // through NDTTransferSpeed.CREATOR directly. For example, a count of 2
                        // makes two createFromParcel calls, each consuming exactly what one
                        // NDTTransferSpeed.writeToParcel wrote.
                        list.add(NDTTransferSpeed.CREATOR.createFromParcel(parcel))
                    }
                },
                ndtTransferSpeedErrorCode = parcel.readString()!!,
                firstEligibleStandardDeliveryDate = parcel.readSerializable() as Date?,
                contributionYear = parcel.readString()
            )
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<TransferDetails>(size)
        }
    }

    /**
     * 0 means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order below is the parcel layout that CREATOR depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transferId)
        // writeParcelable records the object's class name along with its data, so readParcelable
        // can rebuild the account with TransferDetails' class loader; a null account round-trips
        // as null.
        out.writeParcelable(fromAccount, flags)
        out.writeParcelable(toAccount, flags)
        // BigDecimal and Date values go through Java serialization and are cast back on read.
        out.writeSerializable(amount)
        out.writeSerializable(deliveryDate)
        out.writeString(frequency)
        out.writeSerializable(finalDeliveryDate)
        out.writeSerializable(amountLimit)
        out.writeString(number)
        out.writeString(status)
        // Booleans are stored as 1 or 0 and read back as any nonzero value meaning true.
        out.writeInt(if (isCancellable) 1 else 0)
        out.writeInt(if (isEditable) 1 else 0)
        out.writeString(referenceNumber)
        out.writeSerializable(expectedDeliveryDate)
        out.writeString(originatorName)
        out.writeString(numberRemaining)
        out.writeSerializable(amountRemaining)
        out.writeInt(if (isCdManagement) 1 else 0)
        out.writeString(toJointOwner)
        out.writeString(fromJointOwner)
        out.writeString(noteToSelf)
        out.writeString(transferSpeed)
        out.writeString(transferSpeedMsg)
        out.writeSerializable(transferWithdrawalDate)
        out.writeString(seriesType)
        out.writeString(amountSent)
        out.writeString(numberSent)
        out.writeSerializable(transferMinDate)
        // The size comes first so the reader knows how many elements follow.
        out.writeInt(ndtTransferSpeedListForEditTransfer.size)
        // Elements are written directly, with no class name or per-element null marker, which is
        // why the reader calls NDTTransferSpeed.CREATOR itself.
        ndtTransferSpeedListForEditTransfer.forEach { it.writeToParcel(out, flags) }
        out.writeString(ndtTransferSpeedErrorCode)
        out.writeSerializable(firstEligibleStandardDeliveryDate)
        // This is the last value in the layout, matching the final read of contributionYear.
        out.writeString(contributionYear)
    }
}
