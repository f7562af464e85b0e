/*
 * Immutable holder for one account's identifiers, its APY as text, its BigDecimal HELOC-available
 * and current balances, and its account type.
 */
package accounts.model

import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import java.math.BigDecimal

data class AccountInfo(
    val accountId: String,
    val accountNumber: String,
    val accountAPY: String,
    val helocAvailableBalance: BigDecimal,
    val currentBalance: BigDecimal,
    val accountType: AccountType
)
