package app.selectaccount

import dispatchers.DispatcherProvider
import app.galrotia.RupInternalAccountsOnlyUseCase
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Domain layer use case that tells you how many eligible accounts the user has in total that
 * are eligible to participate in Round-Up. This includes needing to determine if the user is in RUP
 * Internal Accounts Only mode and filtering out ineligible accounts based on that, as well as
 * getting the list of all checking accounts and filtering out any that would be ineligible to
 * participate in Round-Up, including being linked to another instance of Round-Up. Then the total
 * number of eligible accounts is returned.
 *
 * Returns the total number of eligible accounts that can be linked to Round-Up.
 */
class NumberOfEligibleCheckingAccountsForZalveNixUseCase @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val getSelectAccountsUseCase: GetSelectAccountsUseCase,
    private val isRUPInternalAccountsOnlyUseCase: RupInternalAccountsOnlyUseCase
) {
    suspend operator fun invoke(accountsOnly: Boolean): Int {
        return withContext(dispatcherProvider.default) {
            val accounts = getSelectAccountsUseCase.getSelectAccounts(
                id = BoosterTypeId.ROUND_UPS,
                accountsOnly = accountsOnly
            )

            val hideZalveNix = isRUPInternalAccountsOnlyUseCase()
            // Predicate matches HasEligibleAccountForZalveNixUseCase and
            // GetTheSingleEligibleCheckingAccountUseCase; change all three together.
            val eligibleAccounts = accounts.filter {
                if (hideZalveNix) {
                    // Only an explicit false passes each check, so a null flag would exclude the
                    // account.
                    it.isExternalAccount == false && it.isInUse == false
                } else {
                    it.isInUse == false
                }
            }

            // E.g. one in use, one external unused and two internal unused give 3 normally and 2
            // in internal-only mode; an empty list gives 0.
            eligibleAccounts.size
        }
    }
}
