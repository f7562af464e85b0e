/*
 * Holds the mutable state of a transfer being set up or edited: both accounts, the amount, bucket
 * lists, the schedule, the speed and edit-series data. It answers yes/no questions about that
 * state, and the predicates build on one another. The internal/external checks use each account's
 * isExternalAccount, recurring versus one-time compares frequency against a fixed label, and
 * getEditType combines seriesType with the private transfer-kind check. Parcelling is
 * hand-written, so the private Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and a new field must be added at the same position in both.
 */
package com.dralevan.MobileBanking.transfers.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.common.utilities.DateUtilities as DateUtils
import java.math.BigDecimal
import java.util.Date
import transfers.model.TransferKind
import transfers.model.TransferSeriesType

/**
 * Every property has a default, so the no-argument constructor used by the Parcel constructor
 * gives an empty request that is then filled field by field.
 */
@Keep
data class TransferRequest(
    var fromAccount: Account2? = null,
    var toAccount: Account2? = null,
    var amount: BigDecimal? = null,
    var fromAccountBuckets: List<TransferBucket>? = null,
    var toAccountBuckets: List<TransferBucket>? = null,
    var contributionYear: String? = null,
    var frequency: String? = null,
    var deliveryDate: Date? = null,
    var noteToSelf: String? = null,
    var duration: String? = null,
    var amountLimit: BigDecimal? = null,
    var finalDeliveryDate: Date? = null,
    var number: String? = null,
    var transferSpeed: String? = null,
    var transferSpeedMsg: String? = null,
    var transferMinDate: Date? = null,
    var firstEligibleStandardDeliveryDate: Date? = null,
    var transferId: String? = null,
    var nDTTransferSpeedForEditTransfer: List<NDTTransferSpeed> = emptyList(),
    var seriesType: String? = null,
    var nDTTransferSpeedErrorCode: String = "",
    var confirmationNumber: String? = null,
    var transferFees: String? = null,
    var isEditTransferMode: Boolean = false
) : Parcelable {

    fun isAmountExceedsAvailableBalance(): Boolean {
        return amount?.let {
            // True only when a source account is chosen, it is not external, and the amount is
            // strictly above its available balance; for example, 100.00 against 99.99 gives true,
            // while 100 against 100.00 gives false because compareTo ignores scale.
            if (isFromAccountSelected() && !isFromAccountExternal() && it.compareTo(fromAccount?.availableBalanceAmount) > 0)
                true
            else false
        } ?: false
    }

    fun isAmountSelected(): Boolean {
        return amount != null
    }

    fun isBucketsDataAvailable(): Boolean {
        // Counts as available as soon as either list is non-null, even if that list is empty.
        return isFromAccountBucketsSelected() || isToAccountBucketsSelected()
    }

    fun isExternalRecurring(): Boolean {
        // A null frequency makes isRecurringTransfer false, so an unscheduled request is never
        // external recurring.
        return !isInternalTransfer() && isRecurringTransfer()
    }

    fun isExternalTransfer(): Boolean {
        return isFromAccountExternal() || isToAccountExternal()
    }

    fun isFromAccountBucketsSelected(): Boolean {
        return fromAccountBuckets != null
    }

    fun isFromAccountExternal(): Boolean {
        return fromAccount?.isExternalAccount() ?: false
    }

    fun isFromAccountInvestAndManagedAndNonIRA(): Boolean {
        fromAccount?.let {
            // True only for a managed-investment account with the MANAGED type that is not pending
            // review; a missing account or any other combination returns false.
            if (it.isManagedInvestment() &&
                it.managementType == Account2.ManagementType.MANAGED
                && !it.pendingReview
            ) {
                return true
            }
        } ?: run {
            return false
        }
        return false
    }

    fun isFromAccountSavingsAndHasBuckets(): Boolean {
        // Any null along the summary chain, or a count of zero, gives false.
        return fromAccount?.stkSummary?.bucketSummary?.count?.let { it > 0 } ?: false
    }

    fun isFromAccountSelected(): Boolean {
        return fromAccount != null
    }

    fun isImmediateTransfer(): Boolean {
        return isImmediateTransfer(deliveryDate)
    }

    fun isInternalRecurring(): Boolean {
        return isInternalTransfer() && isRecurringTransfer()
    }

    fun isInternalTransfer(): Boolean {
        // Also true when both accounts are unset, since a missing account is not treated as
        // external.
        return !isFromAccountExternal() && !isToAccountExternal()
    }

    fun isInvestTransfer(): Boolean {
        return (fromAccount?.isManagedInvestment() ?: false)
                || (toAccount?.isManagedInvestment() ?: false)
    }

    fun isOneTimeTransfer(): Boolean {
        // Comparison ignores case, so "ONE TIME TRANSFER" also matches.
        return frequency?.equals("One time transfer", true) ?: false
    }

    fun isRecurringTransfer(): Boolean {
        // A null frequency gives false here as well as in isOneTimeTransfer, so a request can be
        // neither one-time nor recurring.
        return frequency?.equals("One time transfer", true)?.not() ?: false
    }

    fun isSelfDirected(): Boolean {
        // The when subject is compared with each branch value, so this matches if either account's
        // managementType equals SELF_DIRECTED, and it is false when both are null.
        return when (Account2.ManagementType.SELF_DIRECTED) {
            toAccount?.managementType,
            fromAccount?.managementType -> true
            else -> return false
        }
    }

    fun isToAccountBucketsSelected(): Boolean {
        return toAccountBuckets != null
    }

    fun isToAccountExternal(): Boolean {
        return toAccount?.isExternalAccount() ?: false
    }

    fun isToAccountIsInvestAndIRADeposit(): Boolean {
        toAccount?.let {
            // True when the destination is a managed investment with pendingReview set; a missing
            // account returns false.
            if (it.isManagedInvestment() && it.pendingReview) {
                return true
            }
        } ?: run {
            return false
        }
        return false
    }

    fun isToAccountSavingsAndHasBuckets(): Boolean {
        return toAccount?.stkSummary?.bucketSummary?.count?.let { it > 0 } ?: false
    }

    fun isToAccountSelected(): Boolean {
        return toAccount != null
    }

    fun isImmediateTransfer(selectedDate: Date?): Boolean {
        // Delegates to DateUtils.isToday; a null date counts as not immediate.
        return selectedDate?.let { DateUtils.isToday(it) } ?: false
    }

    fun getEditType(): TransferSeriesType? {
        var type: TransferSeriesType? = null
        // Kotlin's nullable equals is case-sensitive and returns false for a null seriesType, so
        // the result is null. SERIES maps by kind to EXTERNAL_SERIES or INTERNAL_SERIES, and NEXT
        // maps only for external transfers; internal NEXT and any other value also return null.
        if (seriesType.equals("EDIT TRANSFER SERIES"))
            type = if (getTransferType() == TransferKind.EXTERNAL) TransferSeriesType.EXTERNAL_SERIES else TransferSeriesType.INTERNAL_SERIES
        else if (seriesType.equals("EDIT TRANSFER NEXT") && getTransferType() == TransferKind.EXTERNAL)
            type = TransferSeriesType.EXTERNAL_NEXT

        return type
    }

    private fun getTransferType(): TransferKind {
        // Reports EXTERNAL only when both accounts are set and one is external; if either is
        // missing it falls to INTERNAL, unlike isExternalTransfer, which needs only one external
        // side.
        fromAccount?.let { fa ->
            toAccount?.let { ta ->
                if (fa.isExternalAccount() || ta.isExternalAccount()) {
                    return TransferKind.EXTERNAL
                }
            }
        }
        return TransferKind.INTERNAL
    }


    /* -------------------> PARCELABLE CODE -------------------> */

    private constructor(p: Parcel) : this() {
        // Each read below mirrors the write at the same position in writeToParcel.
        fromAccount = p.readParcelable(TransferRequest::class.java.classLoader)
        toAccount = p.readParcelable(TransferRequest::class.java.classLoader)
        amount = p.readSerializable() as BigDecimal?
        fromAccountBuckets = if (p.readInt() == 0)
            null
        else
            ArrayList<TransferBucket>().apply {
                // The range end calls readInt once, so the count is consumed before the first
                // bucket is read.
                for (i in 0 until p.readInt()) add(TransferBucket.CREATOR.createFromParcel(p))
            }
        toAccountBuckets = if (p.readInt() == 0)
            null
        else
            ArrayList<TransferBucket>().apply {
                for (i in 0 until p.readInt()) add(TransferBucket.CREATOR.createFromParcel(p))
            }
        contributionYear = p.readString()
        frequency = p.readString()
        deliveryDate = p.readSerializable() as Date?
        noteToSelf = p.readString()
        duration = p.readString()
        amountLimit = p.readSerializable() as BigDecimal?
        finalDeliveryDate = p.readSerializable() as Date?
        number = p.readString()
        transferSpeed = p.readString()
        transferSpeedMsg = p.readString()
        transferMinDate = p.readSerializable() as Date?
        firstEligibleStandardDeliveryDate = p.readSerializable() as Date?
        transferId = p.readString()
        // This list is non-null, so there is no flag: just a count followed by the items.
        nDTTransferSpeedForEditTransfer = ArrayList<NDTTransferSpeed>().apply {
            for (i in 0 until p.readInt()) add(NDTTransferSpeed.CREATOR.createFromParcel(p))
        }
        seriesType = p.readString()
        // Relies on writeToParcel always writing this non-null string; a parcel holding null at
        // this position would throw here.
        nDTTransferSpeedErrorCode = p.readString()!!
        confirmationNumber = p.readString()
        transferFees = p.readString()
        // The boolean is stored as an int, 1 for true and 0 for false.
        isEditTransferMode = (p.readInt() != 0)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(fromAccount, flags)
        out.writeParcelable(toAccount, flags)
        // BigDecimal and Date values go through Java serialization, which accepts null and is read
        // back with nullable casts.
        out.writeSerializable(amount)
        // Writes the 0/1 presence flag, then the size and each bucket, matching the constructor's
        // read.
        if (fromAccountBuckets == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(fromAccountBuckets!!.size)
            for (b in fromAccountBuckets!!)
                b.writeToParcel(out, flags)
        }
        if (toAccountBuckets == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(toAccountBuckets!!.size)
            for (b in toAccountBuckets!!)
                b.writeToParcel(out, flags)
        }
        out.writeString(contributionYear)
        out.writeString(frequency)
        out.writeSerializable(deliveryDate)
        out.writeString(noteToSelf)
        out.writeString(duration)
        out.writeSerializable(amountLimit)
        out.writeSerializable(finalDeliveryDate)
        out.writeString(number)
        out.writeString(transferSpeed)
        out.writeString(transferSpeedMsg)
        out.writeSerializable(transferMinDate)
        out.writeSerializable(firstEligibleStandardDeliveryDate)
        out.writeString(transferId)
        // Count first, then each speed, as the constructor expects.
        out.writeInt(nDTTransferSpeedForEditTransfer.size)
        for (s in nDTTransferSpeedForEditTransfer)
            s.writeToParcel(out, flags)
        out.writeString(seriesType)
        out.writeString(nDTTransferSpeedErrorCode)
        out.writeString(confirmationNumber)
        out.writeString(transferFees)
        out.writeInt(if (isEditTransferMode) 1 else 0)
    }

    override fun describeContents(): Int {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferRequest> {
            override fun createFromParcel(parcel: Parcel): TransferRequest {
                return TransferRequest(parcel)
            }

            override fun newArray(size: Int): Array<TransferRequest?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
