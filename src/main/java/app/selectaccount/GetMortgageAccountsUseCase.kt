/*
 * Fetches the account summaries from AccountsRepository and keeps only those whose account type is
 * MORTGAGE, in the order the repository returns them.
 */
package app.selectaccount

import accounts.model.AccountInfo
import app.accounts.AccountsRepository
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import javax.inject.Inject

class GetMortgageAccountsUseCase @Inject constructor(
    private val accountsRepository: AccountsRepository
) {
    fun getMortgageAccounts(): List<AccountInfo> {
        return accountsRepository.getAccountSummaries().filter { it.accountType == AccountType.MORTGAGE }
    }
}
