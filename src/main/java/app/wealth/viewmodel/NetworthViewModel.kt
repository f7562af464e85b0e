/*
 * Builds the net worth screen's state by loading the net worth details and the performance list at
 * the same time, each taken from WealthCache unless a refresh is forced or the cached value is
 * null. fetchRequest hands getNetworthData to the base class, which calls it with the forceRefresh
 * flag. A failed or empty performance load becomes a message in the holder instead of an
 * exception. A failed details load surfaces through await. Changing tabs only rewrites the
 * isAssets flag in the current state and does not refetch.
 */
package app.wealth.viewmodel

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.account.AccountType2
import app.account.isAssets
import app.account.support.Logger
import app.wealth.cache.WealthCache
import app.wealth.interactor.WealthInteractor
import app.wealth.state.NetWorthHolder
import dispatchers.DispatcherProvider
import com.dralevan.wealth.R
import kotlinx.coroutines.async
import javax.inject.Inject

class NetworthViewModel @Inject constructor(
    wealthInteractor: WealthInteractor,
    dispatcherProvider: DispatcherProvider,
    resources: Resources,
    wealthCache: WealthCache
) : WealthBaseViewModel<NetWorthHolder>(dispatcherProvider, resources, wealthCache, wealthInteractor) {

    private val tag = NetworthViewModel::class.java.simpleName
    override val logTag get() = tag
    /**
     * This is set inside the performance coroutine and read after the await when the holder is
     * built. Each load clears it first so a message from an earlier load does not carry over.
     */
    @Volatile
    private var lastError: String? = null

    private val networthState = ::getNetworthData

    private suspend fun getNetworthData(forceRefresh: Boolean): NetWorthHolder {
        lastError = null
        val netWorthDetailsModel = wealthCache.netWorthDetailsModel

        // Both async blocks start before either await, so the two requests run concurrently.
        val netWorthModelDeferred = viewModelScope.async {
            if (forceRefresh || (netWorthDetailsModel == null)) {
                wealthInteractor.getNetWorthDetails(wealthCache.investmentId)
            } else {
                netWorthDetailsModel
            }
        }

        val netWorthPerformance = wealthCache.netWorthPerformanceList

        val netWorthPerformanceDeferred = viewModelScope.async {
            if (forceRefresh || netWorthPerformance == null) {
                try {
                    wealthInteractor.getNetWorthPerformance(wealthCache.investmentId).also {
                        if (it.isEmpty()) {
                            lastError = resources.getString(R.string.networth_chart_performance_empty_text)
                        }
                    }
                } catch (e: Exception) {
                    lastError =
                        resources.getString(R.string.networth_performance_chart_error_message)
                    Logger.e(tag, lastError)
                    emptyList()
                }
            } else {
                netWorthPerformance
            }
        }

        // isAssets reflects whichever tab is selected when this load finishes.
        return NetWorthHolder(
            netWorthModelDeferred.await(),
            selectedTab.isAssets(),
            netWorthPerformanceDeferred.await(),
            lastError
        )
    }

    override val fetchRequest get() = networthState

    private var selectedTab: AccountType2 = AccountType2.ASSETS

    fun getAccountTypeLabels(): List<String> = AccountType2.values().map {
        resources.getString(it.labelResource)
    }

    fun setSelectedTab(index: Int) {
        // Update isAssets with respect to the current tab
        if (index != selectedTab.index) {
            selectedTab = AccountType2.findByIndex(index)
            // The existing data is copied with only isAssets changed. Selecting the tab that is
            // already active does nothing.
            updateFromState {
                it.data.copy(isAssets = selectedTab.isAssets())
            }
        }
    }
}
