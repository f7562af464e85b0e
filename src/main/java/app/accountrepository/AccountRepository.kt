package app.accountrepository

import com.dralevan.velrerio.network.response.AccountResponse
import com.dralevan.velrerio.network.response.VerifiedAccountContent
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

/**
 * The accounts a booster can use and the verification of an account (written from its callers,
 * app.selectaccount's GetSelectAccountsUseCase and VerifyAccountUseCase).
 */
interface AccountRepository {
    suspend fun getSelectAccounts(id: BoosterTypeId, accountsOnly: Boolean): List<AccountResponse>

    suspend fun getVerifiedAccount(input: String): VerifiedAccountContent
}
