/*
 * Holds the filter and timeframe selections for the web content widgets as private
 * MutableLiveData, each exposed as read-only LiveData. Three MediatorLiveData summaries (asset
 * allocation, performance benchmark, gain/loss) are wired up in init from pairs of those
 * selections. Integer-indexed setters map UI choices to enum values. The reset methods restore
 * defaults. Separate helpers turn error and empty flags into a DataStatus and then into
 * user-facing text. A widget token is fetched in viewModelScope and delivered through
 * tokenLiveData, with failures routed to WebviewExceptionHandler.
 */
package app.wealth.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.combineLatestPair
import app.wealth.cache.WealthCache
import app.wealth.model.AllocationNotes
import app.wealth.model.AllocationType
import app.wealth.model.AssetCollection
import app.wealth.model.ChartDataType
import app.wealth.model.DataStatus
import app.wealth.model.PerformanceBenchmark
import app.wealth.model.PerformanceNotes
import app.wealth.model.PerformancePeriod
import app.wealth.model.TransactionType
import app.wealth.model.TransactionsRange
import app.wealth.state.AssetCollectionAndAllocationHolder
import app.wealth.state.BenchmarkHolder
import app.wealth.state.PerformanceBenchmarkHolder
import app.wealth.state.TransactionsHolder
import com.dralevan.wealth.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * wealthCache supplies the production and prospect flags, and authenticationProvider supplies the
 * widget token.
 */
