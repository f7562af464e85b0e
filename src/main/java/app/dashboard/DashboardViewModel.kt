/*
 * Holds the dashboard's state as LiveData: a loading flag, chat and secure-message badges,
 * navigation requests, the selected account and the invest-statement result. Counts come from
 * three sources: a BadgeCounter Rx stream, the UnreadMessageCounter singleton (through
 * java.util.Observer) and InvestDataFetcher callbacks. Each source updates a private count and
 * then reposts its badge. Invest data moves from fetchInvestData as Loading, through the
 * StatementCallback, to Success or Failure. onInvestDataReady then ends the session state and
 * hands off to LoginFlow. Every write uses postValue, so callers may run on any thread.
 */
package app.dashboard

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api2.CustomerService
import app.account.support.Logger
import app.badge.BadgeCounter
import app.di.InsightsFacade
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.rx.SchedulerTransformers
import app.session4.AlarmScheduler
import app.session4.SessionKeepAliveTimers
import app.tracking2.AdobeTargetConfig
import app.user.CoreBankSettings
import com.dralevan.MobileBanking.AppController
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.MobileBanking.alrolia.UnreadMessageCounter
import com.dralevan.R
import com.dralevan.lib.bank.accounts.domain.model.Account2 as BankAccount
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import dispatchers.DispatcherProvider
import insights.presentation.RegisterAuthenticationDataCollectionUseCase
import invest.InvestStatementLoader
import investdata.InvestDataCallback
import investdata.InvestDataFetcher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Observable
import java.util.Observer
import javax.inject.Inject
import kotlinx.coroutines.launch
import login.flow.LoginFlow
import navigation.NavigationType
import snapshot.SnapshotInvestDataModel
import app.format.ActivityDialogLauncher
import app.format.StringActionListener
import app.bank.data.ServiceError

/**
 * ViewModel for Dashboard activity
 */
