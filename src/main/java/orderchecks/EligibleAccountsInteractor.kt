/*
 * Filters the account manager's standard accounts down to those that are neither external nor
 * closed and are checking or money market accounts. That list is wrapped in a single
 * AccountListState.
 */
package orderchecks

import accounts.listitems.AccountListState
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import javax.inject.Inject

/** The open internal checking and money market accounts, for which checks can be ordered. */
class EligibleAccountsInteractor @Inject constructor(private val accountsManager: AccountsManager) {
    fun eligibleAccounts(): List<Account2> = accountsManager.standardAccounts.filter {
        !it.isExternalAccount && !it.isClosed &&
            (it.accountType == AccountType.CHECKING || it.accountType == AccountType.MONEYMARKETS)
    }

    /**
     * Always a one-element list: an empty eligible list still yields one state.
     */
    fun accountListStates(): List<AccountListState> = listOf(AccountListState(eligibleAccounts()))
}