internal class WebviewViewModel @Inject constructor(
    private val resources: Resources,
    private val wealthCache: WealthCache,
    private val authenticationProvider: SessionRepository
) : ViewModel() {

    companion object {
        /**
         * Also used as the log tag by WebviewExceptionHandler.
         */
        val TAG = WebviewViewModel::class.java.simpleName
    }

    /**
     * Evaluated once at construction, so a later change to wealthCache.isProduction does not
     * change this value.
     */
    val host = if (wealthCache.isProduction) "webapi.portfolio.example" else "webapi.uat.portfolio.example"

    private val _tokenLiveData = MutableLiveData<String>()
    val tokenLiveData: LiveData<String>
        get() = _tokenLiveData

    /**
     * PIM Gains/Losses
     */
    private val _gainLossTypeData: MutableLiveData<TransactionType> = MutableLiveData(TransactionType.REALIZED_GAIN_LOSS)
    val gainLossTypeData: LiveData<TransactionType>
        get() = _gainLossTypeData
    /**
     * PIM Performance and Allocation timeframe
     */
    private val _timeframeTypeData: MutableLiveData<PerformancePeriod> = MutableLiveData(PerformancePeriod.SINCE_FUNDING)
    val timeframeTypeData: LiveData<PerformancePeriod>
        get() = _timeframeTypeData

    /**
     * This range feeds gainLossSummary and is separate from _timeframeTypeData, which feeds
     * investmentSummary.
     */
    private val performanceTimeframeData: MutableLiveData<TransactionsRange> = MutableLiveData(TransactionsRange.SINCE_FUNDING)
    /**
     * Feeds investmentSummary; NONE is the no-benchmark default that resetTimeframe restores.
     */
    private val allocationGroupData: MutableLiveData<PerformanceBenchmark> = MutableLiveData(PerformanceBenchmark.NONE)

    /**
     * Only setAssetTypeGroupData changes this value, and none of the summaries below are built
     * from it.
     */
    private val _assetTypeGroupData: MutableLiveData<ChartDataType> = MutableLiveData(ChartDataType.ASSET_TYPE_DATA)
    val assetTypeGroupData: LiveData<ChartDataType>
        get() = _assetTypeGroupData

    /**
     * Together with assetsScopeData, this feeds assetTypeSummary, and resetAssetsScope restores
     * both.
     */
    private val assetTypeData: MutableLiveData<AllocationType> = MutableLiveData(AllocationType.ASSET_TYPE_DATA)
    private val assetsScopeData: MutableLiveData<AssetCollection> =
        MutableLiveData(AssetCollection.ASSETS_UNDER_CARE)

    // Whether the content is loaded for the first time
    private val _firstLoadFlag = MutableLiveData<Boolean>()
    val firstLoadFlag: LiveData<Boolean>
        get() = _firstLoadFlag

    // Requests a reload of the content
    private val _refreshFlag: MutableLiveData<Boolean> = MutableLiveData()
    val refreshFlag: LiveData<Boolean>
        get() = _refreshFlag

    // asset type and scope summary
    private val _assetTypeSummary = MediatorLiveData<AssetCollectionAndAllocationHolder>()

    // timeframe and benchmark summary
    private val _investmentSummary: MediatorLiveData<PerformanceBenchmarkHolder> =
        MediatorLiveData()

    // transactions range and gain/loss type summary
    private val _gainLossSummary: MediatorLiveData<TransactionsHolder> =
        MediatorLiveData()

    val assetTypeSummary: LiveData<AssetCollectionAndAllocationHolder>
        get() = _assetTypeSummary

    val investmentSummary: LiveData<PerformanceBenchmarkHolder>
        get() = _investmentSummary

    val gainLossSummary: LiveData<TransactionsHolder>
        get() = _gainLossSummary

    init {
        // Summaries are rebuilt whenever one of their selections changes
        _assetTypeSummary.addSource(assetTypeData.combineLatestPair(assetsScopeData)) { pair ->
            val allocationType = pair.first
            val collection = pair.second
            val note = AllocationNotes.allocationNote(
                resources,
                allocationType,
                collection
            )
            // The holder stores the scope's type and the allocation's index, not the enum values
            // themselves.
            _assetTypeSummary.value =
                AssetCollectionAndAllocationHolder(note, collection.type, allocationType.index)
        }

        _investmentSummary.addSource(
            _timeframeTypeData.combineLatestPair(
                allocationGroupData
            )
        ) { pair ->
            val timeframe = pair.first
            val allocation = pair.second
            // The benchmark note is looked up again through
            // PerformanceBenchmark.fromValue(allocation.value) instead of using allocation
            // directly.
            _investmentSummary.value = PerformanceBenchmarkHolder(
                timeframe, BenchmarkHolder(
                    allocation.value,
                    allocation.labelResource,
                    PerformanceNotes.performanceNote(
                        resources,
                        PerformanceBenchmark.fromValue(allocation.value)
                    )
                )
            )
        }

        // The holder takes the transactions range first and the gain/loss type second, matching
        // the pair order here.
        _gainLossSummary.addSource(
            performanceTimeframeData.combineLatestPair(
                _gainLossTypeData
            )
        ) { pair ->
            _gainLossSummary.value =
                TransactionsHolder(
                    pair.first,
                    pair.second
                )
        }
    }

    /**
     * Returns the child's message only for the two empty statuses that are shown to the user.
     * Every other status, including both error statuses and EMPTY_DONT_DISPLAY_TO_USER, yields an
     * empty string.
     */
    fun filterEmptyMessage(webviewUserMsgType: DataStatus, childWidgetOnEmptyMessage: String) =
        if (webviewUserMsgType == DataStatus.EMPTY_USER_SELECTION_TIMEFRAME || webviewUserMsgType == DataStatus.EMPTY_DATA_DOES_NOT_MEET_CRITERIA) {
            childWidgetOnEmptyMessage
        } else {
            ""
        }

    /**
     * Any status other than ERROR_DONT_DISPLAY_TO_USER, even a non-error one, gets the formatted
     * error text with the widget name substituted in.
     */
    fun getErrorMessage(webviewUserMsgType: DataStatus, childWidgetName: String) =
        when (webviewUserMsgType) {
            DataStatus.ERROR_DONT_DISPLAY_TO_USER -> ""
            else -> String.format(resources.getString(R.string.webview_on_error_message), childWidgetName)
        }

    /**
     * An error takes precedence, and isUserSelection only matters when there is no error and
     * shouldDisplay is true. For example, (false, true, true) gives
     * EMPTY_USER_SELECTION_TIMEFRAME, while (true, true, true) gives ERROR_DISPLAY_TO_USER.
     */
    fun getUserMsgType(hasError: Boolean, shouldDisplay: Boolean, isUserSelection: Boolean) = if (hasError) {
        if (!shouldDisplay) DataStatus.ERROR_DONT_DISPLAY_TO_USER
        else DataStatus.ERROR_DISPLAY_TO_USER
    } else if (!shouldDisplay) {
        DataStatus.EMPTY_DONT_DISPLAY_TO_USER
    } else if (isUserSelection) {
        DataStatus.EMPTY_USER_SELECTION_TIMEFRAME
    } else {
        DataStatus.EMPTY_DATA_DOES_NOT_MEET_CRITERIA
    }

    /**
     * Runs on the caller's thread through setValue, so it must be called on the main thread.
     */
    fun resetAssetsScope() {
        assetsScopeData.value =
            when {
                // Prospects with no accounts get ALL_KNOWN_INVESTMENTS, because they have nothing
                // under ASSETS_UNDER_CARE to show.
                wealthCache.isProspectWithNoAccounts -> AssetCollection.ALL_KNOWN_INVESTMENTS
                // resets to the default, unless it's a Prospect
                else -> AssetCollection.ASSETS_UNDER_CARE
            }
        assetTypeData.value = AllocationType.ASSET_TYPE_DATA
    }

    /**
     * Resets both inputs of investmentSummary. It does not touch performanceTimeframeData or the
     * gain/loss type.
     */
    fun resetTimeframe() {
        _timeframeTypeData.value = PerformancePeriod.SINCE_FUNDING
        allocationGroupData.value = PerformanceBenchmark.NONE // remove any Benchmarks
    }

    /**
     * Production builds replace every exact occurrence of the false assignment text with the true
     * one. Other builds return the content unchanged, and null content stays null either way. Text
     * with different spacing is not matched.
     */
    fun replaceProductionFlag(content: String?) = if (wealthCache.isProduction) content?.replace(
        "mAllyProduction = false",
        "mAllyProduction = true"
    ) else content

    /**
     * Unlike the other setters, this one uses postValue, so it may be called from any thread. If
     * several values are posted before the main thread runs, only the last one is delivered.
     */
    fun setRefreshFlag(isRefresh: Boolean) {
        _refreshFlag.postValue(isRefresh)
    }

    fun setFirstLoadFlag(isFirstLoad: Boolean) {
        _firstLoadFlag.value = isFirstLoad
    }

    /**
     * The setters from here down share one pattern. A null index, or a lookup that yields null,
     * keeps the current selection. For example, setAssetTypeData(null) writes back the existing
     * value, and setValue still notifies observers.
     */
    fun setAssetTypeData(index: Int?) {
        assetTypeData.value =
            (index?.let { AllocationType.fromIndex(it) } ?: assetTypeData.value)
    }

    fun setAssetsScope(index: Int?) {
        assetsScopeData.value =
            (index?.let { AssetCollection.fromIndex(it) } ?: assetsScopeData.value)
    }

    fun setAssetTypeGroupData(index: Int? = null) {
        _assetTypeGroupData.value = index?.let { ChartDataType.fromIndex(it) }
            ?: _assetTypeGroupData.value
    }

    /**
     * The parameter is resolved as a benchmark value, not a position.
     */
    fun setAllocationGroup(index: Int?) {
        allocationGroupData.value =
            (index?.let { PerformanceBenchmark.fromValue(it) }
                ?: allocationGroupData.value)
    }

    /**
     * Resolved with fromActualIndex rather than fromIndex.
     */
    fun setTimeframeType(index: Int? = null) {
        _timeframeTypeData.value = index?.let { PerformancePeriod.fromActualIndex(it) }
            ?: _timeframeTypeData.value
    }

    fun setPerformanceTimeframe(index: Int? = null) {
        performanceTimeframeData.value = index?.let { TransactionsRange.fromValue(it) }
            ?: performanceTimeframeData.value
    }

    fun setGainLossType(index: Int? = null) {
        _gainLossTypeData.value = index?.let { TransactionType.fromValue(it) } ?: _gainLossTypeData.value
    }

    /**
     * If fetchOrionToken throws, nothing is posted and observers keep the previous token. The
     * coroutine is cancelled when the ViewModel is cleared.
     */
    fun fetchToken() {
        // Errors are only logged
        viewModelScope.launch(WebviewExceptionHandler(CoroutineExceptionHandler.Key)) {
            val token =
                authenticationProvider.fetchOrionToken()
            _tokenLiveData.postValue(token)
        }
    }

    /** Posts the widget token again; an update from remote asks for a fresh one. */
    fun updatePerformance(updateFromRemote: Boolean) {
        viewModelScope.launch(WebviewExceptionHandler(CoroutineExceptionHandler.Key)) {
            // Unlike fetchToken, this passes the remote-update flag through to the token fetch.
            _tokenLiveData.postValue(authenticationProvider.fetchOrionToken(updateFromRemote))
        }
    }

    /**
     * Shares the same token refresh, so retirement and performance widgets both observe
     * tokenLiveData.
     */
    fun updateRetirement(updateFromRemote: Boolean) = updatePerformance(updateFromRemote)

}