class DashboardViewModel @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    registerAuthDataCollectionUseCase: RegisterAuthenticationDataCollectionUseCase,
    private val retrofitAPI: CustomerService,
    private val rxSchedulers: SchedulerTransformers,
    private val accountsManager: AccountsManager,
    private val applicationInteractor: AppController,
    private var adobeConfigManager: AdobeTargetConfig,
    private val coreBankSettings: CoreBankSettings,
    val insightsFeatureApi: InsightsFacade
) : ViewModel(), Observer, InvestStatementLoader.StatementCallback, InvestDataCallback {

    companion object {
        /**
         * Tag used for every Logger call in this class.
         */
        private val tag: String = DashboardViewModel::class.java.simpleName
    }

    init {
        // Runs once for each ViewModel instance, at construction.
        registerAuthDataCollectionUseCase()
    }

    private val disposables = CompositeDisposable()
    /**
     * Holds the running fetcher so that cancelPending can stop it; null when none has been started
     * or after cancelling.
     */
    private var subscription: InvestDataFetcher? = null

    private val _loadingLiveData = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData

    /**
     * The triple holds the adobeConfigManager.isConfigured flag, the chat count and the icon
     * resource.
     */
    private val _chatBadge = MutableLiveData(Triple(false, 0, R.drawable.ic_chat_24dp))
    val chatBadge: LiveData<Triple<Boolean, Int, Int>>
        get() = _chatBadge

    /**
     * The pair holds the unread secure-message count and the icon resource.
     */
    private val _messageBadge = MutableLiveData(Pair(0, R.drawable.ic_message_24dp))
    val messageBadge: LiveData<Pair<Int, Int>>
        get() = _messageBadge

    private val _navigation = MutableLiveData(NavigationType.NONE)
    val navigation: LiveData<NavigationType>
        get() = _navigation

    private val _investDataLiveData = MutableLiveData<Resource<SnapshotInvestDataModel>>()
    val investDataLiveData: LiveData<Resource<SnapshotInvestDataModel>>
        get() = _investDataLiveData

    val accountNameAndNumber: Pair<String, String>
        get() = with(coreBankSettings) { bankPhone to bankIntPhone }

    /**
     * The last counts received, read by updateChatBadge and updateMessageBadge.
     */
    private var chatCount = 0
    private var unreadSecureCount = 0

    fun fetchInvestData(accountTypeCode: Int = 0, investAccount: InvestAccount? = null) {
        // Loading is posted before the loader starts, so observers see it before onSuccess or
        // onError posts the result.
        _investDataLiveData.postValue(Loading())
        InvestStatementLoader(
            accountTypeCode, investAccount, retrofitAPI,
            rxSchedulers
        ).loadStatement(this)
    }

    private var _selectedAccount: BankAccount? = null
    val selectedAccount: BankAccount?
        get() = _selectedAccount


    private fun hideLoading() {
        _loadingLiveData.postValue(false)
    }

    private fun showLoading() {
        _loadingLiveData.postValue(true)
    }

    fun updateChatBadge() {
        // For example, chatCount 3 gives Triple(isConfigured, 3, ic_chat_dotted), and 0 gives the
        // plain chat icon.
        val icon =
            if (chatCount > 0) R.drawable.ic_chat_dotted else R.drawable.ic_chat_24dp
        _chatBadge.postValue(
            Triple(
                adobeConfigManager.isConfigured, chatCount, icon
            )
        )
    }

    fun updateMessageBadge() {
        val icon =
            if (unreadSecureCount > 0) R.drawable.ic_secure_message_dotted else R.drawable.ic_message_24dp

        _messageBadge.postValue(unreadSecureCount to icon)
    }

    fun navigate(navigationType: NavigationType) {
        _navigation.postValue(navigationType)
    }

    fun selectAccount(bankAccount: BankAccount) {
        // The account is stored before the navigation is posted, so the overview screen reads the
        // new selection.
        _selectedAccount = bankAccount
        navigate(NavigationType.FRAGMENT_BANK_ACCOUNT_OVERVIEW)
    }

    fun selectAccountById(guid: String?) {
        val account = accountsManager.findAccountByGuid(guid)
        // If no account matches, nothing is selected and there is no navigation.
        if (account != null) selectAccount(account)
    }

    //region InvestDataCallback
    override fun onCountUpdated() {
        // The count is unchanged here; the badge is reposted using the current chatCount.
        updateChatBadge()
    }
    //endregion

    fun selectFirstAccount() {
        accountsManager.findTopSavingsAccount()?.let {
            selectAccount(it)
        }
    }

    fun selectPrimaryAccount() {
        accountsManager.findPrimarySavingsAccount()?.let {
            selectAccount(it)
        }
    }

    fun requestAuthorization(activity: FragmentActivity?) {
        activity?.let {
            // The activity must be an AppCompatActivity, or the cast throws. If activity is null,
            // nothing happens. Confirming shows the loading flag and dismissing hides it.
            ActivityDialogLauncher().launchDialog(it as AppCompatActivity, false,
                object : StringActionListener {
                    override fun onConfirm(requestCode: String) {
                        showLoading()
                    }

                    override fun onDismiss(requestCode: String) {
                        hideLoading()
                    }
                })
        }
    }

    //region Rx
    fun cancelPending() {
        // clear() instead of dispose() leaves the composite usable, so observeUnreadCount can
        // subscribe again later.
        clearDisposables()

        subscription?.cancel()
        subscription = null
    }

    fun clearDisposables() {
        // Stops the BadgeCounter subscription.
        disposables.clear()
    }

    fun observeUnreadCount() {
        // Each emission replaces chatCount. After an error it is only logged and the stream ends,
        // so the chat badge stops updating.
        BadgeCounter
            .observeBadges()
            .subscribeBy(
                onError = { throwable ->
                    Logger.logError(tag, "startObservingUnreadMessagesCount", throwable)
                },
                onNext = {
                    chatCount = it
                    updateChatBadge()
                }
            ).addTo(disposables)
    }
    //endregion

    //region InvestStatementLoader.StatementCallback
    override fun onError(error: ServiceError) {
        // The ServiceError is not passed on; observers only see a Failure with an empty Throwable.
        _investDataLiveData.postValue(Failure(Throwable()))
    }

    override fun onSuccess(response: String, tabPosition: Int, account: InvestAccount?) {
        _investDataLiveData.postValue(Success(SnapshotInvestDataModel(account, tabPosition, response)))
    }
    //endregion

    fun onInvestDataReady(investData: SnapshotInvestDataModel) {
        // Logged-in state, session timers and alarms are all ended before control moves to
        // LoginFlow.
        applicationInteractor.setLoggedIn(false)

        SessionKeepAliveTimers.stopAllSessionTimers()

        // Disable our alarms
        AlarmScheduler.disable()

        // jump over to the Invest SSO
        val loggedIn = applicationInteractor.currentActivity
        val launcher = LoginFlow(loggedIn)
        launcher.login(investData.investSSOPayload, investData.investTabPositionToLoad, investData.investAccount)
    }

    fun startInvestFetch(context: Context) {
        // Results come back through onCountUpdated, because this ViewModel is the fetcher's
        // InvestDataCallback.
        subscription = InvestDataFetcher(this)
        subscription?.start(adobeConfigManager.getConfigString(context))
    }

    //region Secure Mail
    fun observeAlroLia() {
        // The observer is registered before subscribe starts, so count changes it triggers reach
        // update.
        UnreadMessageCounter.getInstance().addObserver(this)
        // Runs on the io dispatcher in viewModelScope, so it is cancelled when the ViewModel is
        // cleared. Any exception is logged without its cause.
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                UnreadMessageCounter.getInstance().subscribe()
            } catch (e: Exception) {
                Logger.logError(tag, "Error: Retrieving unread message count.")
            }
        }
    }

    override fun update(inNotificationBadges: Observable, arg: Any?) {
        // Only this notification key changes the count. A non-null arg that is not a String makes
        // the cast throw.
        if (arg != null && arg as String == "SECURE MESSAGE COUNT") {
            val unreadMessageCounter = inNotificationBadges as UnreadMessageCounter
            unreadSecureCount = unreadMessageCounter.count
            updateMessageBadge()
        }
    }

    override fun onCleared() {
        // Removes this ViewModel from the singleton's observers, so it no longer holds a reference
        // to a cleared ViewModel.
        UnreadMessageCounter.getInstance().deleteObserver(this)
        super.onCleared()
    }
    //endregion
}
