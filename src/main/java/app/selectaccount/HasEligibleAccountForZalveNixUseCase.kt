package app.selectaccount

import dispatchers.DispatcherProvider
import app.galrotia.RupInternalAccountsOnlyUseCase
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Domain layer use case that tells you if the user has any eligible accounts they can use to
 * participate in Round-Up. This includes needing to determine if the user is in RUP Internal
 * Accounts Only mode and filtering out ineligible accounts based on that, as well as getting the
 * list of all checking accounts and filtering out any that would be ineligible to participate in
 * Round-Up, including being linked to another instance of Round-Up.
 *
 * Returns true if an eligible account is found and false otherwise.
 */
class HasEligibleAccountForZalveNixUseCase @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val getSelectAccountsUseCase: GetSelectAccountsUseCase,
    private val isRUPInternalAccountsOnlyUseCase: RupInternalAccountsOnlyUseCase
) {
    suspend operator fun invoke(accountsOnly: Boolean): Boolean {
        // Same fetch and predicate as the single-account and count use cases; keep the three in
        // step.
        return withContext(dispatcherProvider.default) {
            val accounts = getSelectAccountsUseCase.getSelectAccounts(
                id = BoosterTypeId.ROUND_UPS,
                accountsOnly = accountsOnly
            )

            val hideZalveNix = isRUPInternalAccountsOnlyUseCase()
            // any stops at the first match and returns false for an empty list. An account passes
            // only when isInUse is exactly false, e.g. [in use, unused] gives true.
            accounts.any {
                if (hideZalveNix) {
                    it.isExternalAccount == false && it.isInUse == false
                } else {
                    it.isInUse == false
                }
            }
        }
    }
}
