/*
 * Builds the rows of an account snapshot screen and exposes them, along with screen state and an
 * insight teaser, through LiveData. loadItems subscribes to the internal accounts state observer.
 * Each emission maps to Loading, to a fresh Success list from buildItems, or to updateItemsState,
 * which either rebuilds the list or posts a Failure depending on the AccountsManager failure
 * flags. buildItems reads the manager's current investment and bank lists and puts investment rows
 * before bank rows; each section's shape is chosen by failure flags, the session's wealth
 * relationship and the wealth-management use case. Screen flags live in a private state copy that
 * is replaced with copy and reposted on each change, and RxJava subscriptions collect in one
 * CompositeDisposable that clear empties.
 */
package snapshot2

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accounts.grouping.AccountGrouper
import account.details.InternalAccountsStateObserver
import accounts.model.InvestAccountFactory
import app.account.support.Logger
import app.auth3.AppSession
import app.di.InsightsFacade
import app.format.DeviceUtils
import app.injection2.UserInfoStore
import app.insights.teaser.TeaserModel
import app.invest.InvestPreferences
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.rx.SchedulerTransformers
import app.tracking2.AnalyticsTracker
import app.util3.CurrencyFormatter
import app.wealth.model.RelationshipChecks
import snapshot.SnapshotAccount
import snapshot.SnapshotAccountBank
import snapshot.SnapshotAccountErrorForGroup
import snapshot.SnapshotAccountErrorForSub
import snapshot.SnapshotAccountGroupHeader
import snapshot.SnapshotAccountInvest
import snapshot.SnapshotAccountSubHeader
import snapshot.SnapshotAccountWealthOverview
import snapshot.SnapshotAccountWealthProspect
import statustracker.domain.StatusTrackerInteractor
import app.account.display.AccountType3
import kotlinx.coroutines.launch
import com.dralevan.MobileBanking.AppController
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.dralevan.zensario.usecases.IsWealthManagementEnabled
import com.dralevan.statustracker.model.StatusTrackerActivityData
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Dependencies arrive by constructor injection. The ViewModel keeps no account list of its own and
 * reads the AccountsManager lists each time rows, counts or totals are computed.
 */
