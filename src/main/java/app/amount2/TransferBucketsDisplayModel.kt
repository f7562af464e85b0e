/*
 * Immutable snapshot of what a transfer-buckets screen shows: the chosen account and its label,
 * the amount and whether it exceeds the available balance, the bucket list, messages and
 * save-button flags.
 */
package app.amount2

import androidx.lifecycle.LiveData
import transfers.model.AccountSelection
import com.dralevan.MobileBanking.transfers.model.TransferBucket
import com.dralevan.lib.bank.accounts.domain.model.Account
import java.math.BigDecimal

/**
 * Every field except transferBucketsDataState has a default, so callers must pass that LiveData;
 * the defaults give zero amount, no account or buckets, disabled saving and immediate transfer.
 */
data class TransferBucketsDisplayModel(
    val flowType: AccountSelection = AccountSelection.NONE,
    val pageTitle: String? = null,
    val pageInfo: String? = null,
    val account: Account? = null,
    val accountLabel: String? = null,
    val transferAmount: BigDecimal = BigDecimal.ZERO,
    val isTransferAmountExceedsAvailableBalance: Boolean = false,
    val isTransferAmountEditable: Boolean = false,
    val buckets: List<TransferBucket>? = null,
    val bucketsErrorMessage: String? = null,
    val bucketsSuccessMessage: String? = null,
    val saveButtonName: String? = null,
    val transferAccountInfoMessage: String? = null,
    val transferBucketsDataState: LiveData<AmountComparison>,
    val isSaveButtonEnabled: Boolean = false,
    val isImmediateTransfer: Boolean = true
)
