/*
 * Runs the savings landing screen: it waits for the bucket, booster and growth-summary publishers
 * to report, then loads one combined landing model and turns it into view visibility and content
 * calls, including Plaid cards for boosters needing attention and for disconnected institutions. A
 * second path runs the Plaid Link flow, from fetching a link or relinking token, through the Link
 * result, to creating or updating an access token, authenticating the matching accounts and
 * re-running init. The three Resource fields, the Plaid fields accessToken, institutionName and
 * isRelinking, and the pending-response counter are shared between these paths. init must run
 * before anything else, and dispose undoes its subscriptions and observer.
 */
package com.dralevan.velrerio.ui.landing

import android.content.Intent
import android.content.res.Resources
import androidx.lifecycle.Observer
import com.dralevan.velrerio.network.AggregatorConnectionStatus
import com.dralevan.velrerio.network.AggregatorStatus
import com.dralevan.velrerio.network.BoosterStatus
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.pelleza.link.linkTokenConfiguration
import com.pelleza.link.result.LinkErrorCode
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkSuccess
import plaid.CreatePlaidAccessTokenUseCase
import plaid.GetPlaidLinkTokenUseCase as CashService
import plaid.GetPlaidRelinkingTokenUseCase
import plaid.PlaidAggregationFlags
import plaid.PlaidKillSwitchFlags
import plaid.UpdatePlaidAccessTokenUseCase
import app.errors.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle
import app.user.SessionHandler
import app.user.VisibilityListener
import app.extensions.addTo
import app.navigation.VelreRioService
import app.planning.GetSavingsAccountFromIdUseCase
import app.rx.SchedulerTransformers
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.plaid.link.ActivityResultHandler
import app.plaid.link.LinkResult
import booster.mock.BoosterMockDataSource
import app.bucket.transfer.PlaidAggregationFlag as PlaidMockDisconnectedBoostersFlags
import account5.Account
import account5.ActiveBoosterGroup
import account5.BoosterAccount
import account5.BoosterGroupBase as BoosterGroup
import account5.UiBucket
import account5.distinctBoosterAccounts
import account5.disabledBoosters as distinctBoosters
import account5.toAccountItem
import account5.toLandingState
import app.savings.bucket2.LandingBucket
import app.zelle.institution.DisconnectedAggregatedInstitution
import app.booster2.getBoosterTitle
import com.dralevan.velrerio.R
import logging.AccountLogger
import java.util.concurrent.atomic.AtomicInteger

/**
 * Presenter behind LandingContract; it is its own CoroutineScope so the suspend Plaid handlers can
 * be launched from the Link result observer.
 */
