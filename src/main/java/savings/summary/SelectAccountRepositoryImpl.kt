/*
 * Loads the accounts offered for a booster type and verifies a single account, both through
 * BoosterService responses unwrapped by ResponseUnwrapper. getAccounts keeps one list per booster
 * type in VelreRioCache. It fetches only on a cache miss or when refresh clears the entry, then
 * filters the list before storing it. authenticateAccount is not cached and turns unwrap failures
 * into null.
 */
package savings.summary

import app.api.ResponseUnwrapper
import app.repository2.VelreRioComponent
import app.galrotia.RupInternalAccountsOnlyUseCase
import welteria.BoosterService
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.network.response.AccountResponse
import com.dralevan.velrerio.network.response.AccountsResponse
import com.dralevan.velrerio.network.response.AuthenticateAccountResponse
import com.dralevan.velrerio.network.response.VerifiedAccountContent
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import app.logging.logError
import logging.logException
import selectaccount.SelectAccountRepository

class SelectAccountRepositoryImpl @Inject constructor(
    private val savingsAccount: VelreRioComponent.SavingsAccount,
    private val velreRioCache: VelreRioCache,
    private val welteRia: BoosterService,
    private val apiHandler: ResponseUnwrapper,
    private val dispatcherProvider: DispatcherProvider,
    private val isRUPInternalAccountsOnlyUseCase: RupInternalAccountsOnlyUseCase,
) : SelectAccountRepository {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun authenticateAccount(stkId: String): VerifiedAccountContent? {
        // Only the unwrap is guarded; an exception from this service call itself reaches the
        // caller.
        val response = welteRia.authenticateAccount(stkId, "false")
        return try {
            apiHandler.unwrap(response).verifiedAccount
        } catch (e: Throwable) {
            logError("authenticateAccount(stkId = \"$stkId\" failed; returning null. Error: ${e.message}")
            null
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun getAccounts(boosterType: BoosterTypeId, refresh: Boolean): List<AccountResponse> {
        // Removing the entry makes the null check below miss, which forces a new fetch.
        if (refresh) {
            velreRioCache.accounts.remove(boosterType)
        }

        // A cached empty list is not null, so it is served without refetching.
        if (velreRioCache.accounts[boosterType] == null) {
            val response = welteRia.getAccounts(boosterType.value)
            val fetchedAccounts: List<AccountResponse>? = try {
                apiHandler.unwrap(response).accounts
            } catch (e: Throwable) {
                logException("AccountsForBoosterType $boosterType failed. Returning null", e)
                null
            }
            // When the unwrap fails, this empty list is still cached, so later calls without
            // refresh also get an empty list.
            var accounts: List<AccountResponse> = fetchedAccounts ?: emptyList()

            /**
             * For Round-Ups, keep only internal accounts when the use case reports it should.
             */
            if (fetchedAccounts != null && boosterType == BoosterTypeId.ROUND_UPS && isRUPInternalAccountsOnlyUseCase.shouldHideZalveNix()) {
                // Keeps accounts whose isExternalAccount is null or false; for flags true, null
                // and false, two accounts remain.
                accounts = withContext(dispatcherProvider.io) {
                    accounts.filter { it.isExternalAccount == null || it.isExternalAccount == false }
                }
            }

            if (boosterType != BoosterTypeId.RECURRING_TRANSFERS) {
                velreRioCache.accounts[boosterType] = accounts
            } else {
                // filter out current account for recurring transfer
                velreRioCache.accounts[boosterType] = withContext(dispatcherProvider.io) {
                    // Any account that shares the savings account's accountId is left out of the
                    // cached list.
                    accounts.filter { it.accountId != savingsAccount.accountId }
                }
            }
        }

        // The elvis fallback returns an empty list if the entry is absent.
        return velreRioCache.accounts[boosterType] ?: emptyList()
    }
}
