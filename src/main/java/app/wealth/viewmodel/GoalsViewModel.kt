package app.wealth.viewmodel

import android.content.res.Resources
import dispatchers.DispatcherProvider
import app.wealth.cache.GoalModel
import app.wealth.cache.WealthCache
import app.wealth.interactor.WealthInteractor
import javax.inject.Inject
import kotlin.reflect.KSuspendFunction1

/**
 * View model that provides data for the goals page
 *
 * @property dispatcherProvider provides coroutine dispatching
 * @property resources provides translated strings and icons
 * @property wealthCache provides data caching for wealth
 * @property wealthInteractor provides access to wealth data
 * @property authenticationProvider provides access to the Orion authentication operations
 */
class GoalsViewModel @Inject constructor(
    dispatcherProvider: DispatcherProvider,
    resources: Resources,
    wealthCache: WealthCache,
    wealthInteractor: WealthInteractor,
    private val authenticationProvider: SessionRepository
) : WealthBaseViewModel<List<GoalModel>>(dispatcherProvider, resources, wealthCache, wealthInteractor) {
    override val logTag: String = GoalsViewModel::class.java.simpleName
    override val fetchRequest: KSuspendFunction1<Boolean, List<GoalModel>> = ::fetchGoals

    // Fetches goals from the cache or the backend, depending on "forceRefresh"
    private suspend fun fetchGoals(forceRefresh: Boolean): List<GoalModel> {
        // An empty cached list counts as a miss, so a household with no goals triggers a backend
        // call every time.
        val cached2 = wealthCache.goalsList
        if (forceRefresh || cached2.isEmpty()) {
            // Both calls use the default refresh flag, so cached household and token values are
            // reused even when goals are force-refreshed.
            val orionHouseholdId = authenticationProvider.fetchHouseholdId()
            val orionToken = authenticationProvider.fetchOrionToken()
            // Backend results are returned without being written to the goals cache.
            return wealthInteractor.getGoals(orionToken, orionHouseholdId, "current")
        }
        return cached2
    }
}
