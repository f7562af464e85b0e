/*
 * Drives an account-selection screen for a savings booster. It loads the user's accounts through
 * VelreRioService, splits them into internal and external lists for the view, and routes a tapped
 * account to one of four outcomes: completion, external verification, aggregated authentication or
 * an error. Tapping an aggregated but unverified account starts authentication, then a polling
 * loop that reloads accounts after each delay in aggregatorVerificationPollingDelays until the
 * account reports verified or the delays run out. The link flow is started by awaitConfirmation,
 * and its result comes back through the LiveData from plaidResultHandler, which
 * showInstitutionDetails observes and destroy releases. pendingAccount ties these paths together:
 * a tap sets it, the verification, polling and result handlers read it, and it is cleared once an
 * outcome is shown.
 */
package app.link.ui

import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import androidx.lifecycle.Observer
import app.account.support.Logger
import app.extensions.addTo
import app.navigation.VelreRioService
import app.plaid.link.ActivityResultHandler
import app.plaid.link.LinkResult
import app.rx.SchedulerTransformers
import app.tracking2.AnalyticsTracker
import app.util3.AssetReader
import account.eav.EavAccount
import account5.Account
import account5.AccountFilter
import account5.toAccountItem
import com.dralevan.api.eav.remote.model.error.VerifyExternalAccountError
import com.dralevan.api.eav.remote.model.response.VerifyExternalAccountErrorResponse
import com.dralevan.velrerio.network.response.AccountResponse
import com.dralevan.velrerio.network.response.AccountsResponse
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelleza.link.linkTokenConfiguration
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkSuccess
import externalaccount.toVerifyExternalAccountError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import plaid.CreatePlaidAccessTokenUseCase as AccountService
import plaid.GetPlaidLinkTokenUseCase as CashService
import plaid.PlaidAggregationFlags
import plaid.PlaidKillSwitchFlags
import plaid.PlaidMockEavFlags
import retrofit2.HttpException
import analytics.Analytics
import usecases.AuthenticateSelectAccountUseCase
import app.cmg.GetCMGAccountsUseCase
import kotlin.coroutines.CoroutineContext

/**
 * Implements AccountSelectionView so the view can call into it, and CoroutineScope so it can
 * launch its own work. boosterTypeId is fixed per instance and decides the eligibility messages,
 * whether institution support is split out, the enrollment name sent to analytics and the button
 * state.
 */
