/*
 * Holds a booster's accrued, actual accrued and trigger amounts, its transaction limit and the
 * transaction items behind them. These fields are split into a variant tied to a transfer date and
 * a variant without one. The base equals and hashCode cover all six shared fields. Each subclass's
 * equals first requires the same subclass and then defers to the base, and the dated variant also
 * compares its date. A dated group and an undated group are therefore never equal, even when all
 * shared fields match.
 */
package app.booster2

import java.math.BigDecimal
import java.util.Date

sealed class BoosterActivityTransfers(
    private val boosterId: String,
    private val accruedAmount: BigDecimal,
    val actualAccruedAmount: BigDecimal,
    private val triggerAmount: BigDecimal,
    val transactionLimit: BigDecimal,
    val items: List<TransactionHistoryItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoosterActivityTransfers) return false
        if (boosterId != other.boosterId) return false
        // BigDecimal equality is scale-sensitive, so 5.0 and 5.00 count as different amounts here.
        if (accruedAmount != other.accruedAmount) return false
        if (actualAccruedAmount != other.actualAccruedAmount) return false
        if (triggerAmount != other.triggerAmount) return false
        if (transactionLimit != other.transactionLimit) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = boosterId.hashCode()
        result = 31 * result + accruedAmount.hashCode()
        result = 31 * result + actualAccruedAmount.hashCode()
        result = 31 * result + triggerAmount.hashCode()
        result = 31 * result + transactionLimit.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    class DatedTransferGroup(
        val transferDate: Date,
        boosterId: String,
        accruedAmount: BigDecimal,
        actualAccruedAmount: BigDecimal,
        triggerAmount: BigDecimal,
        transactionLimit: BigDecimal,
        items: List<TransactionHistoryItem>
    ): BoosterActivityTransfers(
        boosterId,
        accruedAmount,
        actualAccruedAmount,
        triggerAmount,
        transactionLimit,
        items
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DatedTransferGroup) return false
            if (!super.equals(other)) return false
            if (transferDate != other.transferDate) return false
            return true
        }

        /**
         * Adds the transfer date to the base hash to stay consistent with the date check in
         * equals.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + transferDate.hashCode()
            return result
        }
    }

    /**
     * The constructor takes triggerAmount before actualAccruedAmount, unlike the base and the
     * dated variant. Positional callers must follow this order, while the super call passes the
     * values in base order.
     */
    class UndatedTransferGroup(
        boosterId: String,
        accruedAmount: BigDecimal,
        triggerAmount: BigDecimal,
        actualAccruedAmount: BigDecimal,
        transactionLimit: BigDecimal,
        items: List<TransactionHistoryItem>
    ): BoosterActivityTransfers(
        boosterId,
        accruedAmount,
        actualAccruedAmount,
        triggerAmount,
        transactionLimit,
        items
    ) {
        /**
         * This class inherits the base hashCode, which stays consistent because equals adds no
         * fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UndatedTransferGroup) return false
            if (!super.equals(other)) return false
            return true
        }
    }
}
