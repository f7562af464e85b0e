/*
 * Represents one transaction line with its posted date, description, transaction amount and
 * transfer amount, and compares and hashes it as a value over all four fields.
 */
package app.booster2

import java.math.BigDecimal
import java.util.Date

class TransactionHistoryItem(
    val postedDate: Date,
    val description: String,
    val transactionAmount: BigDecimal,
    val transferAmount: BigDecimal
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionHistoryItem) return false
        // Dates must match to the millisecond for two items to be equal.
        if (postedDate != other.postedDate) return false
        if (description != other.description) return false
        // Amounts are compared with BigDecimal equals, so a difference in scale alone, such as 3.0
        // and 3.00, makes two items unequal.
        if (transactionAmount != other.transactionAmount) return false
        if (transferAmount != other.transferAmount) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash combines the fields in the same order that equals checks them, which keeps it
        // consistent with equals.
        var result = postedDate.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + transactionAmount.hashCode()
        result = 31 * result + transferAmount.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransactionHistoryItem(postedDate=$postedDate, description=$description, transactionAmount=$transactionAmount, transferAmount=$transferAmount)"
    }
}
