/*
 * Caches an Orion token and a household id, each behind its own mutex so concurrent callers wait
 * for one fetch instead of starting several. A token fetch first resolves the household id, which
 * comes from the cache's investment id.
 */
package app.wealth.viewmodel

import app.wealth.cache.WealthCache
import app.wealth.interactor.AuthenticationInteractor
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AuthenticationProviderImpl @Inject constructor(
        private val wealthCache: WealthCache,
        private val authenticationInteractor: AuthenticationInteractor
) : SessionRepository {
    private var orionToken : String? = null
    private var householdId : String? = null
    private val tokenMutex = Mutex()
    private val householdMutex = Mutex()

    override suspend fun fetchOrionToken(forceRefresh: Boolean): String {
        return tokenMutex.withLock {
            // A forced refresh replaces a held token, and after resetToken the null value makes
            // the next call fetch again.
            if (forceRefresh || orionToken == null) {
                // Runs while tokenMutex is held, so the household lock is taken inside the token
                // lock.
                val foundHouseholdId = fetchHouseholdId()
                orionToken = authenticationInteractor.getOrionToken(foundHouseholdId)
            }
            requireNotNull(orionToken)
        }
    }

    /**
     * The session token that the proposal calls send first, in the Orion-Token header: the cached
     * Orion token, fetched only when none is held.
     */
    override suspend fun fetchSession(): String = fetchOrionToken(false)

    override suspend fun resetToken() {
        tokenMutex.withLock {
            orionToken = null
        }
    }

    override suspend fun fetchHouseholdId(forceRefresh: Boolean): String {
        return householdMutex.withLock {
            if (forceRefresh || householdId == null) {
                val householdModel = authenticationInteractor.getHouseholdId(wealthCache.investmentId)
                // Stores the string form of the returned orionHouseholdId.
                householdId = householdModel.orionHouseholdId.toString()
            }
            requireNotNull(householdId)
        }
    }
}
