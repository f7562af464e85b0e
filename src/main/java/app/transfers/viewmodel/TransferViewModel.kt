/*
 * Decides whether a transfer request can be submitted, and picks the bucket texts and the
 * confirmation step for it, using only the request, two remote flags and string resources.
 * canSubmitTransfer chains the flag checks with input validation and the savings-bucket check. The
 * bucket button and notice texts both branch on getBucketAllocationState.
 * requiresAdditionalConfirmation combines the invest-limit and balance checks, and no state is
 * kept between calls.
 */
package app.transfers.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.transfer.mapper.TransferFormatter
import app.transfer.mapper.TransferMapper
import transfers.model.AccountSelection
import app.transfers.viewmodel2.TransferLimits
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import featureflags2.FeatureFlagManager
import java.math.BigDecimal
import javax.inject.Inject

class TransferViewModel @Inject constructor(
    private val remoteFlagManager: FeatureFlagManager,
    private val resources: Resources,
) : ViewModel() {

    /**
     * A null request gives false through the == true comparison; otherwise every check must pass,
     * and the invest flag is read only for invest transfers.
     */
    fun canSubmitTransfer(request: TransferRequest?) =
        request?.let {
            isTransfersEnabled() &&
                isTransferInputValid(request) &&
                hasSavingsBuckets(request) &&
                if (it.isInvestTransfer()) isInvestTransferEnabled() else true
        } == true

    /**
     * Internal transfers with a delivery date use the request's own immediate check; external ones
     * are immediate only when their speed message matches the withdraw-immediately string ignoring
     * case, so a null message is false; internal transfers without a date are never immediate.
     */
    fun isImmediateDelivery(request: TransferRequest?): Boolean = request?.let {
        if (it.isInternalTransfer() && it.deliveryDate != null) {
            it.isImmediateTransfer()
        } else if (!it.isInternalTransfer()) {
            it.transferSpeedMsg?.equals(
                resources.getString(R.string.transfer_withdraw_funds_immediately),
                ignoreCase = true,
            ) == true
        } else {
            false
        }
    } == true

    /**
     * Gives the edit text when every side counted by the allocation state already has buckets
     * chosen, otherwise the selection text, and an empty string for NONE; for example,
     * BOTH_ACCOUNTS with only the from side chosen gives the selection text.
     */
    fun getBucketButtonText(request: TransferRequest?): String {
        val fromAccountBucketSelected = request?.isFromAccountBucketsSelected() == true
        val toAccountBucketSelected = request?.isToAccountBucketsSelected() == true
        return when (getBucketAllocationState(request)) {
            AccountSelection.BOTH_ACCOUNTS -> if (fromAccountBucketSelected && toAccountBucketSelected) {
                resources.getString(R.string.transfer_bucket_edit)
            } else {
                resources.getString(R.string.transfer_bucket_selection)
            }
            AccountSelection.FROM_ACCOUNT -> if (fromAccountBucketSelected) {
                resources.getString(R.string.transfer_bucket_edit)
            } else {
                resources.getString(R.string.transfer_bucket_selection)
            }
            AccountSelection.TO_ACCOUNT -> if (toAccountBucketSelected) {
                resources.getString(R.string.transfer_bucket_edit)
            } else {
                resources.getString(R.string.transfer_bucket_selection)
            }
            else -> ""
        }
    }

    /**
     * A side counts only if it is selected and is a savings account with buckets; a null request
     * yields NONE.
     */
    fun getBucketAllocationState(request: TransferRequest?): AccountSelection {
        val isFromAccountSelected =
            (request?.isFromAccountSelected() == true) && (request.isFromAccountSavingsAndHasBuckets() == true)
        val isToAccountSelected =
            (request?.isToAccountSelected() == true) && (request.isToAccountSavingsAndHasBuckets() == true)
        return when {
            isFromAccountSelected && isToAccountSelected -> AccountSelection.BOTH_ACCOUNTS

            isFromAccountSelected -> AccountSelection.FROM_ACCOUNT

            isToAccountSelected -> AccountSelection.TO_ACCOUNT

            else -> AccountSelection.NONE
        }
    }

    /**
     * Same branching as getBucketButtonText but with the notice strings; NONE is listed, so the
     * when covers every AccountSelection value without an else.
     */
    fun getBucketNoticeText(request: TransferRequest?): String {
        val isFromAccountBucketSelected = request?.isFromAccountBucketsSelected() == true
        val isToAccountBucketSelected = request?.isToAccountBucketsSelected() == true
        return when (getBucketAllocationState(request)) {
            AccountSelection.NONE -> ""
            AccountSelection.BOTH_ACCOUNTS -> if (isFromAccountBucketSelected && isToAccountBucketSelected) {
                resources.getString(R.string.transfer_bucket_edit_notice)
            } else {
                resources.getString(R.string.transfer_bucket_selection_notice)
            }
            AccountSelection.FROM_ACCOUNT -> if (isFromAccountBucketSelected) {
                resources.getString(R.string.transfer_bucket_edit_notice)
            } else {
                resources.getString(R.string.transfer_bucket_selection_notice)
            }
            AccountSelection.TO_ACCOUNT -> if (isToAccountBucketSelected) {
                resources.getString(R.string.transfer_bucket_edit_notice)
            } else {
                resources.getString(R.string.transfer_bucket_selection_notice)
            }
        }
    }

    /**
     * An amount above the available balance is rejected only for immediate transfers, so a
     * scheduled transfer of the same amount still passes.
     */
    fun isAmountValid(transferRequest: TransferRequest) = transferRequest.isAmountSelected() &&
        !(transferRequest.isAmountExceedsAvailableBalance() && transferRequest.isImmediateTransfer())

    fun areAccountsSelected(transferRequest: TransferRequest) =
        transferRequest.isFromAccountSelected() && transferRequest.isToAccountSelected()

    /**
     * Both flag reads are resolved with TransferFormatter as the receiver scope; the primary flag
     * gates all transfers, the tertiary one only invest transfers.
     */
    fun isInvestTransferEnabled() = with(TransferFormatter) { remoteFlagManager.isTertiaryFlagSet }

    fun isTransfersEnabled() = with(TransferFormatter) { remoteFlagManager.isPrimaryFlagSet }

    fun hasSavingsBuckets(transferRequest: TransferRequest) =
        transferRequest.isFromAccountSavingsAndHasBuckets() || transferRequest.isToAccountSavingsAndHasBuckets()

    fun isTransferInputValid(transferRequest: TransferRequest) =
        areAccountsSelected(transferRequest) && isAmountValid(transferRequest)

    /**
     * True only for an immediate transfer with chosen from-account buckets that TransferMapper
     * reports as underfunded; null buckets give false.
     */
    fun hasFundedFromBuckets(request: TransferRequest?): Boolean = request != null &&
        request.isImmediateTransfer() && request.isFromAccountBucketsSelected() &&
        request.fromAccountBuckets?.let { TransferMapper.hasUnderfundedBucket(it) } == true

    fun exceedsFromAccountBalance(request: TransferRequest?): Boolean {
        if (request == null) return false
        val amount = request.amount ?: return false
        // A from-account or balance that is null counts as not exceeded.
        val balance = request.fromAccount?.availableBalanceAmount ?: return false
        // compareTo ignores BigDecimal scale, so 100.50 against a balance of 100.5 is equal and
        // not exceeded.
        return amount.compareTo(balance) > 0
    }

    /**
     * Because && binds tighter than ||, the IRA limit applies only to IRA deposits, while the
     * general deposit limit applies to every invest transfer.
     */
    fun isInvestLimitExceeded(request: TransferRequest?): Boolean = request != null &&
        request.isInvestTransfer() && (
        request.isToAccountIsInvestAndIRADeposit() && exceedsIraDepositLimit(
            request.amount,
        ) || exceedsDepositLimit(request.amount)
        )

    /**
     * The elvis binds tighter than >, so a null amount becomes 0 > 0 and never exceeds; an amount
     * equal to the limit does not exceed either.
     */
    fun exceedsIraDepositLimit(amount: BigDecimal?) =
        amount?.compareTo(TransferLimits.iraDepositLimit) ?: 0 > 0

    fun exceedsDepositLimit(amount: BigDecimal?) =
        amount?.compareTo(TransferLimits.depositLimit) ?: 0 > 0

    /**
     * False when an invest limit is exceeded or when an immediate transfer is larger than the
     * from-account balance; an immediate 500 from a balance of 300 gives false, the same amount
     * not delivered immediately gives true.
     */
    fun requiresAdditionalConfirmation(request: TransferRequest?) =
        !isInvestLimitExceeded(request) && !(
            exceedsFromAccountBalance(request) && isImmediateDelivery(
                request,
            )
        )
}
