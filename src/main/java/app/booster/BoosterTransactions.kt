/*
 * Models booster transactions as a sealed pair of posted and pending variants that share an
 * accrued amount, a truncation flag, a status and a history. Each variant overrides equals,
 * hashCode and toString. It first checks its own type, then hands the shared fields to the base,
 * then compares its extra fields. Two objects are equal only when they are the same variant and
 * every listed field matches.
 */
package app.booster

import app.booster2.TransactionHistoryItem
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTransactionStatus
import java.math.BigDecimal
import java.util.Date

sealed class BoosterTransactions(
    val accruedAmount: BigDecimal,
    private val amountTruncated: Boolean,
    val transactionStatus: BoosterTransactionStatus,
    val transactionHistory: List<TransactionHistoryItem>
) {
    class PostedTransactions(
        val transferDate: Date,
        val transactionGroupId: String,
        accruedAmount: BigDecimal,
        isAmountTruncated: Boolean,
        boosterTransactionStatus: BoosterTransactionStatus,
        transactionHistory: List<TransactionHistoryItem>
    ) : BoosterTransactions(accruedAmount, isAmountTruncated, boosterTransactionStatus, transactionHistory) {
        /**
         * Prints the variant's own fields and then the base description, as in Posted(...):
         * BoosterTransactions(...).
         */
        override fun toString(): String =
            "Posted(transferDate=$transferDate, transactionGroupId='$transactionGroupId'): ${super.toString()}"

        /**
         * Requires the same variant, so a posted and a pending transaction never compare equal,
         * even with identical shared fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PostedTransactions) return false
            if (!super.equals(other)) return false

            if (transferDate != other.transferDate) return false
            if (transactionGroupId != other.transactionGroupId) return false

            return true
        }

        /**
         * Seeds with the base hash and folds in each extra field with the multiplier 31, which
         * keeps the hash consistent with equals.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + transferDate.hashCode()
            result = 31 * result + transactionGroupId.hashCode()
            return result
        }
    }

    class PendingTransactions(
        private val pendingAccrualAmount: BigDecimal,
        accruedAmount: BigDecimal,
        isAmountTruncated: Boolean,
        boosterTransactionStatus: BoosterTransactionStatus,
        transactionHistory: List<TransactionHistoryItem>
    ) : BoosterTransactions(accruedAmount, isAmountTruncated, boosterTransactionStatus, transactionHistory) {
        override fun toString(): String =
            "Pending(pendingAccrualAmount=$pendingAccrualAmount): ${super.toString()}"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingTransactions) return false
            if (!super.equals(other)) return false

            // BigDecimal equality includes scale, so pending amounts of 1.0 and 1.00 count as
            // different.
            if (pendingAccrualAmount != other.pendingAccrualAmount) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + pendingAccrualAmount.hashCode()
            return result
        }
    }

    /**
     * Compares only the shared fields; each subclass calls this after its own type check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoosterTransactions) return false

        if (accruedAmount != other.accruedAmount) return false
        if (amountTruncated != other.amountTruncated) return false
        if (transactionStatus != other.transactionStatus) return false
        if (transactionHistory != other.transactionHistory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accruedAmount.hashCode()
        result = 31 * result + amountTruncated.hashCode()
        result = 31 * result + transactionStatus.hashCode()
        result = 31 * result + transactionHistory.hashCode()
        return result
    }

    /**
     * The private truncation flag is exposed only here and through equals and hashCode.
     */
    override fun toString(): String =
        "BoosterTransactions(accruedAmount=$accruedAmount, isAmountTruncated=$amountTruncated, boosterTransactionStatus=$transactionStatus, transactionHistory=$transactionHistory)"
}
