/*
 * Loads the proposal list and, for a chosen or the latest proposal, a proposal file path, and
 * returns both in a ProposalHolder. selectProposal and selectLatestProposal set a one-shot
 * selector and then start a forced fetch. fetchProposals reads that selector, takes the matching
 * branch, and resets the selector to Unselected whether the fetch succeeds or throws. Unselected
 * reads proposals from the cache or the network. The other selectors reuse the cached list and
 * fetch a path only when the wealth status is prospect or unfunded.
 */
package app.wealth.viewmodel

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.account.support.Logger
import dispatchers.DispatcherProvider
import app.wealth.cache.ProposalModel
import app.wealth.cache.WealthCache
import app.wealth.cache.toFileName
import app.wealth.interactor.WealthInteractor
import app.wealth.state.ProposalHolder
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlin.reflect.KSuspendFunction1
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class ProposalsViewModel @Inject constructor(
    dispatcherProvider: DispatcherProvider,
    resources: Resources,
    wealthCache: WealthCache,
    wealthInteractor: WealthInteractor,
    private val authenticationProvider: SessionRepository
) : WealthBaseViewModel<ProposalHolder>(dispatcherProvider, resources, wealthCache, wealthInteractor) {

    @Suppress("PrivatePropertyName")
    private val TAG: String = ProposalsViewModel::class.java.simpleName
    override val logTag: String
        get() = TAG

    /**
     * Read once at the start of fetchProposals and reset there afterwards, so a selection affects
     * only the next fetch.
     */
    var filter: AccountSelector = AccountSelector.Unselected
        private set

    /**
     * Exposed through fetchRequest, and its Boolean arrives as forceFetch.
     */
    private val proposalsFlow: KSuspendFunction1<Boolean, ProposalHolder> = ::fetchProposals


    override val fetchRequest: KSuspendFunction1<Boolean, ProposalHolder>
        get() = proposalsFlow


    fun selectProposal(proposalId: String) {
        filter = AccountSelector.ById(proposalId)
        // forceRefresh only matters in the Unselected branch, so for this selector the list still
        // comes straight from the cache.
        fetchData(forceRefresh = true)
    }

    fun selectLatestProposal() {
        filter = AccountSelector.Selected
        fetchData(forceRefresh = true)
    }

    /**
     * An empty path from the interactor becomes a logged FileNotFoundException, so the fetch fails
     * instead of returning a holder with a blank path.
     */
    private fun requireNonEmptyPath(path: String){
        if (path.isEmpty()){
            val e = FileNotFoundException("path is empty")
            Logger.error(logTag, e)
            throw e
        }
    }

    // Loads proposals for the current selector, then resets the selector.
    private suspend fun fetchProposals(forceFetch: Boolean): ProposalHolder {
        val cache = wealthCache
        // This snapshot goes into the holder, so the holder still reports the selector used after
        // filter has been reset.
        val selector = filter
        val result: List<ProposalModel>
        val path: String?
        try {
            when (selector) {
                AccountSelector.Unselected -> {
                    result = getAllProposalsDeffered(cache, forceFetch).await()
                    path = null
                }
                AccountSelector.Selected -> {
                    result = cache.getAllProposals()
                    // Null when the status is neither prospect nor unfunded, which leaves the
                    // holder path as an empty string.
                    path = getLatestProposalDeffered(cache)?.await()
                }
                is AccountSelector.ById -> {
                    result = cache.getAllProposals()
                    val id = (selector as AccountSelector.ById).id
                    path = getProposalByIdDeffered(cache, id)?.await()
                }
            }
        } catch (e: Throwable) {
            // A failed selection also applies to exactly one fetch.
            filter = AccountSelector.Unselected
            throw e
        }
        filter = AccountSelector.Unselected
        // Example: Selected with a funded status gives ProposalHolder("", cachedList, Selected).
        return ProposalHolder(path ?: "", result, selector)
    }

    private suspend fun getAllProposalsDeffered(
        cache: WealthCache,
        forceFetch: Boolean
    ): Deferred<List<ProposalModel>> {
        return viewModelScope.async {
            val cachedData = cache.getAllProposals()
            // If forceFetch is false and three proposals are cached, those three are returned with
            // no token or network calls.
            if (forceFetch || cachedData.isEmpty()) {
                val token = authenticationProvider.fetchOrionToken()
                val cloakToken = authenticationProvider.fetchSession()
                wealthInteractor.getProposals(cloakToken, token)
            } else {
                cachedData
            }
        }
    }

    private suspend fun getLatestProposalDeffered(
        cache: WealthCache
    ): Deferred<String>? {
        // The status is checked before any coroutine starts. first() throws NoSuchElementException
        // on an empty cache, and fetchProposals then resets the selector and rethrows.
        return if (cache.getWealthStatus().isProspect() || cache.getWealthStatus().isUnfunded()) viewModelScope.async {
            val cloakToken = authenticationProvider.fetchSession()
            val latestProposalToken = authenticationProvider.fetchOrionToken()
            val allProposals = cache.getAllProposals()
            val latestProposal = allProposals.first()
            val latest = wealthInteractor.getLatestProposal(
                token = cloakToken,
                orionToken = latestProposalToken,
                fileName = latestProposal.toFileName()
            )
            requireNonEmptyPath(latest)
            latest
        } else null

    }


    private suspend fun getProposalByIdDeffered(
        cache: WealthCache,
        proposalId: String
    ): Deferred<String>? {
        return if (cache.getWealthStatus().isProspect() || cache.getWealthStatus().isUnfunded()) viewModelScope.async {
            val cloakToken = authenticationProvider.fetchSession()
            val latestProposalToken = authenticationProvider.fetchOrionToken()
            val allProposals = cache.getAllProposals()
            // Throws NoSuchElementException when no cached proposal has this id, so the fetch
            // fails with the selector reset.
            val latestProposal = allProposals.first { proposalModel ->
                proposalModel.proposalId == proposalId
            }
            // Sends both the requested id and the file name taken from the matched cached model.
            val latest = wealthInteractor.getProposalById(
                token = cloakToken,
                orionToken = latestProposalToken,
                requestedProposalId = proposalId,
                fileName = latestProposal.toFileName()
            )
            requireNonEmptyPath(latest)
            latest
        } else null

    }
}
