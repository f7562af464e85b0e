/*
 * Backs a bucket detail screen by holding its state in a StateFlow and sending one-off UI events
 * and error models through two conflated channels. initialize stores the bucket id, subscribes to
 * the cache's booster and bucket update streams, and starts the first load. Loads either patch the
 * bucket and goal section from the cache or fetch the full external account on the IO dispatcher
 * and map it into the state. Every load runs through launchDataLoad, whose shared counter drives
 * the isLoading flag and whose catch turns failures into error models.
 */
package app.wealth.factories

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.support.Logger
import app.bucket.transfer.GetCachedBucketForIdUseCase
import app.bucket.transfer.IsBucketDistributeEnhancementsEnabledUseCase
import app.bucket.transfer.IsBucketGoalsEnabledUseCase
import app.bucket2.BucketUpdater
import app.elmevio.ElmeVioState
import app.elmevio.ElmeVioState.BoosterGroupsState
import app.elmevio.ElmeVioState.UiEvent
import app.errors.ErrorMapper
import app.errors.ErrorModel
import app.navigation.VelreRioService
import account5.UiBucketMapper
import account5.toBoosterGroupItem
import account5.toTransactionItem
import dispatchers.DispatcherProvider
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class ElmeVioViewModel @Inject constructor(
    private val resources: Resources,
    private val errorFactory: ErrorMapper,
    private val uiBucketMapper: UiBucketMapper,
    private val deleteBucketGoalUseCase: BucketUpdater,
    private val interactor: VelreRioService,
    private val getCachedBucketForIdUseCase: GetCachedBucketForIdUseCase,
    private val isBucketGoalsEnabledUseCase: IsBucketGoalsEnabledUseCase,
    private val velreRioCache: VelreRioCache,
    private val dispatcherProvider: DispatcherProvider,
    private val isBucketDistributeEnhancementsEnabledUseCase: IsBucketDistributeEnhancementsEnabledUseCase
) : ViewModel() {

    private val mutableState = MutableStateFlow(ElmeVioState())
    private val state: StateFlow<ElmeVioState> = mutableState.asStateFlow()

    /**
     * Conflated, so only the newest error not yet collected is kept, and receiveAsFlow hands each
     * one to a single collector.
     */
    private val boosterEventsChannel = Channel<ErrorModel>(Channel.CONFLATED)
    private val boosterEvents: Flow<ErrorModel> = boosterEventsChannel.receiveAsFlow()

    /**
     * Also conflated: an event sent before the previous one is collected replaces it.
     */
    private val eventsChannel = Channel<UiEvent>(Channel.CONFLATED)
    private val events: Flow<UiEvent> = eventsChannel.receiveAsFlow()

    /**
     * Counts overlapping loads so isLoading stays true until the last one ends: two loads take it
     * 0→1 (loading on), then 1→2; the first to finish leaves 1 (still loading), and the second
     * brings it to 0 (loading off).
     */
    private var loadingCounter = 0
    /**
     * Holds only the full account fetch, so that neither this method nor the change subscription
     * starts a second one while it is active.
     */
    private var loadJob: Job? = null

    /**
     * initialize must set this before any load runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bucketId: String

    private fun incrementLoadingCounter() {
        if (loadingCounter == 0) {
            setLoading(true)
        }
        loadingCounter++
    }

    private fun decrementLoadingCounter() {
        loadingCounter--
        if (loadingCounter < 0) {
            error("loadingCounter should not be less than 0!")
        } else if (loadingCounter == 0) {
            setLoading(false)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        mutableState.value = mutableState.value.copy(isLoading = isLoading)
    }

    // Runs the block while counted as loading; failures are logged and sent as error models.
    private fun launchDataLoad(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch {
            try {
                // The increment is inside the try so that the decrement in finally always pairs
                // with it, whether the block succeeds, throws or is cancelled.
                incrementLoadingCounter()
                block()
            } catch (throwable: Throwable) {
                Logger.d(this@ElmeVioViewModel, throwable)
                val errorModel = errorFactory.toErrorModel(throwable)
                boosterEventsChannel.send(errorModel)
            } finally {
                decrementLoadingCounter()
            }
        }

    /**
     * refreshing is true only for change notifications and skips the cache shortcut, so that any
     * change forces a full fetch.
     */
    private fun loadBucketData(refreshing: Boolean = false) = launchDataLoad {
        val viewState = mutableState.value
        val elmeVioResponse = getCachedBucketForIdUseCase(bucketId)
        // The cache shortcut needs a cached bucket and already loaded booster groups and
        // transactions; otherwise the full fetch runs, and only when none is active.
        if (elmeVioResponse != null &&
            !refreshing &&
            viewState.hasBoosterGroups &&
            viewState.hasTransactions
        ) {
            val accountBalance = velreRioCache.accountBalance
            val currentState = mutableState.value
            val goalsEnabled = isBucketGoalsEnabledUseCase.isEnabled()
            mutableState.value = currentState.copy(
                bucket = elmeVioResponse,
                goalSection = ElmeVioState.createGoalSection(
                    elmeVioResponse, goalsEnabled, accountBalance
                )
            )
        } else if (loadJob?.isActive != true) {
            // The outer launchDataLoad also counts as loading, so the indicator stays on while
            // either coroutine runs.
            loadJob = launchDataLoad {
                loadDataWithNewElmeVio(bucketId)
            }
        }
    }

    private suspend fun loadDataWithNewElmeVio(
        newBucketId: String
    ) = withContext(dispatcherProvider.io) {
        // The account is needed by all three mappings, so it is awaited first; the mappings then
        // run at the same time as child coroutines.
        val extAccount = interactor.getExternalAccount(newBucketId).await()

        val newBucket = async {
            uiBucketMapper.toUiBucket(extAccount.bucket)
        }
        val groups = async {
            extAccount.boosterGroups.map { it.toBoosterGroupItem(resources) }
        }
        val newTransactions = async {
            // A null transactions value gives a null list, which is passed to
            // createTransactionsState as it is.
            extAccount.transactions.value?.map { it.toTransactionItem() }
        }

        // If any mapping throws, the exception leaves withContext and reaches the catch in
        // launchDataLoad, so no state is written.
        val bucket = newBucket.await()
        val newGroups = BoosterGroupsState.Data(groups.await())
        val newTransactions2 = ElmeVioState.createTransactionsState(newTransactions.await())
        val accountBalance = velreRioCache.accountBalance
        val goalsEnabled = isBucketGoalsEnabledUseCase.isEnabled()

        mutableState.value = mutableState.value.copy(
            bucket = bucket,
            goalSection = ElmeVioState.createGoalSection(
                bucket, goalsEnabled, accountBalance
            ),
            boosterGroupsState = newGroups,
            transactionsState = newTransactions2
        )
    }

    // Reloads the bucket whenever boosters or buckets change, unless a load is already running.
    private fun subscribeToBucketBoosterChanges(): Job = viewModelScope.launch {
        merge(
            velreRioCache.boosterUpdatesPublisher.asFlow(),
            velreRioCache.bucketUpdatesPublisher.asFlow()
        ).collect {
            // Changes that arrive while a load is running are dropped rather than queued, and so are those that no
            // longer hold this bucket (it was deleted: its screen closes).
            if (loadJob?.isActive != true && velreRioCache.buckets?.none { it.accountBucketId == bucketId } != true) {
                loadBucketData(true)
            }
        }
    }

    fun getBoosterErrors(): Flow<ErrorModel> = boosterEvents
    fun getEvents(): Flow<UiEvent> = events
    fun getState(): StateFlow<ElmeVioState> = state

    /**
     * Because the channel is conflated, trySend succeeds unless the channel is closed, and the
     * result tells the caller whether the event was queued.
     */
    fun offerBoosterRemoval(boosterTypeId: BoosterTypeId) =
        eventsChannel.trySend(UiEvent.Boosters(boosterTypeId)).isSuccess

    fun offerDistributionEvent() = eventsChannel.trySend(
        UiEvent.DistributeBuckets(isBucketDistributeEnhancementsEnabledUseCase.isEnabled())
    ).isSuccess

    fun offerGoalEditEvent() = eventsChannel.trySend(UiEvent.Retry).isSuccess
    fun offerCloseEvent() = eventsChannel.trySend(UiEvent.Dismiss).isSuccess
    fun offerRefreshEvent() = eventsChannel.trySend(UiEvent.Refresh).isSuccess
    fun offerBackEvent() = eventsChannel.trySend(UiEvent.Back).isSuccess

    fun initialize(bucketId: String) {
        this.bucketId = bucketId
        // The subscription starts before the first load, so a change that arrives during that load
        // finds loadJob active only once the full fetch has begun.
        subscribeToBucketBoosterChanges()
        loadBucketData()
    }

    fun deleteGoal() = launchDataLoad {
        // With no bucket in state, this throws, and launchDataLoad sends the error as an error
        // model instead of crashing.
        val savingsBucket = getState().value.bucket ?: error("Required value was null.")
        deleteBucketGoalUseCase.updateBucket(savingsBucket)
    }

    /**
     * The fetched buckets are discarded here, and state is not written by this method.
     */
    fun refresh() = launchDataLoad {
        withContext(dispatcherProvider.io) {
            interactor.getBuckets(true).await()
        }
    }
}