class VelreRioLandingPresenter internal constructor(
    private val view: LandingView,
    private val rxSchedulers: SchedulerTransformers,
    private val resources: Resources,
    private val interactor: VelreRioService,
    private val transfersManager: VisibilityListener,
    private val getSavingsAccountFromIdUseCase: GetSavingsAccountFromIdUseCase,
    private val errorFactory: ErrorMapper,
    private val isPlaidAggregationEnabledUseCase: PlaidAggregationFlags,
    private val isPlaidKillSwitchEnabledUseCase: PlaidKillSwitchFlags,
    private val isPlaidMockDisconnectedBoostersUseCase: PlaidMockDisconnectedBoostersFlags,
    private val getPlaidLinkTokenUseCase: CashService,
    private val getPlaidRelinkingTokenUseCase: GetPlaidRelinkingTokenUseCase,
    private val createPlaidAccessTokenUseCase: CreatePlaidAccessTokenUseCase,
    private val updateAccessTokenUseCase: UpdatePlaidAccessTokenUseCase,
    private val disconnectedSSBoosterGroupMockDataProvider: BoosterMockDataSource,
    private val accountsManager: SessionHandler,
    private val plaidResultHandler: ActivityResultHandler
) : LandingContract, CoroutineScope {

    /**
     * Parent job of every coroutine launched here; as a SupervisorJob, one failing Plaid coroutine
     * does not cancel the others, and dispose cancels only its children, so the scope stays usable
     * after the next init.
     */
    private val scope = SupervisorJob()

    /**
     * Holds every Rx subscription made by init, getData and the Plaid account calls, so that init
     * and dispose can drop them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created once and reused, so that removeObserver in dispose finds the same instance that init
     * registered; results other than Success or Exit are ignored.
     */
    private val plaidResultObserver = Observer<LinkResult> { result ->
        when (result) {
            is LinkResult.Success -> launch {
                onPlaidResultSuccess(result.linkSuccess)
            }
            is LinkResult.Exit -> launch {
                onPlaidResultExit(result.linkExit)
            }
        }
    }

    /**
     * Coroutines launched from this presenter run on the main thread and are tied to the scope
     * job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    //region Status for fetch savings/booster/growth coming back
    private var bucketDataState: Resource<Unit> = EmptyState()
    /**
     * Each state goes from EmptyState to Loading in init, and then to Success or Failure when its
     * publisher emits or fails; getData only fetches once none of them is Loading.
     */
    private var boosterDataState: Resource<Unit> = EmptyState()
    private var growthSummaryDataState: Resource<Unit> = EmptyState()
    //endregion

    private var accessToken: String = ""
    /**
     * Set from the accountId given to migrateAccountToPlaid, and later compared by
     * filterAccountsByInstitution on its last four characters.
     */
    private var institutionName: String = ""
    /**
     * Chooses the Link success path: true after reaggregateInstitutionViaPlaid (update the
     * existing token), false after migrateAccountToPlaid (create a new one).
     */
    private var isRelinking: Boolean = false

    //region Plaid status and responses
    private val pendingAuthResponses: AtomicInteger = AtomicInteger(0)

    companion object {}
    //endregion

    override fun onStart() {
        view.goToAnalysis(2)
    }

    override fun onResume() = with(view) {
        goToAnalysis(0)
    }

    override fun onPause() {
        view.goToAddBucket()
    }

    override fun init() {
        // The states not yet reported are set to Loading before the publishers are subscribed.
        // getData() then waits until each one has reported success or failure at least once; a
        // view made again (the fragment back from the back stack) keeps what was reported.
        if (bucketDataState is EmptyState) bucketDataState = Loading()
        if (boosterDataState is EmptyState) boosterDataState = Loading()
        if (growthSummaryDataState is EmptyState) growthSummaryDataState = Loading()

        // Clearing rather than disposing keeps the CompositeDisposable usable, and it stops a
        // repeated init from stacking a second set of subscriptions on the old ones.
        disposables.clear()
        // Runs before observeBuckets is subscribed, so bucket data is read again on each init.
        interactor.clearBucketCache()

        // Each Plaid Link result is handled in a new coroutine on Dispatchers.Main, so the suspend
        // handlers run on the main thread. The same observer is reused on every init, and dispose
        // removes it.
        plaidResultHandler.observeResults().observeForever(plaidResultObserver)

        // Success starts getData, Loading shows the spinner, and Failure shows a mapped error; any
        // other Resource state is ignored.
        getSavingsAccountFromIdUseCase.flow.asObservable()
            .observeOn(rxSchedulers.mainThreadScheduler)
            .subscribeBy(
                onError = {
                    AccountLogger.d(this, it)
                    view.hideProgressBar()
                    view.showError(errorFactory.toErrorModel(it), null, null)
                },
                onNext = {
                    when (it) {
                        is Success<*> -> getData()
                        is Loading<*> -> view.showProgressBar()
                        is Failure<*> -> {
                            AccountLogger.d(this, it.throwable)
                            view.hideProgressBar()
                            view.showError(errorFactory.toErrorModel(it.throwable), null, null)
                        }
                        else -> Unit
                    }
                }
            ).addTo(disposables)

        // Each emission sets transfersManager visible; an error is only logged, and the content
        // and progress bar are left unchanged.
        interactor.isPlaidAccessTokenRefreshed().subscribeBy(
            onError = { e ->
                AccountLogger.d(this, e)
            },
            onNext = {
                transfersManager.setVisible(true)
            }
        ).addTo(disposables)

        //region Fetching the savings/booster/growth side of the home screen asynchronously
        interactor.observeBoosters()
            .compose(rxSchedulers.getIoToMainTransformer())
            .onTerminateDetach()
            .subscribeBy(
                onError = { onBoosterUpdatesFailed(it) },
                onNext = { onBoosterUpdatesSucceeded() }
            )
            .addTo(disposables)

        // Like the booster publisher, each emission or error marks the bucket state and calls
        // getData, so the combined fetch is retried whenever any part reports.
        interactor.observeBuckets()
            .compose(rxSchedulers.getIoToMainTransformer())
            .onTerminateDetach()
            .subscribeBy(
                onError = { onBucketUpdatesFailed(it) },
                onNext = { onBucketUpdatesSucceeded() }
            )
            .addTo(disposables)

        interactor.growthSummaryUpdatesPublisher()
            .compose(rxSchedulers.getIoToMainTransformer())
            .onTerminateDetach()
            .subscribeBy(
                onError = { onGrowthSummaryUpdateFailed(it) },
                onNext = { onGrowthSummaryUpdateSucceeded() }
            )
            .addTo(disposables)
        //endregion
    }

    //region Booster/Bucket/Summary events

    //region Booster events
    private fun onBoosterUpdatesSucceeded() {
        boosterDataState = Success(Unit)
        getData()
    }

    /**
     * Failure still counts as reported, so isLoading can turn false and the landing data is
     * fetched with this part flagged as unsuccessful.
     */
    private fun onBoosterUpdatesFailed(err: Throwable) = with(AccountLogger) {
        v(this@VelreRioLandingPresenter, "boosterUpdatesPublisher", err)
        boosterDataState = Failure(err)
        getData()
    }
    //endregion

    //region Bucket events
    private fun onBucketUpdatesSucceeded() {
        bucketDataState = Success(Unit)
        getData()
    }

    private fun onBucketUpdatesFailed(err: Throwable) = with(AccountLogger) {
        v(this@VelreRioLandingPresenter, "bucketUpdatesPublisher", err)
        bucketDataState = Failure(err)
        getData()
    }
    //endregion

    //region Summary events
    private fun onGrowthSummaryUpdateSucceeded() {
        growthSummaryDataState = Success(Unit)
        getData()
    }

    private fun onGrowthSummaryUpdateFailed(err: Throwable) = with(AccountLogger) {
        v(this@VelreRioLandingPresenter, "growthSummaryUpdatesPublisher", err)
        growthSummaryDataState = Failure(err)
        getData()
    }
    //endregion

    private fun getData() {
        // Content is hidden and the spinner shown on every call, even while still waiting; the
        // success or failure handler of the later fetch undoes this.
        view.setContentVisibility(false)
        view.showProgressBar()
        // Example: buckets Success, boosters Failure, growth still Loading means no fetch; once
        // growth succeeds, getLandingData runs with (true, false, true).
        if (!isLoading()) {
            interactor.getLandingData(
                bucketDataState.isSuccess,
                boosterDataState.isSuccess,
                growthSummaryDataState.isSuccess
            )
                .map { it.toLandingState(resources) }
                .compose(rxSchedulers.getIoToMainTransformerSingle())
                .onTerminateDetach()
                .subscribeBy(
                    onError = ::onGetVelreRioDataFailed,
                    onSuccess = ::onGetVelreRioDataSuccess
                )
                .addTo(disposables)
        }
    }

    /**
     * Shows the content area again with JalbeRo hidden, so the screen does not stay blank behind
     * the spinner.
     */
    private fun onGetVelreRioDataFailed(err: Throwable) = with(AccountLogger) {
        v(this@VelreRioLandingPresenter, "onGetVelreRioDataFailed", err)
        view.setContentVisibility(true)
        view.setJalbeRoVisibility(false)
        view.hideProgressBar()
    }

    private fun onGetVelreRioDataSuccess(landingModel: LandingModel) {
        // Growth shows only when it is allowed and present: empty performance data shows the
        // projection view, any data shows the growth view, and anything else shows the unavailable
        // state.
        if (landingModel.showPerformance && landingModel.performance != null) {
            view.setGrowthUnavaibleVisibility(false)
            if (landingModel.performance.data.isEmpty()) {
                view.setProjectionViewVisibility(true)
                view.setGrowthViewVisibility(false)
            } else {
                view.setProjectionViewVisibility(false)
                view.setGrowthViewVisibility(true)
                view.setGrowthView(landingModel.performance)
            }
        } else {
            view.setGrowthUnavaibleVisibility(true)
        }
        if (landingModel.showBoosters) {
            // The needs-attention card is only updated while aggregation is on and the kill switch
            // is off; otherwise its visibility is left as it was.
            if (isPlaidAggregationEnabledUseCase.isAggregationEnabled() &&
                !isPlaidKillSwitchEnabledUseCase.isKillSwitchEnabled()
            ) {
                val distinctBoosters = landingModel.boosterGroups.distinctBoosters()
                // With no group returned by distinctBoosters the card is hidden, and first() below
                // is only reached when the list is non-empty.
                if (distinctBoosters.isNotEmpty()) {
                    // Extract needed details from a boosterGroup of a same type
                    val distinctAccounts = distinctBoosters.distinctBoosterAccounts()
                    val boosterTypeId = distinctBoosters.first().type
                    // A group without a type gives an empty booster name on the card.
                    val boosterName = boosterTypeId?.getBoosterTitle(resources) ?: ""

                    // Choose accounts needing attention among current booster accounts
                    val accountsNeedingAttention =
                        distinctAccounts.filter { account ->
                            account.aggregatorStatus == AggregatorStatus.MX_INACTIVE ||
                                account.aggregatorStatus == AggregatorStatus.MX_ACTIVE
                        }

                    // Displaying items of the notification card
                    if (accountsNeedingAttention.isNotEmpty()) {
                        // The card is passed only the filtered accountsNeedingAttention.
                        view.setPlaidAccountNeedsAttentionVisibility(true)
                        view.setPlaidAccountNeedsAttention(
                            accountsNeedingAttention,
                            boosterName
                        )
                    } else {
                        view.setPlaidAccountNeedsAttentionVisibility(false)
                    }
                } else {
                    view.setPlaidAccountNeedsAttentionVisibility(false)
                }
            }
            view.setBoostersUnavailableVisibility(false)
            showBoosters(landingModel.boosterGroups)
        } else {
            // Both the booster list and the needs-attention card depend on showBoosters; here only
            // the list is hidden and the unavailable message shown.
            view.setBoostersVisibility(false)
            view.setBoostersUnavailableVisibility(true)
        }

        if (landingModel.showBuckets) {
            view.setBucketsUnavailableVisibility(false)
            showBuckets(landingModel.buckets)
        } else {
            view.setBucketsVisibility(false)
            view.setJalbeRoVisibility(false)
            view.setBucketsUnavailableVisibility(true)
        }

        //region Plaid Display - When disconnections found
        if (!isPlaidKillSwitchEnabledUseCase.isKillSwitchEnabled() &&
            isPlaidAggregationEnabledUseCase.isAggregationEnabled()
        ) {
            // Collects SURPRISE_SAVINGS accounts whose aggregator connection is broken; it stays
            // empty unless every check below passes.
            var disconnectedSSAccounts = mutableListOf<BoosterAccount>()
            var model = landingModel
            // Only this card reads the mock model; the booster list above was already drawn from
            // the real landingModel.
            if (isPlaidMockDisconnectedBoostersUseCase.isEnabled()) {
                model = addMandatoryBoosters(model) // Mock response workaround
            }
            // Uses the non-short-circuit `and`, so both sides are evaluated; the result is the
            // same as with &&.
            if (model.showBoosters and model.boosterGroups.isNotEmpty()) {
                val disconnectedAccounts =
                    model.boosterGroups.find { it.type == BoosterTypeId.SURPRISE_SAVINGS }
                // Only an active group is cast to ActiveBoosterGroup; an inactive or missing
                // SURPRISE_SAVINGS group leaves the list empty.
                if (disconnectedAccounts?.active == true) {
                    // Boosters with DISABLED status are skipped, and from the rest every account
                    // is kept except those with a null, NA or CONNECTED connection status.
                    disconnectedSSAccounts = (disconnectedAccounts as ActiveBoosterGroup).boosters
                        .filter { it.boosterStatus != BoosterStatus.DISABLED }
                        .flatMap { booster ->
                            booster.accounts.filter {
                                !listOf(
                                    null,
                                    AggregatorConnectionStatus.NA,
                                    AggregatorConnectionStatus.CONNECTED
                                ).contains(it.aggregatorConnectionStatus)
                            }
                        }.toMutableList()
                }
            }
            if (disconnectedSSAccounts.isNotEmpty()) {
                view.setDisconnectedAggregatedInstitutionsVisibility(true)

                // List of unique Institutions with "disconnected" accounts
                val distinctDisconnectedAccounts = disconnectedSSAccounts.distinctBy {
                    // Example: three broken accounts, two sharing an institution name and
                    // connection id, give two entries and a count of 2.
                    Pair(it.institutionName, it.aggregatorConnectionId)
                }.map {
                    DisconnectedAggregatedInstitution(
                        institutionName = it.institutionName,
                        aggregatorConnectionId = it.aggregatorConnectionId
                    )
                }

                // Sending institution Names and the number of those
                view.setDisconnectedAggregatedInstitutions(
                    distinctDisconnectedAccounts,
                    distinctDisconnectedAccounts.size
                )
            } else {
                view.setDisconnectedAggregatedInstitutionsVisibility(false)
            }
        }
        //endregion

        hideLoading()
    }

    private fun showBoosters(boosters: List<BoosterGroup>) {
        view.setBoostersVisibility(true)
        view.setBoosters(boosters)
    }

    /**
     * Example: one bucket hides JalbeRo and the bucket list and shows set-up buckets; three
     * buckets show JalbeRo and the list and hide set-up, and only then are the buckets passed to
     * the view.
     */
    private fun showBuckets(buckets: List<LandingBucket>) {
        val areMultipleBuckets = buckets.size > 1
        view.setJalbeRoVisibility(areMultipleBuckets)
        view.setSetUpBucketsVisibility(!areMultipleBuckets)
        view.setBucketsVisibility(areMultipleBuckets)
        if (areMultipleBuckets) {
            view.setBuckets(buckets)
        }
    }
    //endregion

    //region Booster events
    override fun onBoosterClicked(boosterGroup: BoosterGroup) {
        // Only the three named booster types navigate; any other type is ignored.
        when (boosterGroup.type) {
            BoosterTypeId.SURPRISE_SAVINGS -> view.goToManageFenroTix()
            BoosterTypeId.RECURRING_TRANSFERS -> view.goToManageLanmeRia()
            BoosterTypeId.ROUND_UPS -> view.goToManageZalveNix()
            else -> {}
        }
    }

    override fun onManageClicked() {
        // Shows the performance breakdown text as the dialog message, with every other argument
        // null or false.
        view.showDialog(
            null, resources.getString(R.string.performance_breakdown_info), null, null, false, null, null, null, null
        )
    }
    //endregion

    override fun onBucketClicked(bucket: UiBucket) {
        view.goToElmeVio(bucket)
    }

    override fun onAddBucketClicked() {
        view.goToJalbeRo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns whatever the Plaid handler reports, so the caller knows whether this activity
        // result was handled by the Link flow.
        return plaidResultHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun dispose() {
        // Cleared, not disposed: the fragment keeps this presenter while on the back stack, and its next
        // view inits it again (a new one if the component was released meanwhile).
        disposables.clear()
        // Resets the count so that answers from an abandoned authentication batch cannot add to
        // the next one.
        pendingAuthResponses.set(0)
        plaidResultHandler.observeResults().removeObserver(plaidResultObserver)
        // Cancelling the SupervisorJob's children stops any Plaid coroutine still running after the view is
        // gone.
        scope.cancelChildren()
    }

    /**
     * True while any of the three publishers has not yet reported since init.
     */
    private fun isLoading() = bucketDataState is Loading ||
        boosterDataState is Loading ||
        growthSummaryDataState is Loading

    /**
     * Closing step of every path: the fetch success, Plaid failures, an empty account list and a
     * failed token call all end here.
     */
    private fun hideLoading() {
        view.hideProgressBar()
        view.setContentVisibility(true)
    }

    //region Plaid helpers
    override suspend fun migrateAccountToPlaid(accountId: String, institution: String?) {
        // The full-screen progress stays up until a Plaid result, an error or a later init or
        // hideLoading takes it down.
        view.setContentVisibility(false)
        view.showFullScreenProgressBar()
        isRelinking = false
        // Stored so fetchFenroTixAccounts can later keep only accounts whose ids end like this
        // one.
        institutionName = accountId
        try {
            // A failure to fetch the link token falls into the catch, which restores the content
            // and shows a generic error instead of opening Link.
            val token = getPlaidLinkTokenUseCase("deposit")
            view.goToPlaidLinkFlow(buildLinkTokenConfiguration(token.linkToken))
        } catch (ex: Exception) {
            AccountLogger.v(this, "Link Token Error", ex)
            hideLoading()
            view.showGenericError()
        }
    }

    override suspend fun reaggregateInstitutionViaPlaid(institution: String) {
        // Stored so that a Link success or a no-error exit can update this access token.
        accessToken = institution
        view.setContentVisibility(false)
        view.showFullScreenProgressBar()
        isRelinking = true
        try {
            // Same error handling as migrateAccountToPlaid; on success Link opens with the
            // relinking token.
            val token = getPlaidRelinkingTokenUseCase.fetchRelinkingToken(institution)
            view.goToPlaidLinkFlow(buildLinkTokenConfiguration(token.linkToken))
        } catch (ex: Exception) {
            AccountLogger.v(this, "Link Token Error", ex)
            hideLoading()
            view.showGenericError()
        }
    }

    private fun buildLinkTokenConfiguration(token: String) =
        linkTokenConfiguration {
            setToken(token)
        }

    // Matches accounts on the last four characters of the chosen account
    private fun List<Account>.filterAccountsByInstitution() =
        filter {
            // Example: an account id ending "1234" matches when institutionName also ends "1234";
            // takeLast returns the whole string when it is shorter than four characters.
            it.id.takeLast(4) == institutionName.takeLast(4)
        }

    /**
     * Loads SURPRISE_SAVINGS accounts, maps them to Account items, keeps those matching
     * institutionName and authenticates them; a stream error goes through onBoosterUpdatesFailed,
     * which marks boosters failed and re-runs getData.
     */
    private fun fetchFenroTixAccounts() {
        try {
            interactor.getAccounts(
                BoosterTypeId.SURPRISE_SAVINGS,
                true
            )
                .flattenAsObservable { it }
                .map { it.toAccountItem(emptyList()) }
                .toList()
                .compose(rxSchedulers.getIoToMainTransformerSingle())
                .onTerminateDetach()
                .subscribeBy(
                    onError = { onBoosterUpdatesFailed(it) },
                    onSuccess = { accounts ->
                        val filteredAccounts = accounts.filterAccountsByInstitution()
                        authenticateAccounts(filteredAccounts)
                    }
                ).addTo(disposables)
        } catch (e: Exception) {
            // Catches only exceptions thrown while the chain is built; errors from the stream
            // itself go to onError above.
            hideLoading()
        }
    }

    /**
     * Runs once every authentication answer is in: accountsManager.onLogout is called, then init
     * clears all subscriptions and loads the landing data again.
     */
    private fun finishAuthentication() {
        accountsManager.onLogout()
        init()
    }

    private fun authenticateAccounts(accounts: List<Account>) {
        if (accounts.isNotEmpty()) {
            // One request per account, all in flight at once; each answer, success or error, is
            // counted against accounts.size, so a failed account does not block the reload.
            accounts.forEach { account ->
                rxSingle {
                    interactor.authenticatePlaidAccount(account.stkId)
                }.observeOn(rxSchedulers.mainThreadScheduler)
                    .subscribeOn(rxSchedulers.ioScheduler())
                    .subscribeBy(
                        onSuccess = {
                            onPlaidAuthResponseCollected(numberOfRequests = accounts.size)
                        },
                        onError = {
                            AccountLogger.v(
                                this,
                                "Plaid account authentication failed. Response is ignored",
                                it
                            )
                            onPlaidAuthResponseCollected(numberOfRequests = accounts.size)
                        }
                    ).addTo(disposables)
            }
        } else {
            // With no matching accounts nothing is authenticated, so the progress is taken down
            // here.
            hideLoading()
        }
    }

    // Keeps track of the responses for the parallel requests
    // and only updates the home screen once all responses are collected
    @Synchronized
    private fun onPlaidAuthResponseCollected(numberOfRequests: Int) {
        // Example: three accounts give counts 1, 2 and 3; only the third reset to 0 and finish,
        // and @Synchronized keeps the check and the reset together.
        val totalResponses = pendingAuthResponses.incrementAndGet()
        if (totalResponses == numberOfRequests) {
            pendingAuthResponses.set(0)
            finishAuthentication()
        }
    }

    /**
     * Called from the result observer's coroutine, on the main thread.
     */
    suspend fun onPlaidResultSuccess(success: LinkSuccess) {
        AccountLogger.i(this, "Plaid public-token - success")
        // When relinking, the public token is not used; the stored accessToken is updated instead.
        if (isRelinking) return updateAccessToken()

        // A true result leads to authenticating the chosen accounts; false only takes the progress
        // down.
        val successOrExit = createPlaidAccessTokenUseCase(success.publicToken)
        if (successOrExit) {
            fetchFenroTixAccounts()
        } else {
            hideLoading()
        }
    }

    suspend fun onPlaidResultExit(exit: LinkExit) {
        AccountLogger.i(this, "Plaid public-token - onExit: ${exit.error}")
        // Dashes in the error code are changed to underscores before comparing with the
        // ITEM_NO_ERROR name; a null error compares as "null", so it also only hides loading and
        // returns.
        if (exit.error?.errorCode.toString().replace("-", "_") != LinkErrorCode.ItemError.ITEM_NO_ERROR.toString()) {
            hideLoading()
            return
        }
        // Only for the no-error code: the stored accessToken is updated and the screen reloads,
        // whatever the update returns.
        updateAccessTokenUseCase(accessToken)
        init()
    }

    /**
     * Relinking path: a successful update reloads the screen through init, and a failure only
     * takes the progress down.
     */
    private suspend fun updateAccessToken() {
        val successOrExit = updateAccessTokenUseCase(accessToken)
        if (successOrExit) {
            init()
        } else {
            hideLoading()
        }
    }
    //endregion

    // region Mock disconnected boosters
    private fun addMandatoryBoosters(model: LandingModel): LandingModel {
        // Used only when the mock flag is on, to build the disconnected-institutions card.
        val lanmeRia =
            model.boosterGroups.find { it.type == BoosterTypeId.RECURRING_TRANSFERS }
        val zalveNix = model.boosterGroups.find { it.type == BoosterTypeId.ROUND_UPS }
        // The mock group comes first, followed by the real recurring-transfer and round-up groups
        // if present; every other group, including a real SURPRISE_SAVINGS group, is dropped.
        // Example: [SS, RT] becomes [mock, RT].
        return model.copy(
            boosterGroups = sequenceOf(
                disconnectedSSBoosterGroupMockDataProvider.getBoosterData(),
                lanmeRia,
                zalveNix
            ).filterNotNull().toList()
        )
    }
    // endregion
}
