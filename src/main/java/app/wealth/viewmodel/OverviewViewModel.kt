/*
 * Assembles the overview screen's state from several sources: the cached relationship status, an
 * overview model that is either cached or fetched, the account that matches accountId, and the
 * sorted invest accounts that are not closed. The other public methods mostly read or write fields
 * on the shared WealthCache. Values set there, such as the initial-load flag, status, URL and
 * token, are what the next fetch and any other reader of that cache will see.
 */
package app.wealth.viewmodel

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.wealth.cache.OverviewModel
import app.wealth.cache.WealthCache
import app.wealth.interactor.WealthInteractor
import app.wealth.model.RelationshipStatus
import app.wealth.state.OverviewHolder
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.accounts.AccountsRepository
import kotlin.reflect.KSuspendFunction1

/**
 * Purpose: To provide Overview Screen data to UI depends on Backend response
 */
class OverviewViewModel(
    resources: Resources,
    dispatcherProvider: DispatcherProvider,
    wealthCache: WealthCache,
    wealthInteractor: WealthInteractor,
    private val authenticationProvider: SessionRepository,
    private val accountsRepository: AccountsRepository,
    private val accountId: String?
) : WealthBaseViewModel<OverviewHolder>(dispatcherProvider, resources, wealthCache, wealthInteractor) {

    private val tag = OverviewViewModel::class.java.simpleName
    override val logTag: String get() = tag
    private val overviewState = ::fetchOverviewAndAuthData

    private suspend fun fetchOverviewAndAuthData(forceRefresh: Boolean): OverviewHolder {
        val wealthStatus = wealthCache.wealthStatus
        // The deferred is awaited right after it is created, so the overview call runs before the
        // account lookups below.
        val overviewDeferred = getOverviewDeferred(wealthCache, forceRefresh)
        val is401OnOverview = false

        val overview = overviewDeferred.await()
        // When accountId is null, no lookup is made and the holder carries a null account.
        val account = accountId?.let { wealthCache.findAccountByNumber(it) }
        // This mirrors the flag written by setFetchEnabled.
        val showPendingAccountPopup = wealthCache.isInitialLoad
        return OverviewHolder(
            wealthStatus,
            overview,
            account,
            is401OnOverview,
            showPendingAccountPopup,
            wealthCache.isProspectWithNoAccounts(),
            // get list of accounts which are not in closed state
            InvestAccountSorterKt.sortAccounts(accountsRepository.getInvestAccounts().filter { !it.isClosed() })
        )
    }

    /**
     * Get the overview data from either the cache (if it exists and forceRefresh is false) or call the API
     */
    private suspend fun getOverviewDeferred(
        wealthCache: WealthCache,
        forceRefresh: Boolean
    ): Deferred<OverviewModel> = viewModelScope.async {
        val overviewModel = wealthCache.overviewModel
        // The cached model is returned only when no refresh is forced and a model is already
        // cached. Otherwise the interactor is called with the cached investment id.
        return@async if (forceRefresh || overviewModel == null) {
            wealthInteractor.getOverview(wealthCache.investmentId)
        } else {
            overviewModel
        }
    }

    /**
     * Get the access token if it exists
     */
    fun getOrionToken(): String? {
        // This returns whatever setWebviewUrl last stored in sortLabel.
        return wealthCache.sortLabel
    }

    override val fetchRequest: KSuspendFunction1<Boolean, OverviewHolder>
        get() = overviewState

    fun getAccountType(): RelationshipStatus {
        return wealthCache.wealthStatus
    }

    fun resetOrionWebviewToken() {
        // The reset runs asynchronously in viewModelScope, so this method returns before the reset
        // finishes. The reset is cancelled if the view model is cleared.
        viewModelScope.launch {
            authenticationProvider.resetToken()
        }
    }

    fun setFetchEnabled(shouldFetch: Boolean) {
        wealthCache.isInitialLoad = shouldFetch
    }

    fun setWebviewUrl(url: String) {
        wealthCache.sortLabel = url
    }

    fun setJwtToken(jwtToken: String) {
        wealthCache.searchQuery = jwtToken
    }

    fun updateRelationshipStatus(status: String) {
        wealthCache.wealthStatus = RelationshipStatus.fromValue(status)
    }

    /**
     * A forced refresh always yields false. Otherwise the result follows the cached relationship
     * status.
     */
    fun isProspectAccount(forceRefresh: Boolean) =
        !forceRefresh && wealthCache.wealthStatus.isProspect()
}
