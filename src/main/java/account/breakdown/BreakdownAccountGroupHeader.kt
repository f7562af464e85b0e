/*
 * Describes a section header row in the breakdown list: a title, an optional total, an account
 * count and an outage flag. equals and hashCode compare and mix the same four fields, so two
 * headers with equal data count as the same item.
 */
package account.breakdown

import java.math.BigDecimal
import app.account.display.AccountType3

class BreakdownAccountGroupHeader(
    val title: String,
    val totalBalance: BigDecimal?,
    val numberOfAccounts: Int,
    val isOutage: Boolean,
) : BalanceItem(AccountType3.ACCOUNT_GROUP_HEADER) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BreakdownAccountGroupHeader) return false

        if (title != other.title) return false
        if (totalBalance != other.totalBalance) return false
        if (numberOfAccounts != other.numberOfAccounts) return false
        if (isOutage != other.isOutage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null total counts as 0 in the hash, so headers without a total differ only by their
        // other fields.
        result = 31 * result + (totalBalance?.hashCode() ?: 0)
        result = 31 * result + numberOfAccounts
        result = 31 * result + if (isOutage) 1 else 0
        return result
    }

    override fun toString(): String {
        return "BreakdownAccountGroupHeader(title=$title, totalBalance=$totalBalance, numberOfAccounts=$numberOfAccounts, isOutage=$isOutage)"
    }
}