class SnapshotViewModel @Inject constructor(
    private val resources: Resources,
    private val rxSchedulers: SchedulerTransformers,
    private val applicationInteractor: AppController,
    private val accountsManager: AccountsManager,
    private val dashboardHelper: AccountGrouper,
    private val internalAccountsStateInteractor: InternalAccountsStateObserver,
    private val statusTrackerInteractor: StatusTrackerInteractor,
    private val isWealthManagementEnabled: IsWealthManagementEnabled,
    private val siteCatalyst: AnalyticsTracker
) : ViewModel() {

    companion object {
        /**
         * Log tag passed to every Logger call in this class.
         */
        private val TAG = SnapshotViewModel::class.java.simpleName
    }

    /**
     * Holds the insight subscription and each loading-state subscription from subscribeToChanges.
     * clear() disposes them all while leaving the container usable for new additions.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Working copy of screen state. Each update builds a new instance with copy, assigns it here
     * and posts it. Both the status tracker coroutine and setBoosterDisabled read and replace this
     * field.
     */
    private var state = SnapshotDataModel()
    /**
     * Seeded with the initial state so observers receive a value before any update is posted.
     */
    private val mutableState = MutableLiveData(state)
    /**
     * Resource wrapper for the rows: Loading while accounts load, Success from postItems, or
     * Failure carrying an empty Throwable from updateItemsState.
     */
    private val mutableItems = MutableLiveData<Resource<List<SnapshotAccount>>>()
    val items: LiveData<Resource<List<SnapshotAccount>>> = mutableItems

    private val mutableInsight = MutableLiveData<TeaserModel>()
    /**
     * Set only when a top-insight fetch succeeds; a failed fetch leaves whatever value was there
     * before.
     */
    val insight: LiveData<TeaserModel> = mutableInsight
    val stateLiveData: LiveData<SnapshotDataModel> = mutableState



    init {
        // Whether user info is already stored is read once, at construction.
        state = state.copy(isUserInfoDataSet = UserInfoStore.hasUserInfo())
        mutableState.postValue(state)
    }



    /**
     * Does nothing when the facade or its banner presenter is null. The coroutine only wraps the
     * subscription call; the disposable goes into compositeDisposable, so clear() is what stops
     * it. The transformer handles the io-to-main threading, and onTerminateDetach drops subscriber
     * references once the stream ends.
     */
    private fun fetchInsightsBanner(insightsFacade: InsightsFacade?) {
        insightsFacade?.getAdobeBannerPresenter()?.let { insightsInteractor ->
            viewModelScope.launch {
                val disposable = insightsInteractor.getTopInsight(accountsManager.hasStockBoosterFlag())
                    .onTerminateDetach()
                    .compose(rxSchedulers.getIoToMainTransformer<TeaserModel>())
                    .subscribe({
                        onGetInsightSuccess(it)
                    }, {
                        onGetInsightsFailed(it)
                    })
                compositeDisposable.add(disposable)
            }
        }

    }

    /**
     * Cases are checked in order. A deposit failure wins even when accounts exist, giving a header
     * without a total plus a group-level error row. A null or empty list yields no bank rows at
     * all. Otherwise a header precedes the grouped rows, and its total is null when
     * countOpenAccounts is at most 1. For example, one open account gives a null total, while two
     * give sumBankBalances.
     */
    private fun buildBankAccountItems(accounts: List<Account2>?): List<SnapshotAccount> {
        val items = ArrayList<SnapshotAccount>()
        when {
            this.isBankAccountsOnly() -> {
                items.add(buildHeaderItem(resources.getString(R.string.bank_accounts)))
                items.add(buildErrorItem(true))
            }
            accounts.isNullOrEmpty() -> {
                //in this case we will handle only the investments header
            }
            else -> {
                val totalBalanceSum =
                    if (dashboardHelper.countOpenAccounts(accounts) <= 1) {
                        null
                    } else {
                        dashboardHelper.sumBankBalances(accounts)
                    }
                items.add(
                    buildHeaderItem(
                        resources.getString(R.string.bank_accounts),
                        totalBalanceSum
                    )
                )
                items.addAll(buildBankAccountGroups(accounts))
            }
        }
        return items
    }

    /**
     * For each group from groupBankByType, emits a sub-header and then one row per account tagged
     * with the group's type. Group order follows the iteration order of the map the grouper
     * returns.
     */
    private fun buildBankAccountGroups(accounts: List<Account2>): List<SnapshotAccount> {
        val items = ArrayList<SnapshotAccount>()
        val groupedAccounts = dashboardHelper.groupBankByType(accounts)
        groupedAccounts.forEach { current ->
            items.add(buildAccountGroupHeader(current.value, current.key))
            current.value.forEach { account ->
                items.add(SnapshotAccountBank(account, current.key))
            }
        }
        return items
    }

    /**
     * Reads the relationship from the current session on every call, so the answer can change
     * between builds. The value, which may be null after logout, is passed to RelationshipChecks
     * as is.
     */
    fun isWealthRelationship(): Boolean =
        RelationshipChecks.isFundedOrUnfundedYes(getWealthRelationship())


    /**
     * Same shape as the bank section, with extra wealth handling. An invest failure gives a header
     * plus a group-level error. With no investment accounts, the prospect check and the
     * relationship-plus-wealth-flag check run independently, and each that passes adds its own
     * section header. The relationship branch adds an empty wealth sub-header followed by a
     * sub-level error.
     */
    private fun buildInvestmentItems(investAccounts: List<InvestAccount>?): List<SnapshotAccount> {
        val items = ArrayList<SnapshotAccount>()
        when {
            this.isInvestmentAccountsOnly() -> {
                items.add(buildHeaderItem(resources.getString(R.string.investment_accounts)))
                items.add(buildErrorItem(true))
            }
            investAccounts.isNullOrEmpty() -> {
                if (isWealthProspectEnabled()) {
                    items.add(buildHeaderItem(resources.getString(R.string.investment_accounts)))
                    items.addAll(buildWealthItems())
                }
                if (isWealthAccountsEnabledAndRelationship()) {
                    items.add(buildHeaderItem(resources.getString(R.string.investment_accounts)))
                    items.add(
                        SnapshotAccountSubHeader(
                            type = AccountType3.INVEST_WEALTH,
                            totalBalance = null,
                            hasAccountProblem = false,
                            numberOfAccounts = 0,
                            showQuickTaskActionBtn = false
                        )
                    )
                    items.add(buildErrorItem(false))
                }

            }
            else -> {
                // Outdated info drives both the header's outage flag and its total. Stale data, or
                // at most one open account, gives a null total; three open accounts with current
                // data show sumInvestBalances.
                val hasFailure = dashboardHelper.hasOutdatedInfo(investAccounts)
                val totalBalanceSum =
                    if (hasFailure || dashboardHelper.countOpenAccounts(investAccounts) <= 1) {
                        null
                    } else {
                        dashboardHelper.sumInvestBalances(investAccounts)
                    }
                items.add(
                    buildHeaderItem(
                        resources.getString(R.string.investment_accounts),
                        totalBalanceSum,
                        hasFailure
                    )
                )
                // Group rows follow the header; buildInvestmentGroupItems may also insert wealth
                // placeholder rows ahead of them.
                items.addAll(buildInvestmentGroupItems(investAccounts))
            }
        }
        return items
    }

    /**
     * True only when the session relationship is funded or unfunded and the manager's wealth
     * failure flag is set.
     */
    private fun isWealthAccountsEnabledAndRelationship() =
        isWealthRelationship() && isWealthAccountsEnabled()

    /**
     * Placeholder block made of an empty wealth sub-header (no total, zero accounts, no quick-task
     * button), the overview link row built with 20, and the prospect row. A new list is returned
     * on each call.
     */
    private fun buildWealthItems(): ArrayList<SnapshotAccount> {
        return arrayListOf(
            SnapshotAccountSubHeader(
                type = AccountType3.INVEST_WEALTH,
                totalBalance = null,
                hasAccountProblem = false,
                numberOfAccounts = 0,
                showQuickTaskActionBtn = false
            ), SnapshotAccountWealthOverview(AccountType3.INVEST_WEALTH_OVERVIEW_LINK, 20),
            SnapshotAccountWealthProspect(AccountType3.INVEST_WEALTH_PROSPECT)
        )
    }

    // None after log-out, when the accounts observer may still post (a retried call answered late).
    private fun getWealthRelationship() =
        AppSession.getInstance().authManager.sessionResponse?.relationship

    /**
     * Returns the manager's Ccapi Aaa failure flag; it is read only by updateItemsState.
     */
    private fun isAllAccountsDisplayed() =
        accountsManager.hasCcapiAaaFailure()


    /**
     * Returns the manager's deposit failure flag. When it is set, the bank section becomes a
     * header plus an error, whatever the account list holds.
     */
    private fun isBankAccountsOnly() =
        accountsManager.hasDepositFailure()


    /**
     * Returns the manager's invest failure flag, which collapses the investment section the same
     * way.
     */
    private fun isInvestmentAccountsOnly() =
        accountsManager.hasInvestFailure()


    /**
     * Returns the manager's wealth failure flag. It gates the wealth sub-header in both investment
     * builders and is one of the flags that makes updateItemsState rebuild rather than fail.
     */
    private fun isWealthAccountsEnabled() = accountsManager.hasWealthFailure()


    private fun onGetInsightSuccess(bannerItem: TeaserModel) {
        // postValue allows this to be called from any thread; the transformer already delivers on
        // main.
        mutableInsight.postValue(bannerItem)
    }

    private fun onGetInsightsFailed(throwable: Throwable) {
        // Failures are only logged, and the insight LiveData is left untouched.
        Logger.logThrowable(TAG, throwable)
    }

    /**
     * True only for a self-directed or robo portfolio group with exactly one account; a robo group
     * of two gives false.
     */
    private fun isSelfDirectedOrRobo(type: AccountType3, numberOfAccounts: Int): Boolean {
        return (type == AccountType3.INVEST_SELF_DIRECTED
                || type == AccountType3.INVEST_ROBO_PORTFOLIO)
                && numberOfAccounts == 1
    }

    /**
     * Clears the internal accounts state each time the app controller's loading state emits false;
     * true emissions are ignored. Subscription and delivery both use the main scheduler. Each
     * loadItems call runs this and adds another subscription to the composite.
     */
    private fun subscribeToChanges() {
        compositeDisposable.add(
            applicationInteractor.loadingState
                .subscribeOn(rxSchedulers.mainScheduler())
                .observeOn(rxSchedulers.mainScheduler())
                .subscribe { if (!it) internalAccountsStateInteractor.clear() }
        )
    }

    /**
     * One fetched list sets two fields: a notify flag that is true when any activity has the chip
     * filter, and the first wire-transfer activity or null. Any exception is only logged, and
     * state stays as it was.
     */
    private fun checkForStatusTrackerData() {
        viewModelScope.launch {
            try {
                val activityList = statusTrackerInteractor.fetchActivities()
                val chipFilterActivity = findChipFilterActivity(activityList)
                val hasStStatusInProgress = chipFilterActivity != null
                val wireTransferActivity = findWireTransferActivity(activityList)
                state = state.copy(
                    statusTrackerNotify = hasStStatusInProgress,
                    statusTrackerActivityData = wireTransferActivity
                )
                mutableState.postValue(state)
            } catch (e: Exception) {
                Logger.e(TAG, e.localizedMessage)
            }
        }
    }

    /**
     * Returns the first item whose statusTrackerChipFilter is true, or null for a null, empty or
     * unmatched list. The whole list is collected before the first match is taken.
     */
    fun findChipFilterActivity(
        items: List<StatusTrackerActivityData>?
    ): StatusTrackerActivityData? {
        if (items.isNullOrEmpty()) return null
        val chipFilterItems: MutableList<StatusTrackerActivityData> = mutableListOf()
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.statusTrackerChipFilter) {
                chipFilterItems.add(next)
            }
        }
        return chipFilterItems.firstOrNull()
    }

    /**
     * Same scan as findChipFilterActivity, matching on wireTransferFilter instead.
     */
    fun findWireTransferActivity(
        items: List<StatusTrackerActivityData>?
    ): StatusTrackerActivityData? {
        if (items.isNullOrEmpty()) return null

        val chipFilterItems: MutableList<StatusTrackerActivityData> = mutableListOf()
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.wireTransferFilter) {
                chipFilterItems.add(next)
            }
        }
        return chipFilterItems.firstOrNull()
    }

    /**
     * Starts an account refresh with the given error flag and then hides the swipe-refresh
     * indicator right after refresh returns. Nothing here waits for new account data to arrive.
     */
    fun setBoosterDisabled(hasAccountErrorFlag: Boolean) {
        accountsManager.refresh(hasAccountErrorFlag)
        state = state.copy(
            swipeRefreshProgressVisibility = false
        )
        mutableState.postValue(state)
    }

    /**
     * The flag selects the row kind, not the text. True gives a group-level error placed under a
     * section header; false gives a sub-level error placed under a wealth sub-header. Both use the
     * same title and message.
     */
    fun buildErrorItem(bankAccount: Boolean): SnapshotAccount {
        val title = resources.getString(R.string.account_error_title)
        val message = resources.getString(R.string.account_error_message)
        return if (bankAccount) SnapshotAccountErrorForGroup(title, message)
        else SnapshotAccountErrorForSub(title, message)
    }

    /**
     * Callers pass a null total when no sum should be given. Only the investment section passes
     * isOutage, taken from hasOutdatedInfo.
     */
    fun buildHeaderItem(
        header: String,
        totalBalance: BigDecimal? = null,
        isOutage: Boolean = false
    ): SnapshotAccount {
        return SnapshotAccountGroupHeader(header, totalBalance, isOutage)

    }

    /**
     * Bank sub-header with a total only for groups of two or more; one account gives null.
     * hasAccountProblem comes from dashboardHelper.hasAccounts on the group, and the quick-task
     * flags keep their constructor defaults.
     */
    fun buildAccountGroupHeader(
        accounts: List<Account2>,
        type: AccountType3
    ): SnapshotAccount {
        return SnapshotAccountSubHeader(
            type = type,
            totalBalance =
            if (accounts.size > 1) dashboardHelper.sumBankBalances(accounts)
            else null,
            hasAccountProblem = dashboardHelper.hasAccounts(accounts),
            numberOfAccounts = accounts.size
        )
    }

    fun formatBalance(balance: BigDecimal): String =
        CurrencyFormatter.formatBigDecimal(balance)


    /**
     * When grouping yields no wealth group, placeholder rows come first. With the wealth flag set,
     * there is an empty wealth sub-header followed by either a sub-level error (no prospect) or
     * the full wealth block, which starts with its own empty sub-header. Without the flag, the
     * block appears only for a prospect. Each group then gets its header and rows.
     */
    fun buildInvestmentGroupItems(
        investAccounts: List<InvestAccount>
    ): List<SnapshotAccount> {
        val items = ArrayList<SnapshotAccount>()
        val groupedAccounts = dashboardHelper.groupInvestByType(investAccounts)

        if (!groupedAccounts.containsKey(AccountType3.INVEST_WEALTH)) {
                if (isWealthAccountsEnabled()) {
                    items.add(
                        SnapshotAccountSubHeader(
                            type = AccountType3.INVEST_WEALTH, totalBalance = null,
                            hasAccountProblem = false, numberOfAccounts = 0,
                            showQuickTaskActionBtn = false
                        ),
                    )
                    if (!isWealthProspectEnabled())
                        items.add(buildErrorItem(false))
                    else
                        items.addAll(buildWealthItems())
                } else if (isWealthProspectEnabled()) {
                    items.addAll(buildWealthItems())
            }
        }

        groupedAccounts.forEach { current ->
            items.add(buildInvestmentGroupHeader(current.value, current.key))
            // The wealth group lists its accounts plus an overview link built with 21 only for a
            // funded or unfunded relationship. For a prospect it shows the link built with 20 and
            // the prospect row but no account rows; otherwise it shows just the header.
            if (current.key == AccountType3.INVEST_WEALTH) {
                if (isWealthRelationship()) {
                    current.value.forEach { account ->
                        items.add(SnapshotAccountInvest(account, current.key))
                    }
                    items.add(SnapshotAccountWealthOverview(AccountType3.INVEST_WEALTH_OVERVIEW_LINK, 21))
                } else if (isWealthProspectEnabled()) {// Wealth Prospect should be shown only for non wealth relationship

                    items.add(SnapshotAccountWealthOverview(AccountType3.INVEST_WEALTH_OVERVIEW_LINK, 20))
                    items.add(SnapshotAccountWealthProspect(AccountType3.INVEST_WEALTH_PROSPECT))
                }
            } else {
                current.value.forEach { account ->
                    items.add(SnapshotAccountInvest(account, current.key))
                }
            }
        }
        return items
    }


    /**
     * False whenever the wealth-management use case is off. Otherwise it needs a non-null session
     * relationship that RelationshipChecks marks as prospect, read fresh on each call.
     */
    fun isWealthProspectEnabled() : Boolean {
        if(isWealthManagementEnabled()){
            val wealthRelationship = getWealthRelationship()
            return wealthRelationship != null && RelationshipChecks.isProspectYes(wealthRelationship)
        }else
            return false
    }
