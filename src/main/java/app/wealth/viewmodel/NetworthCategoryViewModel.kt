package app.wealth.viewmodel

import android.content.res.Resources
import dispatchers.DispatcherProvider
import app.networth2.NetWorthAccountDetailsModel
import app.wealth.cache.WealthCache
import app.wealth.interactor.WealthInteractor
import app.wealth.state.NetworthCategoryHolder
import norterix.NetWorthCategoryItem
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType
import kotlin.reflect.KSuspendFunction1

/**
 * View model that provides data for the networth category page
 *
 * @property dispatcherProvider provides coroutine dispatching
 * @property resources provides translated strings and icons
 * @property wealthCache provides data caching for wealth
 * @property wealthInteractor provides access to wealth data
 * @property groupType group of datapoints to load into the page
 */
class NetworthCategoryViewModel(
    wealthInteractor: WealthInteractor,
    dispatcherProvider: DispatcherProvider,
    resources: Resources,
    wealthCache: WealthCache,
    private val groupType: NetWorthGroupType
) : WealthBaseViewModel<NetworthCategoryHolder>(dispatcherProvider, resources, wealthCache, wealthInteractor) {
    override val logTag: String = NetworthCategoryViewModel::class.java.simpleName

    override val fetchRequest: KSuspendFunction1<Boolean, NetworthCategoryHolder> = ::getNetworthCategoryData

    private suspend fun getNetworthCategoryData(forceRefresh: Boolean): NetworthCategoryHolder {
        // A cached model is used only when present and forceRefresh is false; otherwise the net
        // worth is fetched again.
        val netWorthModel = wealthCache.netWorthDetailsModel
            ?.takeIf { !forceRefresh }
            ?: wealthInteractor.getNetWorthDetails(wealthCache.investmentId)
        val accountsList: List<NetWorthAccountDetailsModel>
        val categoriesList: List<NetWorthCategoryItem>
        // pick the proper entity based on asset versus liability
        if (groupType.isAsset) {
            accountsList = netWorthModel.assets.filter { it.groupType == groupType }
            categoriesList = netWorthModel.assetCategories
        } else {
            accountsList = netWorthModel.liabilities.filter { it.groupType == groupType }
            categoriesList = netWorthModel.liabilityCategories
        }
        // first() throws NoSuchElementException when no category matches the group type, so the
        // chosen side must contain that category even when no accounts match.
        val currentAmount = categoriesList.first { it.groupType == groupType }
            .categoryBalance
        return NetworthCategoryHolder(accountsList, currentAmount)
    }
}
