/*
 * Passes the booster type id and the accountsOnly flag straight to AccountRepository and returns
 * its account responses unchanged; the call suspends, so callers need a coroutine.
 */
package app.selectaccount

import app.accountrepository.AccountRepository
import com.dralevan.velrerio.network.response.AccountResponse
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import javax.inject.Inject

class GetSelectAccountsUseCase @Inject constructor(
    private val repository: AccountRepository
) {
    suspend fun getSelectAccounts(
        id: BoosterTypeId,
        accountsOnly: Boolean
    ): List<AccountResponse> {
        return repository.getSelectAccounts(id, accountsOnly)
    }
}
