package app.wealth.viewmodel

import android.content.res.Resources
import dispatchers.DispatcherProvider
import app.wealth.cache.WealthCache
import app.wealth.interactor.WealthInteractor
import app.wealth.model.RiskApproach
import app.wealth.state.AllocationHolder
import com.dralevan.wealth.data.dto.mock.MockAllocationDto
import javax.inject.Inject
import kotlin.reflect.KSuspendFunction1

/**
 * View model that provides data for the allocation page
 *
 * @property dispatcherProvider provides coroutine dispatching
 * @property resources provides translated strings and icons
 * @property wealthCache provides data caching for wealth
 * @property wealthInteractor provides access to wealth data
 */
class AllocationDataViewModel @Inject constructor(
    dispatcherProvider: DispatcherProvider,
    resources: Resources,
    wealthCache: WealthCache,
    wealthInteractor: WealthInteractor
) : WealthBaseViewModel<AllocationHolder>(dispatcherProvider, resources, wealthCache, wealthInteractor) {
    override val logTag: String = AllocationDataViewModel::class.java.simpleName

    /**
     * Callers reach the data only through this reference, so the forceRefresh flag is accepted
     * here but has no effect on the result.
     */
    override val fetchRequest: KSuspendFunction1<Boolean, AllocationHolder> = ::getAllocationData

    // Builds holder data for the allocation page from a mock allocation
    private suspend fun getAllocationData(forceRefresh: Boolean): AllocationHolder {
        // The allocation is always built from a mock with a fixed risk approach; only the prospect
        // flag comes from the cache.
        return AllocationHolder(
            MockAllocationDto(RiskApproach.MODERATE_GROWTH),
            wealthCache.isProspectWithNoAccounts
        )
    }
}
