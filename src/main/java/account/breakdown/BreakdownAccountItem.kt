/*
 * A data row for one account type in a balance breakdown; its parent BalanceItem is always typed
 * ACCOUNT_SUB_HEADER.
 */
package account.breakdown

import java.math.BigDecimal
import app.account.display.AccountType3

data class BreakdownAccountItem(
    val accountType: AccountType3,
    val totalBalance: BigDecimal,
    val hasActiveAccounts: Boolean,
    val numberOfAccounts: Int,
    val position: Int,
    val isOutage: Boolean = false
) : BalanceItem(AccountType3.ACCOUNT_SUB_HEADER)
