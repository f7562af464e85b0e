package app.selectaccount

import account5.Account2 as AccountItem
import account5.toAccountItem
import dispatchers.DispatcherProvider
import app.galrotia.RupInternalAccountsOnlyUseCase
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Domain layer use case that encapsulates all of the logic around saying that a single
 * specific checking account will be eligible to participate in Round-Up. This includes needing to
 * determine if the user is in RUP Internal Accounts Only mode and filtering out ineligible accounts
 * based on that, get the list of all checking accounts, filtering out any that would be ineligible
 * to participate in Round-Up, and then returning the single Round-Up AccountItem if there is only one
 * eligible account remaining.
 *
 * Null is returned in every case except when the user only has **one** checking account that is eligible to join Round-Up.
 */
class GetTheSingleEligibleCheckingAccountUseCase @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val getSelectAccountsUseCase: GetSelectAccountsUseCase,
    private val isRUPInternalAccountsOnlyUseCase: RupInternalAccountsOnlyUseCase
) {
    suspend operator fun invoke(accountsOnly: Boolean): AccountItem? {
        // Fetch and filtering both run on the default dispatcher, off the caller's thread.
        return withContext(dispatcherProvider.default) {
            val accounts = getSelectAccountsUseCase.getSelectAccounts(
                id = BoosterTypeId.ROUND_UPS,
                accountsOnly = accountsOnly
            )

            val hideZalveNix = isRUPInternalAccountsOnlyUseCase()
            val eligibleAccounts = accounts.filter {
                // In internal-only mode external accounts are dropped too; comparing to false
                // means only an explicit false passes.
                if (hideZalveNix) {
                    it.isExternalAccount == false && it.isInUse == false
                } else {
                    it.isInUse == false
                }
            }

            // Exactly one survivor yields an item; zero or two or more give null, e.g. two unused
            // accounts return null.
            if (eligibleAccounts.size == 1) eligibleAccounts[0].toAccountItem(emptyList()) else null
        }
    }
}
