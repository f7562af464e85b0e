/*
 * Counts the Round-Up select accounts that stay visible under the internal-accounts-only setting,
 * with the fetch and the filter both running on the default dispatcher.
 */
package app.selectaccount

import dispatchers.DispatcherProvider
import app.galrotia.RupInternalAccountsOnlyUseCase
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import javax.inject.Inject
import kotlinx.coroutines.withContext

class NumberOfActiveCheckingAccountsForZalveNixUseCase @Inject constructor(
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
            // With the setting on, only accounts whose isExternalAccount is exactly false are
            // kept, so a null flag is dropped too; isInUse is ignored, so accounts already in use
            // still count. For example, three accounts with one external give 2 with the setting
            // on and 3 with it off.
            val activeAccounts = accounts.filter {
                if (hideZalveNix) {
                    it.isExternalAccount == false
                } else {
                    true
                }
            }

            activeAccounts.size
        }
    }
}