class SelectAccountPresenter(
    private val view: InternalAccountView,
    private val interactor: VelreRioService,
    private val rxSchedulers: SchedulerTransformers,
    private val resources: Resources,
    private val boosterTypeId: BoosterTypeId,
    private val getCMGAccountsUseCase: GetCMGAccountsUseCase,
    private val aggregatorVerificationPollingDelays: Array<Long>,
    private val isPlaidEnabledUseCase: PlaidAggregationFlags,
    private val isPlaidKillSwitchEnabledUseCase: PlaidKillSwitchFlags,
    private val isPlaidMockEAVEnterAccountUseCase: PlaidMockEavFlags,
    private val getPlaidLinkTokenUseCase: CashService,
    private val createPlaidAccessTokenUseCase: AccountService,
    private val authenticateSelectAccountUseCase: AuthenticateSelectAccountUseCase,
    private val assetManager: AssetManager,
    private val gson: Gson,
    private val plaidResultHandler: ActivityResultHandler,
) : AccountSelectionView, CoroutineScope {

    /**
     * Holds every Rx subscription. Once destroy disposes it, any later addTo disposes the new
     * subscription at once, as RxJava does for a disposed CompositeDisposable.
     */
    private val disposables = CompositeDisposable()
    /**
     * A SupervisorJob, so one failed child coroutine does not cancel the others. Cancelling it in
     * destroy stops every coroutine launched from this scope.
     */
    private val job = SupervisorJob()

    /**
     * Kept as a single instance so that removeObserver in destroy detaches exactly the observer
     * added in showInstitutionDetails.
     */
    private val plaidResultObserver = Observer<LinkResult> { onPlaidResult(it) }

    /**
     * The last account passed to onAccountSelected. Its account and routing numbers are copied
     * into the mock verification request.
     */
    private var lastSelectedAccount: Account? = null
    /**
     * The account the user tapped whose outcome is not yet shown; null means nothing is in flight.
     * Most result paths clear it after showing a message or details, and the polling loop only
     * continues while it is non-null.
     */
    private var pendingAccount: Account? = null
    /**
     * Becomes true the first time external accounts are found and is never reset here. After that,
     * both the add label and the analytics label keep the "another" wording.
     */
    private var hasCheckingAccounts = false
    /**
     * Set to false by hideLoading and handed to setSearchEnabled before each request.
     */
    private var isLoading = false
    /**
     * The filter applied to every list update. Only a non-null filter from showInstitutionDetails
     * replaces it, so a null keeps the previous choice.
     */
    private var accountFilter = AccountFilter.ALL_FILTER

    /**
     * Launches without an explicit dispatcher run on Dispatchers.Default, so view calls inside
     * them must switch to Dispatchers.Main, as the call sites do.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    /**
     * Forwards the result to plaidResultHandler, whose return value tells the caller whether the
     * request was handled. Link outcomes then arrive through the observed LiveData, not here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        plaidResultHandler.onActivityResult(requestCode, resultCode, data)

    /**
     * Reopens the details of an account that was tapped but not resolved, then clears it either
     * way, so a second back press shows nothing.
     */
    override fun onBackPressed() {
        pendingAccount?.let {
            view.showAccountDetails(it)
        }
        pendingAccount = null
    }

    /**
     * Real external verification. Success shows the account's details; any error goes through
     * handleVerifyError, which maps HTTP status codes to a dialog or a message.
     */
    override fun verifyExternalAccount(account: Account, guid: String) {
        view.setSearchEnabled(isLoading)
        // onTerminateDetach drops the callback references when the Single ends, and addTo lets
        // destroy cancel a request that is still running.
        interactor.verifyExternalAccount(account, guid)
            .compose(rxSchedulers.singleTransformer())
            .onTerminateDetach()
            .subscribe(
                { onVerifyExternalAccountSuccess(account = account) },
                { onVerifyExternalAccountFailed(account = account, exception = it) },
            ).addTo(disposables)
    }

    private fun onVerifyExternalAccountSuccess(account: Account) {
        showVerifiedAccount(verifiedAccount = account)
    }

    private fun onVerifyExternalAccountFailed(account: Account, exception: Throwable) {
        handleVerifyError(account = account, exception = exception)
    }

    /**
     * Answers from boosterTypeId alone: true only for RECURRING_TRANSFERS.
     */
    override fun isLoading() = boosterTypeId == BoosterTypeId.RECURRING_TRANSFERS

    /**
     * True only for SURPRISE_SAVINGS; no loaded list is consulted.
     */
    override fun hasAccounts() = boosterTypeId == BoosterTypeId.SURPRISE_SAVINGS

    /**
     * True for SURPRISE_SAVINGS and ROUND_UPS, the same rule getAccounts passes to the service.
     */
    override fun isVerifying(): Boolean =
        isSavingsBooster(boosterTypeId = boosterTypeId)

    /**
     * Requires an account number longer than four characters and a non-empty routing number; a
     * null account or null fields count as length zero. For example, "12345" with routing "9"
     * passes, while "1234" fails.
     */
    private val Account?.isValidAccount: Boolean
        get() = (this?.accountNumber?.length ?: 0) > 4 &&
                (this?.routingNumber?.length ?: 0) > 0

    /**
     * Does nothing unless the mock-EAV flag is on. It sends a copy of the tapped account carrying
     * lastSelectedAccount's numbers, or empty strings when those are missing, with an empty guid.
     * On success the tapped account itself is shown, not the copy.
     */
    fun verifyMockExternalAccount(account: Account) {
        if (isPlaidMockEAVEnterAccountUseCase.isMockEavEnterAccountEnabled()) {
            view.setSearchEnabled(isLoading)

            val accountToVerify = account.copy(
                accountNumber = lastSelectedAccount?.accountNumber.orEmpty(),
                routingNumber = lastSelectedAccount?.routingNumber.orEmpty()
            )

            interactor.verifyExternalAccount(accountToVerify, "")
                .compose(rxSchedulers.singleTransformer())
                .onTerminateDetach()
                .subscribe(
                    { onVerifyAccountSuccess(account = account) },
                    { onVerifyAccountFailure(account = account, exception = it) },
                ).addTo(disposables)
        }
    }

    override fun getSessionToken() =
        interactor.getSessionToken()

    private fun onVerifyAccountSuccess(account: Account) {
        showVerifiedAccount(verifiedAccount = account)
    }

    private fun onVerifyAccountFailure(account: Account, exception: Throwable) {
        handleVerifyError(account = account, exception = exception)
    }

    /**
     * Reached when an external account's flags match no handled combination, for example when
     * isAggregated is false. It logs the account identifiers and the three flags, then replaces
     * the progress bar with a generic error.
     */
    fun showBadAccountState(account: Account) {
        Logger.info(
            this,
            "Bad state for selected external account that was returned from the \"toolkit-accounts\" service call, " +
                    "Routing: ${account.routingNumber}, Account: ${account.accountNumber}; " +
                    "bad state - isAggregated: ${account.isAggregated}, isVerified: ${account.isVerified}, isEAV: ${account.isEAV}"
        )

        view.hideProgressBar()
        view.showGenericError()
    }

    override fun onAccountSelected(account: Account) {
        lastSelectedAccount = account
    }

    /**
     * LiveData's observeForever ignores a second add of the same observer, so repeated calls do
     * not stack callbacks.
     */
    override fun showInstitutionDetails(filter: AccountFilter?) {
        // The same observer is reused on every call, and destroy removes it.
        plaidResultHandler.observeResults().observeForever(plaidResultObserver)
        // A null filter keeps the current one, and the reload below uses whichever filter is
        // current.
        filter?.let { accountFilter = it }

        loadAccounts()
    }

    /**
     * Shows the details and ends the pending state. Used for internal accounts and for aggregated
     * accounts already marked EAV.
     */
    private fun completeAccountSelection(account: Account) {
        view.showAccountDetails(account)
        pendingAccount = null
    }

    /**
     * Clears the list first, then records the tap as pending so that later asynchronous results
     * know which account they belong to.
     */
    override fun onAccountClick(account: Account, guid: String) {
        view.clearAccounts()
        pendingAccount = account
        // Internal accounts complete at once; external ones are routed by their isAggregated,
        // isVerified and isEAV flags.
        if (account.isExternalAccount) {
            val isAggregatedAndAuthenticated = account.isAggregated && account.isVerified && account.isEAV

            val isAggregatedAndEAV =
                account.isAggregated && !account.isVerified && account.isEAV

            val isAggregatedAndVerified =
                account.isAggregated && account.isVerified && !account.isEAV

            val isAggregatedAndGoToAggregated =
                account.isAggregated && !account.isVerified && !account.isEAV

            // Routing happens only while aggregation is enabled. Example: isAggregated true,
            // isVerified true and isEAV false selects the verification branch. isAggregated true
            // with the other two false starts authentication and polling. Any account with
            // isAggregated false falls to showBadAccountState.
            if (isPlaidEnabledUseCase.isAggregationEnabled()) {
                when {
                    isAggregatedAndAuthenticated -> completeAccountSelection(account)
                    isAggregatedAndEAV -> completeAccountSelection(account)
                    isAggregatedAndVerified -> {
                        // The mock path also needs the last selected account to pass
                        // isValidAccount; otherwise the real verification runs with an empty guid.
                        if (isPlaidMockEAVEnterAccountUseCase.isMockEavEnterAccountEnabled() &&
                            lastSelectedAccount.isValidAccount
                        ) {
                            verifyMockExternalAccount(account = account)
                        } else {
                            verifyExternalAccount(account, "")
                        }
                    }
                    isAggregatedAndGoToAggregated -> authenticateAggregatedAccount(account = account)
                    else -> showBadAccountState(account = account)
                }
            }
        } else {
            completeAccountSelection(account = account)
        }
    }

    /**
     * Exchanges the link's public token for an access token. Success reloads the accounts so newly
     * linked ones appear; failure only hides progress and empties the list.
     */
    suspend fun onPlaidResultSuccess(linkSuccess: LinkSuccess) {
        Logger.info(
            this,
            "Plaid public-token - success"
        )

        val createPlaidAccessTokenSuccess =
            createPlaidAccessTokenUseCase(linkSuccess.publicToken)

        if (createPlaidAccessTokenSuccess) {
            loadAccounts()
        } else {
            view.hideProgressBar()
            view.clearAccounts()
        }
    }

    override suspend fun awaitConfirmation() {
        // The list is emptied before any token work, so the screen is blank while the link flow
        // starts.
        view.setSearchEnabled(isLoading)
        view.clearAccounts()

        // Fetches a link token for "deposit" on this scope's context, then starts the link flow
        // back on the caller's dispatcher. Any exception is logged, shown as a generic error, and
        // loading is hidden.
        if (isPlaidEnabledUseCase.isAggregationEnabled()) {
            try {
                val token = withContext(coroutineContext) {
                    getPlaidLinkTokenUseCase("deposit")
                }

                view.startLink(buildPlaidLinkConfiguration(token.linkToken))
            } catch (e: Exception) {
                Logger.errorWithTag("Link Token Error", e.message, e)
                view.showGenericError()
                hideLoading()
            }
        }

        // The analytics event is sent whether or not aggregation is enabled and whether or not the
        // token call failed. Its label depends on whether external accounts were already found.
        var eventLabel = ""
        if (hasCheckingAccounts) eventLabel = "Add another checking account"
        else "Add a checking account".also { eventLabel = it }
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Account to Analyze",
            "Savings Toolkit",
            getEnrollmentName(),
            eventLabel
        )
    }

    /**
     * Only logs the exit error and hides progress; pendingAccount and the list stay as they are.
     */
    fun onPlaidResultFailure(linkExit: LinkExit) {
        Logger.info(this, "Plaid public-token - failure: ${linkExit.error}")
        view.hideProgressBar()
    }

    /**
     * Request code 0 means success and shows no message. Otherwise, with a pending account, code
     * 813 shows the hard-stop message naming its nickname or bank name, and any other code shows
     * the verification failure with its display name. With no pending account, the failure message
     * gets an empty name. In every case the pending account is cleared and the list reloads.
     */
    override fun showProgressStep(requestCode: Int) {
        if (requestCode != AGGREGATION_SUCCESS) {
            val failureMessage = pendingAccount?.let { account ->
                when (requestCode) {
                    AGGREGATION_FAILED -> getHardStopErrorMessage(account)
                    else -> getVerificationFailureMessage(account.displayName)
                }
            } ?: getVerificationFailureMessage()

            view.showTitle(failureMessage)
        }
        pendingAccount = null
        loadAccounts()
    }

    /**
     * Success needs a coroutine because the token exchange suspends, and it runs on Main because
     * it touches the view. Exit is handled synchronously on the observer's thread.
     */
    private fun onPlaidResult(plaidResult: LinkResult) {
        when (plaidResult) {
            is LinkResult.Success -> launch(Dispatchers.Main) {
                onPlaidResultSuccess(linkSuccess = plaidResult.linkSuccess)
            }

            is LinkResult.Exit -> onPlaidResultFailure(linkExit = plaidResult.linkExit)
        }
    }

    /**
     * Removes the observer first so that no late link result starts new work, then cancels the Rx
     * subscriptions and the coroutine job.
     */
    override fun destroy() {
        plaidResultHandler.observeResults().removeObserver(plaidResultObserver)
        disposables.dispose()
        job.cancel()
    }

    override fun onGuidReceived(guid: String) {
        // Nothing to do for this presenter
    }

    /**
     * The default argument is evaluated at each call. Callers that clear pendingAccount must
     * therefore build the message before clearing it, as handleVerifyError and
     * processAccountsResponse do.
     */
    private fun getVerificationFailureMessage(accountName: String = pendingAccount?.displayName ?: ""): String =
        resources.getString(
            com.dralevan.velrerio.R.string.select_accounts_specific_verification_failure_message,
            accountName
        )

    /**
     * Uses the nickname and falls back to the bank name only when the nickname is empty.
     */
    private fun getHardStopErrorMessage(account: Account): String {
        val accountName = if (account.nickname.isNotEmpty()) {
            account.nickname
        } else {
            account.bankName
        }
        return resources.getString(
            com.dralevan.velrerio.R.string.select_accounts_hard_stop_error_message,
            accountName
        )
    }

    /**
     * Every reload goes through here. trigger is null for plain reloads and a RetryRefresh when
     * the polling timer calls, which changes how success and failure are handled.
     */
    private fun loadAccounts(
        trigger: RefreshTrigger? = null,
    ) {
        view.setSearchEnabled(isLoading)
        getAccounts()
            .compose(rxSchedulers.singleTransformer())
            .onTerminateDetach()
            .subscribe(
                { listOfAccounts -> onAccountsLoaded(trigger, listOfAccounts) },
                { throwable -> onGetAccountsFailed(trigger, throwable) },
            )
            .addTo(disposables)
    }

    /**
     * Asks the service for the booster's accounts, passing whether it is a savings booster, and
     * converts each response item. An empty response yields an empty list.
     */
    private fun getAccounts(): Single<List<Account>> {
        return interactor.getAccounts(boosterTypeId, isSavingsBooster(boosterTypeId))
            .flattenAsObservable { it }
            .map { it.toAccount() }
            .toList()
    }

    private fun onAccountsLoaded(
        trigger: RefreshTrigger?,
        accounts: List<Account>,
    ) {
        processAccountsResponse(accounts, trigger)
    }

    private fun onGetAccountsFailed(
        trigger: RefreshTrigger?,
        throwable: Throwable,
    ) {
        onAccountsFailed(throwable, trigger)
    }

    /**
     * When a polling reload fails with the kill switch off and an account still pending, that
     * account is shown as selected and cleared, which ends the polling. Any other failure only
     * hides loading.
     */
    private fun onAccountsFailed(
        throwable: Throwable,
        trigger: RefreshTrigger?
    ) {
        Logger.error(this, "getAccountsFailed", throwable)
        view.setContentVisibility(false)
        view.setProgressVisible(true)

        val accountToShow = pendingAccount
        if (!isPlaidKillSwitchEnabledUseCase.isKillSwitchEnabled()
            && accountToShow != null
            && trigger is RefreshTrigger.RetryRefresh
        ) {
            view.showAccountSelected(accountToShow)
            pendingAccount = null
        } else hideLoading()
    }

    private fun onRefreshAfterVerification() {
        hideLoading()
        pendingAccount?.let { handlePendingAccount(it) }
    }

    private fun handlePendingAccount(account: Account) {
        view.showAccountSelected(account)
        pendingAccount = null
    }

    /**
     * Picks the source list first. When mock data and aggregation are on and the kill switch is
     * off, the bundled asset replaces the server list entirely.
     */
    private fun processAccountsResponse(
        accounts: List<Account>,
        trigger: RefreshTrigger?
    ) {
        Logger.info(this, "getAccountsSuccess")
        val mockAccounts =
            if (isPlaidEnabledUseCase.isMockDataEnabled()
                && isPlaidEnabledUseCase.isAggregationEnabled()
                && !isPlaidKillSwitchEnabledUseCase.isKillSwitchEnabled()
            ) {
                loadMockAccounts().accounts?.map {
                    it.toAccount()
                }.orEmpty()
            } else {
                accounts
            }

        // The polling branch runs only for a RetryRefresh, with aggregation on, the kill switch
        // off and an account still pending.
        val accountToTrack = pendingAccount
        if (isPlaidEnabledUseCase.isAggregationEnabled()
            && !isPlaidKillSwitchEnabledUseCase.isKillSwitchEnabled()
            && accountToTrack != null
            && trigger is RefreshTrigger.RetryRefresh
        ) {
            // Each poll moves one slot along the delays array. Example with three delays: the
            // loads at index 0 and 1 each schedule the next one, and the load at index 2 finds
            // index 3 out of range and stops.
            val currentIndex = trigger.index
            val nextIndex = currentIndex + 1
            val canRetry = isValidIndex(nextIndex)

            // Matches by stkId, since the reloaded account is a new object carrying fresh flags.
            val updatedAccount = mockAccounts.find { r -> r.stkId == accountToTrack.stkId }
            if (updatedAccount != null) {
                // Not yet verified: either schedule the next poll or, when the delays have run
                // out, show the pending account as selected. Both paths return without updating
                // the list, so the screen keeps its current content and progress state.
                if (!updatedAccount.isVerified) {
                    notVerifiedYetAnalytics()
                    if (canRetry) {
                        scheduleAccountsRefresh(
                            delay = getAggregatorVerificationDelay(index = nextIndex),
                            trigger = RefreshTrigger.RetryRefresh(index = nextIndex),
                        )

                        return
                    } else {
                        handlePendingAccount(accountToTrack)
                        return
                    }
                } else {
                    // Now verified: the fresh account goes through onAccountClick again, which
                    // clears the list, sets it as pending and routes it by its new flags.
                    verifiedYetAnalytics()
                    onAccountClick(updatedAccount, "")
                }
            } else {
                // The account is missing from the response. The failure message still names it
                // because it is built before pending is cleared.
                view.showTitle(getVerificationFailureMessage())
                pendingAccount = null
            }
        }

        // A non-null trigger with an account still pending keeps the progress bar up, because
        // hideLoading is skipped in handleLoadingState.
        updateAccountsList(mockAccounts, accountFilter, trigger != null && pendingAccount != null)
    }

    /**
     * Filters with the current filter's comparator, then partitions the result: unSupportedItems
     * holds the external accounts and supportedItems the internal ones.
     */
    private fun updateAccountsList(
        listOfAccounts: List<Account>,
        accountFilter: AccountFilter,
        shouldShowLoading: Boolean
    ) {
        val allItems = listOfAccounts.filter { accountFilter.comparator(it) }
        val (unSupportedItems, supportedItems) = allItems.partition { it.isExternalAccount }

        // The internal-checking filter shows only internal accounts. Every other filter also
        // handles the external list, unless the kill switch is on.
        when (accountFilter) {
            AccountFilter.CHECKING_INTERNAL_FILTER -> {
                view.showFilteredAccounts(supportedItems)
                if (supportedItems.isEmpty()) {
                    view.setInternalAccountUnavailableStatus(true, getNotEligibleMessage())
                } else {
                    view.setInternalAccountUnavailableStatus(false, "")
                }
            }

            else -> {
                if (supportedItems.isEmpty()) {
                    view.setInternalAccountUnavailableStatus(true, getNotEligibleMessage())
                } else {
                    view.setInternalAccountUnavailableStatus(false, "")
                    view.showSelectableAccounts(supportedItems)
                }

                // With the kill switch on, external accounts are not shown, and the internal list
                // is also passed to showFilteredAccounts.
                if (isPlaidKillSwitchEnabledUseCase.isKillSwitchEnabled()) {
                    view.showFilteredAccounts(supportedItems)
                } else {
                    handleAvailableInternalAccounts(unSupportedItems)
                }
            }
        }
        // Runs last on every path, so content becomes visible and the progress bar reflects
        // whether a poll is still pending.
        handleLoadingState(shouldShowLoading)
    }

    /**
     * Starts polling at index 0, so aggregatorVerificationPollingDelays must hold at least one
     * value or the array lookup throws.
     */
    private fun scheduleFirstRefresh() {
        scheduleAccountsRefresh(
            delay = getAggregatorVerificationDelay(index = 0),
            trigger = RefreshTrigger.RetryRefresh(index = 0),
        )
    }

    /**
     * Reports the not-verified tag for each scheduled poll, then waits delay seconds on the io
     * scheduler. It hops to Main before reloading because the reload calls the view. Example: with
     * delays of 5 then 10, the first poll fires after 5 seconds.
     */
    private fun scheduleAccountsRefresh(
        delay: Long,
        trigger: RefreshTrigger?
    ) {
        Analytics.reportException(Throwable(NOT_VERIFIED_DATADOG_TAG))

        Completable.timer(delay, TimeUnit.SECONDS, rxSchedulers.ioScheduler())
            .subscribe { launch(Dispatchers.Main) { onRefreshTimer(trigger) } }
            .addTo(disposables)
    }

    private fun onRefreshTimer(trigger: RefreshTrigger?) {
        loadAccounts(trigger = trigger)
    }

    private fun getAggregatorVerificationDelay(index: Int) =
        aggregatorVerificationPollingDelays[index]

    /**
     * Checks the next index so polling stops at the end of the array instead of throwing.
     */
    private fun isValidIndex(index: Int) : Boolean {
        return index in aggregatorVerificationPollingDelays.indices
    }

    /**
     * Receives the external accounts. An empty list shows retry and the not-added text; a
     * non-empty one sets hasCheckingAccounts and hides retry.
     */
    private fun handleAvailableInternalAccounts(
        unsupportedAccounts: List<Account>
    ) {
        when {
            unsupportedAccounts.isEmpty() -> {
                view.setRetryVisible(true)
                view.showInstitutionName(resources.getString(com.dralevan.velrerio.R.string.account_not_added))
            }

            else -> {
                hasCheckingAccounts = true
                view.setRetryVisible(false)
            }
        }
        // Only SURPRISE_SAVINGS and ROUND_UPS split accounts by institution support, and a null
        // isInstitutionSupported counts as unsupported. Example: two accounts with true and one
        // with null give a shown list of two and a plural error for one.
        if (hasInternalCheckingSupport()) {
            val (supportedInstitutions, unsupportedInstitutions) =
                unsupportedAccounts.partition { it.isInstitutionSupported == true }
            view.showAccountList(supportedInstitutions)
            if (unsupportedInstitutions.isEmpty()) {
                view.setLoading(false)
            } else {
                view.setLoading(true)
                val errorMessage = resources.getQuantityString(
                    com.dralevan.velrerio.R.plurals.accounts_unsupported,
                    unsupportedInstitutions.size
                )
                view.showUnsupportedAccountsError(errorMessage)
                view.showAccounts(unsupportedInstitutions)
            }
        } else {
            view.showAccountList(unsupportedAccounts)
            view.setLoading(false)
        }

        // The label uses the sticky flag, and the button is enabled only for SURPRISE_SAVINGS,
        // through isFenroTix.
        view.showMessage(getCheckingAddLabel(hasCheckingAccounts))
        view.setButtonEnabled(isFenroTix())
    }

    private fun hasInternalCheckingSupport(): Boolean {
        return when (boosterTypeId) {
            BoosterTypeId.SURPRISE_SAVINGS,
            BoosterTypeId.ROUND_UPS -> true

            else -> false
        }
    }

    private fun isFenroTix() = boosterTypeId == BoosterTypeId.SURPRISE_SAVINGS

    /**
     * Content is always shown and the inline progress hidden. The progress bar cleared by
     * hideLoading stays up only when showLoading is true.
     */
    private fun handleLoadingState(showLoading: Boolean) {
        view.setContentVisibility(true)
        view.setProgressVisible(false)

        if (!showLoading) {
            hideLoading()
        }
    }

    private fun hideLoading() {
        isLoading = false
        view.hideProgressBar()
    }

    private fun getCheckingAddLabel(hasCheckingAccounts: Boolean): String {
        return if (hasCheckingAccounts) {
            resources.getString(com.dralevan.velrerio.R.string.account_add_checking_another)
        } else {
            resources.getString(com.dralevan.velrerio.R.string.account_add_checking)
        }
    }

    /**
     * The savings boosters name themselves in the message: ROUND_UPS uses its own name and
     * SURPRISE_SAVINGS uses the other. Every other booster gets the generic not-eligible text.
     */
    private fun getNotEligibleMessage(): String {
        return when (boosterTypeId) {
            BoosterTypeId.SURPRISE_SAVINGS,
            BoosterTypeId.ROUND_UPS -> {
                val resId = when (boosterTypeId) {
                    BoosterTypeId.ROUND_UPS -> com.dralevan.velrerio.R.string.round_ups
                    else -> com.dralevan.velrerio.R.string.surprise_savings
                }
                val name = resources.getString(resId)
                resources.getString(
                    com.dralevan.velrerio.R.string.stk_internal_checking_accounts_not_available,
                    name
                )
            }

            BoosterTypeId.RECURRING_TRANSFERS -> {
                resources.getString(com.dralevan.velrerio.R.string.account_not_eligible)
            }

            else -> resources.getString(com.dralevan.velrerio.R.string.account_not_eligible)
        }
    }

    /**
     * Reports tags through the exception channel, recording whether a poll found the account
     * verified.
     */
    private fun verifiedYetAnalytics() {
        Analytics.reportException(Throwable("stk-verified-after-refresh"))
    }

    private fun notVerifiedYetAnalytics() {
        Analytics.reportException(Throwable("stk-not-verified-after-refresh"))
    }

    /**
     * The token is the only setting applied to the link configuration.
     */
    private fun buildPlaidLinkConfiguration(token: String) = linkTokenConfiguration {
        this.token = token
    }

    /**
     * Page name for the analytics event; boosters other than the two savings ones send an empty
     * string.
     */
    private fun getEnrollmentName(): String {
        return when (boosterTypeId) {
            BoosterTypeId.SURPRISE_SAVINGS -> "Surprise Savings Enrollment"
            BoosterTypeId.ROUND_UPS -> "Round Ups Enrollment"
            else -> ""
        }
    }

    /**
     * Loading is hidden first on every path. HTTP 412 carries a body that is parsed: if online or
     * trial-deposit verification is enabled, the dialog is offered; otherwise the failure message
     * shows. 406 shows the hard-stop message for the account. Any other error, HTTP or not, shows
     * the generic failure.
     */
    private fun handleVerifyError(account: Account, exception: Throwable) {
        hideLoading()
        if (exception is HttpException) {
            when (exception.code()) {
                412 -> {
                    val response = exception.response()
                    // An OkHttp error body can be read only once, so it is read here and passed
                    // straight to Gson.
                    val error = response?.errorBody()?.string()
                    val verifyExternalAccountError =
                        Gson().fromJson<VerifyExternalAccountErrorResponse>(
                            error,
                            object : TypeToken<VerifyExternalAccountErrorResponse>() {}.type
                        ).toVerifyExternalAccountError()
                    if (verifyExternalAccountError.onlineVerifyEnabled) {
                        showVerifyExternalAccountDialog(
                            account = account,
                            error = verifyExternalAccountError
                        )
                    } else if (verifyExternalAccountError.trialDepositVerifyEnabled) {
                        showVerifyExternalAccountDialog(
                            account = account,
                            error = verifyExternalAccountError
                        )
                    } else {
                        view.showTitle(getVerificationFailureMessage())
                        pendingAccount = null
                    }
                }

                406 -> {
                    pendingAccount = null
                    view.showTitle(getHardStopErrorMessage(account = account))
                }

                else -> {
                    view.showTitle(getVerificationFailureMessage())
                    pendingAccount = null
                }
            }
        } else {
            view.showTitle(getVerificationFailureMessage())
            pendingAccount = null
        }
    }

    /**
     * Hides loading and shows the details, but leaves pendingAccount as it is.
     */
    private fun showVerifiedAccount(verifiedAccount: Account) {
        hideLoading()
        view.showAccountDetails(verifiedAccount)
    }

    /**
     * Combines the account's bank and number fields with the references from the 412 body, so the
     * view can continue verification with the enabled methods.
     */
    private fun showVerifyExternalAccountDialog(
        account: Account,
        error: VerifyExternalAccountError
    ) {
        val eav = EavAccount(
            bankName = account.bankName,
            accountNumber = account.accountNumber,
            routingNumber = account.routingNumber,
            accountType = account.accountType.value,
            accountRef = error.externalAccountRef,
            referenceId = error.referenceId,
            onlineVerifyEnabled = error.onlineVerifyEnabled,
            trialDepositVerifyEnabled = error.trialDepositVerifyEnabled
        )
        view.showSelectedInstitution(eav)
    }

    /**
     * If authentication is skipped, the account is shown straight away. Otherwise the call runs on
     * IO, keyed by stkId. A non-null result starts polling for verification, and null shows the
     * pending account without polling. Results return to Main before touching the view.
     */
    private fun authenticateAggregatedAccount(account: Account) {
        if (authenticateSelectAccountUseCase.isAuthenticationSkipped()) {
            onRefreshAfterVerification()
            return
        }

        view.showProgressBar()

        launch {
            val finalContent = withContext(Dispatchers.IO) {
                authenticateSelectAccountUseCase.authenticate(account.stkId)
            }
            withContext(Dispatchers.Main) {
                if (finalContent != null) {
                    scheduleFirstRefresh()
                } else {
                    onRefreshAfterVerification()
                }
            }
        }
    }

    /**
     * Defined inside the presenter so each conversion can call getCMGAccountsUseCase, which
     * therefore runs once per converted item.
     */
    private fun AccountResponse.toAccount() = toAccountItem(
        cmgAccounts = getCMGAccountsUseCase()
    )

    /**
     * Parses the bundled JSON asset into the same response type the server returns; a null
     * accounts field becomes an empty list at the call site.
     */
    private fun loadMockAccounts() =
        gson.fromJson(
            AssetReader.readAssetText(assetManager, MOCK_CMG_ACCOUNTS_PATH),
            AccountsResponse::class.java
        )

    companion object {
        // The result code that showProgressStep treats as success.
        private const val AGGREGATION_SUCCESS = 0

        private const val MOCK_CMG_ACCOUNTS_PATH = "mock/plaid_mocks/toolkitmock1.json"

        // Result code for which the hard stop error message is shown
        private const val AGGREGATION_FAILED = 813

        // Reported each time a polling reload is scheduled.
        private const val NOT_VERIFIED_DATADOG_TAG = "stk-verification-accounts-refresh"

        // The savings boosters are SURPRISE_SAVINGS and ROUND_UPS. This check decides isVerifying
        // and the flag sent with the accounts request.
        private fun isSavingsBooster(boosterTypeId: BoosterTypeId): Boolean {
            return when (boosterTypeId) {
                BoosterTypeId.SURPRISE_SAVINGS,
                BoosterTypeId.ROUND_UPS -> true

                else -> false
            }
        }

        // RetryRefresh is the only kind; its index points into the delays array for the poll that
        // produced it.
        sealed class RefreshTrigger {
            class RetryRefresh(val index: Int) : RefreshTrigger()
        }
    }
}
