package app.accountrepository

import app.api.ResponseUnwrapper
import com.dralevan.velrerio.network.response.AccountResponse
import com.dralevan.velrerio.network.response.VerifiedAccountContent
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext
import welteria.BoosterService

/**
 * The core component's AccountRepository, on the toolkit accounts service: the accounts a booster
 * can use, and the verification of one of them.
 */
class AccountRepositoryImpl(
    private val api: BoosterService,
    private val dispatcherProvider: DispatcherProvider
) : AccountRepository {

    /**
     * With [accountsOnly] (VelreRioRepository's eligibleSourceAccount, set for the savings boosters),
     * only the accounts that can fund the booster are kept.
     */
    override suspend fun getSelectAccounts(id: BoosterTypeId, accountsOnly: Boolean): List<AccountResponse> =
        withContext(dispatcherProvider.io) {
            val accounts = ResponseUnwrapper.unwrap(api.getAccounts(id.value)).accounts.orEmpty()
            if (accountsOnly) accounts.filter { it.isFundingEligible == true } else accounts
        }

    /** [input] is the toolkit account id, verified without reaggregation as in SelectAccountRepositoryImpl. */
    override suspend fun getVerifiedAccount(input: String): VerifiedAccountContent =
        withContext(dispatcherProvider.io) {
            requireNotNull(ResponseUnwrapper.unwrap(api.authenticateAccount(input, "false")).verifiedAccount) { "verifiedAccount == null" }
        }
}