//Section header
    fun buildInvestmentGroupHeader(
        list: List<InvestAccount>,
        type: AccountType3
    ): SnapshotAccount {
        // hasFailure is true when hasOutdatedInfo reports false. A total is given only then and
        // only with more than one account, so two current accounts give the sum.
        val hasFailure = !dashboardHelper.hasOutdatedInfo(list)
        val totalBalanceSum =
            if (hasFailure && list.size > 1) dashboardHelper.sumInvestBalances(list)
            else null

        val hasAccountProblem = dashboardHelper.hasAccounts(list)

        val numberOfAccounts = list.size

        // Non-wealth groups always get the quick-task button; the wealth group gets it only when
        // its list is non-empty.
        val showQuickTaskActionBtn =
            if (type != AccountType3.INVEST_WEALTH) true
            else list.isNotEmpty()


        // Full quick-task options are given only to a single self-directed or robo account.
        val showFullQuickTaskOptions = isSelfDirectedOrRobo(type, list.size)

        return SnapshotAccountSubHeader(
            type,
            totalBalanceSum,
            hasAccountProblem,
            numberOfAccounts,
            showQuickTaskActionBtn,
            showFullQuickTaskOptions
        )
    }

    /**
     * Counts both lists through countAllAccounts and ignores every failure flag.
     */
    fun getTotalAccountCount(): Int {
        val bankAccounts = accountsManager.standardAccounts
        val investAccounts = accountsManager.investAccounts
        val countAllBankAccounts = dashboardHelper.countAllAccounts(bankAccounts, investAccounts)
        return countAllBankAccounts
    }

    /**
     * Adds investment then bank sums to zero; each BigDecimal add returns a new value, so the
     * result is reassigned or returned. Failure and outdated checks are skipped, so this can be
     * non-null where the section headers give null.
     */
    fun getTotalBalance(): BigDecimal {
        var total = BigDecimal(0);
        val sumInvestBalances = dashboardHelper.sumInvestBalances(accountsManager.investAccounts)
        total = total.add(sumInvestBalances)
        val sumBankBalances = dashboardHelper.sumBankBalances(accountsManager.standardAccounts)
        return total.add(sumBankBalances)
    }

    /**
     * Reached on a failed emission or a stream error. If any of the four manager flags is set, the
     * list is rebuilt so sections can show their own error rows. Only when none is set does the
     * whole list become a Failure.
     */
    fun updateItemsState() {
        if (this.isAllAccountsDisplayed() || this.isInvestmentAccountsOnly() || this.isBankAccountsOnly() || this.isWealthAccountsEnabled())
            postItems()
        else
            mutableItems.postValue(Failure(Throwable()))
    }


    /**
     * Runs the caller's what's-new fetch synchronously, then starts the status tracker coroutine
     * and the insight subscription. These finish independently and post to state and insight.
     */
    fun load(fetchWhatsNewData: () -> Unit, insightsFacade: InsightsFacade?) {
        fetchWhatsNewData.invoke()//Fetch the whats new page
        checkForStatusTrackerData()
        fetchInsightsBanner(insightsFacade)
    }

    /**
     * Builds on the calling thread and posts, so it works from the observer callback's thread too.
     */
    fun postItems() {
        val displayItems = buildItems()
        mutableItems.postValue(Success(displayItems))
    }

    /**
     * Disposes every subscription in the composite and clears the internal accounts state.
     * Coroutines in viewModelScope are not touched here.
     */
    fun clear() {
        compositeDisposable.clear()
        internalAccountsStateInteractor.clear()
    }

    /**
     * Always passes a freshly created wealth account from InvestAccountFactory, never one from the
     * manager's lists.
     */
    fun navigateToAccount(navigationAction: (InvestAccount) -> Unit) {
        val wealthAccount = InvestAccountFactory.createWealthAccount()
        navigationAction.invoke(wealthAccount)
    }

    /**
     * Sends the snapshot page-state event only while the session's isSessionActive is false, then
     * sets it true so later calls skip. Any exception before that step is logged and leaves the
     * flag false, so a later call tries again.
     */
    fun trackAnalytics(context: Context) {
        try {
            if (AppSession.getInstance() != null) {
                val sessionActive = AppSession.getInstance().isSessionActive
                if (!sessionActive) {
                    val securePreferences = SecurePreferences.getInstance(context)
                    val investPreferences = InvestPreferences.getInstance()
                    val authenticationResponse =
                        AppSession.getInstance().authManager.sessionResponse
                    val data = HashMap<String, Any>()
                    // Preference flags are sent as True/False strings, while account ownership
                    // below uses Yes/No.
                    data["analytics.settingsStreaming"] =
                        if (investPreferences.edit().isStreamingQuotes)
                            "True"
                        else
                            "False"
                    data["analytics.settingsTheme"] =
                        if (investPreferences.edit().isDarkTheme)
                            "True"
                        else
                            "False"
                    data["analytics.settingsLogoutNotification"] =
                        if (investPreferences.edit().isLogoutNotification)
                            "True"
                        else
                            "False"
                    // A missing guid or cif is sent as an empty string rather than left out.
                    data["analytics.guid"] = UserInfoStore.getUserInfo().guid.orEmpty()
                    data["analytics.cif"] = UserInfoStore.getUserInfo().cif.orEmpty()
                    data["analytics.loginType"] =
                        securePreferences.getString("loginType", "")
                    data["analytics.voiceOverEnabled"] =
                        if (DeviceUtils.isAccessibilityEnabled(context)) "True" else "False"

                    // Destructuring takes userRole's first six component functions in declaration
                    // order, so these names rely on that order, not on property names.
                    val (hasBankAccount, hasInvestmentAccount, hasCreditCardAccount, hasAutoAccount, hasMortgageAccount, hasWealthAccount) = authenticationResponse.userRole
                    data["analytics.hasBankAccount"] =
                        if (hasBankAccount) "Yes" else "No"

                    data["analytics.hasAutoAccount"] =
                        if (hasAutoAccount) "Yes" else "No"

                    data["analytics.hasMortgageAccount"] =
                        if (hasMortgageAccount) "Yes" else "No"

                    data["analytics.hasCreditCardAccount"] =
                        if (hasCreditCardAccount) "Yes" else "No"

                    data["analytics.hasInvestmentAccount"] =
                        if (hasInvestmentAccount) "Yes" else "No"
                    data["analytics.hasWealthAccount"] =
                        if (hasWealthAccount) "Yes" else "No"
                    siteCatalyst.trackPageState(
                        "Snapshot",
                        "Tab",
                        "",
                        data
                    )
                    // Set only after trackPageState has been called.
                    AppSession.getInstance().isSessionActive = true
                }
            }
        } catch (e: Exception) {
            Logger.logException(
                TAG,
                e.message,
                e
            )
        }
    }

    /**
     * Investment rows come first, then bank rows. Each list is read from the manager now and may
     * be null, which the section builders handle like an empty list.
     */
    fun buildItems(): List<SnapshotAccount> {
        val displayItems = ArrayList<SnapshotAccount>()
        val investAccounts = accountsManager.investAccounts
        displayItems.addAll(buildInvestmentItems(investAccounts))
        val bankAccounts = accountsManager.standardAccounts
        displayItems.addAll(buildBankAccountItems(bankAccounts))
        return displayItems
    }

    fun loadItems() {
        // Emissions map to Loading, a rebuilt Success list, or updateItemsState on failure;
        // emissions in none of those states are ignored. A stream error also goes to
        // updateItemsState.
        internalAccountsStateInteractor.invoke(object :
            io.reactivex.observers.DisposableObserver<Resource<out List<Account2>>>() {
            override fun onNext(payload: Resource<out List<Account2>>) {
                when {
                    payload.isLoading -> mutableItems.postValue(Loading())
                    payload.isSuccess -> postItems()
                    payload.isFailure -> updateItemsState()
                }
            }

            override fun onError(e: Throwable) {
                updateItemsState()
            }

            override fun onComplete() {
            }

        }, null)

        // A current standard-accounts value that is a failure, or a success with an empty list,
        // calls onLogout on the manager. A missing value or a non-empty success leaves the manager
        // alone.
        with(
            accountsManager.standardAccountsSubject.value as Resource<List<Account2>>?
        ) {
            if (null != this) {
                if (isFailure) accountsManager.onLogout()
                else if (this.isSuccess) {
                    if ((this as Success).data.isEmpty()) accountsManager.onLogout()
                }
            }
        }
        subscribeToChanges()
    }
}
