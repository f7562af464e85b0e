/*
 * Runs the dashboard screen: a bottom bar with five tabs whose fragments share one container and
 * are shown or hidden rather than replaced, plus a toolbar menu for help, logout, messaging and
 * feature flags. Each incoming intent, including deep links, is parsed in onNewIntent into a
 * starting tab, a launch mode and one-shot flags. Selecting the tab on the bottom bar calls
 * onNavigationItemSelected, which builds one fragment transaction, and showTabFragment hands the
 * pending launch mode to the shown fragment as arguments. Menu clicks and view-model events both
 * pass through the view model's navigation LiveData into handleNavigationType, which starts
 * activities or pushes fragments. The launch mode, account number and wealth flag are each
 * consumed once and then reset.
 */
package com.dralevan.MobileBanking.dashboard.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.account.support.Logger
import app.accounts.tasks.AccountTasksMoreFragment
import app.assets.NavigationHelper
import app.auth3.AppSession
import app.connection2.HttpMethod
import app.connection2.WebService
import app.dashboard.DashboardViewModel
import navigation.NavigationType
import app.injection2.UserInfoStore
import app.intent.AlertsIntentFactory
import intents.CdManageIntentFactory
import intents.DepositCheckIntentFactory
import intents.FeatureFlagsIntentFactory
import app.intent.IntentFactory
import app.intent.IntentFactory2
import app.intent.LoginIntentFactory
import intents.MessengerIntentFactory
import intents.PayBillsIntentFactory
import app.intent.ProfileIntentFactory
import intents.SecureMessagesIntentFactory
import app.intent.SnapshotIntentFactory
import intents.TransferIntentFactory
import app.more.MoreMenuContract
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.statements2.StatementsSettingsFragment
import app.tasks2.MoreTasksFragment
import app.tasks2.TasksFragment
import app.tracking2.AnalyticsTracker
import app.zelle.core.ZelleDecider
import app.zelle.core.ZelleScreen
import account.breakdown.BalanceBreakdownFragment
import account.presenter.AccountSummaryFragment
import accountdetails.AccountDetailsFragment
import callus.CallUsBottomSheet
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.accounts.transactions.detail.TransactionDetailsCheckImagesFragment
import com.dralevan.MobileBanking.accounts.transactions.detail.TransactionDetailsFragment
import com.dralevan.MobileBanking.dashboard.ui.explore.ExploreFragment
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoFragment
import com.dralevan.MobileBanking.dashboard.ui.profile.ProfileFragment
import com.dralevan.MobileBanking.alrolia.UnreadMessageCounter
import com.dralevan.MobileBanking.settings.invest.InvestSettingsFragment
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.design.ui.base.BaseActivity2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import di.app.ApplicationScopeProvider
import di.app.DashboardComponent
import java.util.Locale
import javax.inject.Inject
import snapshot2.SnapshotFragment
import uk.co.ixrivan.mobilesdk.Config
import uk.co.ixrivan.mobilesdk.Monitor
import app.bank.data.AuthenticationResponse

/**
 * Registers itself as the bottom bar listener in onCreate; the TabLayout callbacks reuse the same
 * hide-then-show transaction, but of the three only onTabSelected does anything.
 */
class DashboardActivity : BaseActivity2(), TabLayout.OnTabSelectedListener, MoreMenuContract.DoneListener, BottomNavigationView.OnNavigationItemSelectedListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker
    @Inject
    lateinit var zelleDecider: ZelleDecider

    /**
     * Holds the component returned by ApplicationScopeProvider; here it is used only to inject the
     * fields above.
     */
    private var sessionListener: DashboardComponent? = null
    private var toolbar2: Toolbar? = null
    private var bottomNav: BottomNavigationView? = null
    private var messengerMenuItem: MenuItem? = null
    private var alroLiaMenuItem: MenuItem? = null
    private var featureFlagsMenuItem: MenuItem? = null
    /**
     * Tag of the tab fragment last shown, in the "customtab:N" form; it stays null until
     * showTabFragment runs for the first time.
     */
    private var currentFragmentTag: String? = null
    /**
     * Filled from the ACCOUNT_NUMBER extra for a specific-account launch and set to "" once
     * clearAccountLaunch has used it.
     */
    private var accountNumber: String? = null
    /**
     * Reaches TasksFragment only as an argument when that fragment is first created, so a later
     * intent that changes it does not update a tasks fragment that already exists.
     */
    private var noCds = false
    /**
     * Set by the wealth SSO deep link host; the next showTabFragment call in NoAccount mode
     * consumes it and resets it to false.
     */
    private var navigateToWealthSso = false

    /**
     * Lazy, so the factory is read on first use, after injection in onCreate; reading the lateinit
     * factory before then would throw UninitializedPropertyAccessException.
     */
    private val viewModel: DashboardViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DashboardViewModel::class.java)
    }
    /**
     * Starts at TAB_NONE (-1), so the first bottom bar selection always counts as a change and
     * builds a transaction.
     */
    private var selectedTab = TAB_NONE
    private var launchMode = LaunchMode.NoAccount

    /**
     * Tells the next shown tab fragment which account to open on; any mode other than NoAccount
     * becomes a fragment argument, or a direct view-model call, once and then falls back to
     * NoAccount.
     */
    enum class LaunchMode {
        NoAccount, SpecificAccount, HighestBalanceOSA, OSAWithDisabledFenroTixBooster
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView so that the inflated views use the chosen theme; a missing
        // "DARK MODE" preference means the light theme.
        setTheme(SecurePreferences.getPreferences(this).getBoolean("DARK MODE", false))
        sessionListener = ApplicationScopeProvider.get(application)
        // Injection must run before anything reads viewModel, siteCatalyst or zelleDecider.
        sessionListener?.injectDashboardActivity(this)

        setContentView(R.layout.activity_tab_bottom_nav)
        bottomNav = findViewById(R.id.bottom_nav)
        toolbar2 = findViewById(R.id.toolbar)

        setSupportActionBar(toolbar2)
        bottomNav?.setOnNavigationItemSelectedListener(this)

        // Sends the launching intent through the same parsing as later intents; it depends on
        // bottomNav being found above, because it ends by selecting a bottom bar item.
        onNewIntent(intent)

        // Invest data results come back through investDataLiveData, which observeViewModel
        // handles.
        viewModel.startInvestFetch(this)
        // The customer's profile, which the account screens read from CustomerInfoManager (the mailing address,
        // the statement delivery), is loaded as the session starts.
        AllyBankApplication.getComponent()?.storage?.refresh()
        observeViewModel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This default is kept when no extra or deep link host picks a tab.
        var tab = TAB_SNAPSHOT
        // Stores the intent so that later calls to getIntent return this one and not the first.
        setIntent(intent)
        val anIntent = intent
        if (anIntent != null) {
            // Only the presence of this extra matters; its value is never read.
            if (anIntent.hasExtra("LAUNCH_ACCOUNT_FROM_SNAPSHOT")) {
                accountNumber = anIntent.getStringExtra("ACCOUNT_NUMBER")
                launchMode = LaunchMode.SpecificAccount
            }

            // Runs after the specific-account check, so when both extras are present
            // HighestBalanceOSA wins, and the disabled-booster check below can override either of
            // them.
            if (anIntent.hasExtra("LAUNCH_HIGHEST_BALANCE_OSA_FROM_SNAPSHOT")) {
                launchMode = LaunchMode.HighestBalanceOSA
            }

            if (anIntent.hasExtra("SET_TAB")) {
                // A missing value reads as 0, the snapshot tab; values outside 0 to 4 also end on
                // snapshot in selectBottomNavTab.
                tab = anIntent.getIntExtra("SET_TAB", 0)
            }

            if (anIntent.hasExtra("NO_CDS")) {
                noCds = anIntent.getBooleanExtra("NO_CDS", false)
            }

            val hostOsaSsBooster = resources.getString(R.string.host_osa_disabled_ss_booster)
            // A case-sensitive substring test on the whole URI string, unlike the lowercased host
            // match below; a later deep-link host can still change the tab chosen here.
            if (intentUriContains(anIntent, hostOsaSsBooster) ||
                anIntent.hasExtra("LAUNCH_OSA_DISABLED_SS_FROM_SNAPSHOT")
            ) {
                launchMode = LaunchMode.OSAWithDisabledFenroTixBooster
                Logger.debug(this, "process request to navigate to OSA with Disabled account")
                tab = TAB_SNAPSHOT
            }

            val action = anIntent.action

            // Only ACTION_VIEW intents with a data URI and host are read as deep links; other
            // intents rely on their extras alone.
            if (action != null && action == Intent.ACTION_VIEW) {
                anIntent.data?.let { data ->
                    data.host?.let { host ->
                        // A deep link host decides the tab; unknown hosts fall back to the snapshot tab
                        tab = when (host.lowercase(Locale.US)) {
                            getString(R.string.host_snapshot) -> TAB_SNAPSHOT
                            getString(R.string.host_tasks) -> TAB_TASKS
                            getString(R.string.host_insights) -> TAB_INSIGHTS
                            getString(R.string.host_profile) -> {
                                // A profile link with a path also opens a profile sub-screen on
                                // top, while the tab still switches to profile.
                                if (!data.path.isNullOrEmpty()) {
                                    startIntentIfPresent(ProfileIntentFactory.createProfileViewIntent(data))
                                }
                                TAB_PROFILE
                            }
                            getString(R.string.host_invest_wealth_sso_login).lowercase(Locale.US) -> {
                                navigateToWealthSso = true
                                TAB_SNAPSHOT
                            }
                            getString(R.string.host_explore) -> TAB_EXPLORE
                            else -> TAB_SNAPSHOT
                        }
                    }
                }
            }
        }
        // Setting selectedItemId runs onNavigationItemSelected; when the tab is already selected,
        // that call applies the launch mode through the clear methods instead of rebuilding the
        // fragment.
        selectBottomNavTab(tab)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // The explore web view gets the first chance to use the back press for its own history.
        val goBack = fragment is ExploreFragment && fragment.goBackInWebView()
        if (goBack) return

        // Fragments pushed onto the back stack are popped before any tab logic runs.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else if (bottomNav?.selectedItemId == R.id.nav_snapshot) {
            // On the snapshot tab with an empty back stack, back sends the user to the launcher
            // home screen instead of finishing the activity.
            goToHomeScreen()
        } else {
            // On any other tab, back first returns to snapshot, which goes through
            // onNavigationItemSelected.
            bottomNav?.selectedItemId = R.id.nav_snapshot
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bank_dashboard, menu)

        // The menu items are stored so that the badge observers in observeViewModel can update
        // them later; the badge updates are requested only after each item has been stored.
        featureFlagsMenuItem = menu.findItem(R.id.action_feature_flags)
        noopMenuSetup()

        messengerMenuItem = menu.findItem(R.id.action_messenger)
        viewModel.updateChatBadge()

        alroLiaMenuItem = menu.findItem(R.id.action_secure_messages)
        viewModel.updateMessageBadge()

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Hides the four items while one of the detail screens listed in hidesMessageMenu is on
        // top.
        if (hidesMessageMenu(NavigationHelper.currentFragment(this))) {
            menu?.findItem(R.id.action_messenger)?.isVisible = false
            menu?.findItem(R.id.action_secure_messages)?.isVisible = false
            menu?.findItem(R.id.action_logout)?.isVisible = false
            menu?.findItem(R.id.action_feature_flags)?.isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)

    }

    /**
     * Each handled item only sends a NavigationType to the view model; the work happens when
     * handleNavigationType receives it back through the navigation LiveData.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                viewModel.navigate(NavigationType.ACTIVITY_HELP)
            }

            R.id.action_logout -> {
                viewModel.navigate(NavigationType.LOGOUT)
            }

            R.id.action_messenger -> {
                viewModel.navigate(NavigationType.ACTIVITY_ASYNC_MESSENGER)
            }

            R.id.action_secure_messages -> {
                viewModel.navigate(NavigationType.ACTIVITY_SECURE_MESSAGES)
            }

            R.id.action_feature_flags -> {
                viewModel.navigate(NavigationType.ACTIVITY_FEATURE_FLAGS)
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        // Paired with clearDisposables in onPause, so these streams run only while the activity is
        // in the foreground.
        viewModel.observeAlroLia()
        viewModel.observeUnreadCount()
        try {
            // A null LiveData value counts as false; an exception thrown while starting the SDK is
            // logged and resume carries on.
            if (applicationInteractor.fraudMonitoringEnabled.value == true ||
                applicationInteractor.fraudMonitoringRequested.value == true
            ) {
                initIxriVanSdk()
            }
        } catch (e: Exception) {
            Logger.warn(TAG, e)
        }
    }

    override fun onPause() {
        // Observers are paused before super.onPause, matching observeAlroLia and
        // observeUnreadCount in onResume.
        viewModel.clearDisposables()
        super.onPause()
    }

    override fun onDestroy() {
        // The view references are dropped along with the activity.
        bottomNav = null
        toolbar2 = null
        viewModel.cancelPending()
        // Removes the counter's observers and its subscription, since the counter is reached
        // through getInstance.
        UnreadMessageCounter.getInstance().deleteObservers()
        UnreadMessageCounter.getInstance().unsubscribe()
        super.onDestroy()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // An unknown item id returns false, which leaves that item unselected.
        var newlySelectedTab = TAB_NONE

        when (item.itemId) {
            R.id.nav_snapshot -> newlySelectedTab = TAB_SNAPSHOT
            R.id.nav_tasks -> newlySelectedTab = TAB_TASKS
            R.id.nav_insights -> newlySelectedTab = TAB_INSIGHTS
            R.id.nav_profile -> newlySelectedTab = TAB_PROFILE
            R.id.nav_explore -> newlySelectedTab = TAB_EXPLORE
            else -> return false
        }

        // A real tab change hides the current fragment and shows or creates the new one in a
        // single transaction.
        if (selectedTab != newlySelectedTab) {
            selectedTab = newlySelectedTab
            val transaction = supportFragmentManager.beginTransaction()
            NavigationHelper.hideKeyboard(this)
            hideCurrentFragment(transaction)
            showTabFragment(transaction, selectedTab)
            transaction.commit()
        } else {
            // Reselecting the current tab does not rebuild the fragment; the pending launch mode
            // goes straight to the view model, for example a specific-account intent received
            // while snapshot is showing calls selectAccountById.
            if (launchMode === LaunchMode.SpecificAccount) {
                clearAccountLaunch()
            } else if (launchMode === LaunchMode.HighestBalanceOSA) {
                clearHighestBalanceLaunch()
            } else if (launchMode === LaunchMode.OSAWithDisabledFenroTixBooster) {
                clearOsaDisabledLaunch()
            }
        }

        return true
    }

    /* TabLayout.OnTabSelectedListener */
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab position is used as the tab index, so the tab order must match the TAB_
        // constants; selectedTab is not updated here.
        val transaction = supportFragmentManager.beginTransaction()
        NavigationHelper.hideKeyboard(this)
        hideCurrentFragment(transaction)
        showTabFragment(transaction, tab.position)
        transaction.commit()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /* -- MoreMenuContract.DoneListener */
    override fun onDone() {
        // Finishing the more menu switches to the explore tab through the bottom bar listener.
        bottomNav?.selectedItemId = R.id.nav_explore
    }

    /**
     * A Boolean overload next to Activity.setTheme(int): true picks the dark bank theme, false the
     * standard one.
     */
    fun setTheme(isDarkMode: Boolean) {
        if (isDarkMode) setTheme(R.style.AppTheme_Dark_Bank) else setTheme(R.style.AppTheme_Bank)
    }

    private fun selectBottomNavTab(tab: Int) {
        // Maps a tab index to its bottom bar id; any value outside 0 to 4 (for example SET_TAB 7)
        // falls back to snapshot.
        bottomNav?.selectedItemId = when (tab) {
            0 -> {
                R.id.nav_snapshot
            }
            1 -> {
                R.id.nav_tasks
            }
            2 -> {
                R.id.nav_insights
            }
            3 -> {
                R.id.nav_profile
            }
            4 -> {
                R.id.nav_explore
            }
            else -> {
                R.id.nav_snapshot
            }
        }
    }

    private fun clearOsaDisabledLaunch() {
        // The disabled-booster launch, applied to a tab that is already showing, selects the
        // primary account.
        viewModel.selectPrimaryAccount()
        launchMode = LaunchMode.NoAccount
    }

    private fun clearHighestBalanceLaunch() {
        viewModel.selectFirstAccount()
        launchMode = LaunchMode.NoAccount
    }

    private fun clearAccountLaunch() {
        viewModel.selectAccountById(accountNumber)
        launchMode = LaunchMode.NoAccount
        // Set to "" after use; a later specific-account launch needs ACCOUNT_NUMBER again.
        accountNumber = ""
    }

    private fun observeViewModel() {
        viewModel.navigation.observe(this) { handleNavigationType(it) }
        // A true value shows the progress dialog and false dismisses it; the invest and Zelle
        // paths also show and dismiss the same dialog.
        viewModel.loadingLiveData.observe(this) { isLoading ->
            if (isLoading) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
        // The badge is a triple: first sets visibility, second is a message count that changes the
        // spoken description when above 0, and third is the icon resource.
        viewModel.chatBadge.observe(this) { badge ->
            messengerMenuItem?.let {
                // The same hiding rule as onPrepareOptionsMenu overrides the badge while a detail
                // screen is on top.
                if (hidesMessageMenu(NavigationHelper.currentFragment(this))) {
                    it.isVisible = false
                } else {
                    it.isVisible = badge.first
                }

                it.setIcon(badge.third)

                // tooltipText and contentDescription on a MenuItem need API 26, so older devices
                // get only the icon.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.tooltipText = getString(R.string.message_us)
                    it.contentDescription = if (badge.second > 0) {
                        getString(R.string.messages_present)
                    } else {
                        getString(R.string.message_us)
                    }
                }
            }
        }
        // This badge is a pair: first is the count (above 0 gives the "present" description) and
        // second is the icon resource.
        viewModel.messageBadge.observe(this) { badge ->
            alroLiaMenuItem?.let {
                it.setIcon(badge.second)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.tooltipText = getString(R.string.secure_messages)
                    it.contentDescription = if (badge.first > 0) {
                        getString(R.string.secure_messages_present)
                    } else {
                        getString(R.string.secure_messages)
                    }
                }
            }
        }
        // Success passes the data to the view model and does not dismiss the dialog here; Failure
        // dismisses it and shows the system-unavailable error.
        viewModel.investDataLiveData.observe(this) { resource ->
            when (resource) {
                is Loading -> showProgressDialog()
                is Success -> viewModel.onInvestDataReady(resource.data)
                is Failure -> {
                    dismissProgressDialog()
                    NavigationHelper.showErrorDialog(
                        this@DashboardActivity,
                        getString(R.string.system_unavailable_title),
                        getString(R.string.system_unavailable_description)
                    )
                }
                else -> {}
            }
        }
    }

    private fun handleNavigationType(navigationType: NavigationType) {
        when (navigationType) {
            NavigationType.TAB_EXPLORE -> {
                // Explore is reached by starting a tab intent from SnapshotIntentFactory rather
                // than by setting the bottom bar here.
                startIntentIfPresent(SnapshotIntentFactory.createTabIntent(TAB_EXPLORE))
            }

            NavigationType.ACTIVITY_HELP -> {
                startIntentIfPresent(IntentFactory2.createHelpIntent(0))
            }

            NavigationType.ACTIVITY_FEATURE_FLAGS -> {
                startIntentIfPresent(FeatureFlagsIntentFactory.createFeatureFlagsIntent())
            }

            NavigationType.ACTIVITY_SECURE_MESSAGES -> {
                startIntentIfPresent(SecureMessagesIntentFactory.createAlroLiaIntent())
            }

            NavigationType.ACTIVITY_ASYNC_MESSENGER -> {
                startIntentIfPresent(MessengerIntentFactory.createMessengerIntent())
            }

            NavigationType.ACTIVITY_ALERTS -> {
                startIntentIfPresent(AlertsIntentFactory.createAlertsIntent())
            }

            NavigationType.ACTIVITY_CD_MANAGE -> {
                startIntentIfPresent(CdManageIntentFactory.createCdManageIntent())
            }

            NavigationType.ACTIVITY_DEPOSIT_CHECK -> {
                startIntentIfPresent(DepositCheckIntentFactory.createDepositCheckIntent())
            }

            NavigationType.ACTIVITY_PAY_BILLS -> {
                startIntentIfPresent(PayBillsIntentFactory.createPayBillsIntent())
            }

            NavigationType.ACTIVITY_ZELLE -> {
                // The progress dialog stays up while the decider chooses a screen; runZelleFlow
                // dismisses it after starting that screen.
                showProgressDialog()
                zelleDecider.start({ zelleScreen ->
                    runZelleFlow(zelleScreen)
                }, false)
            }

            NavigationType.ACTIVITY_TRANSFER -> {
                startIntentIfPresent(TransferIntentFactory.createTransferIntent())
            }

            NavigationType.CALL_US -> {
                startIntentIfPresent(IntentFactory.createCallUsIntent())
            }

            NavigationType.DIALOG_CALL_US -> {
                showCallUsDialog()
            }

            NavigationType.FRAGMENT_BALANCE_BREAKDOWN -> {
                NavigationHelper.showFragment(
                    this@DashboardActivity,
                    BalanceBreakdownFragment(),
                    true
                )
            }

            NavigationType.LOGOUT -> {
                logout()
            }

            NavigationType.FRAGMENT_BANK_ACCOUNT_OVERVIEW -> {
                // Nothing is shown when the view model has no selected account.
                viewModel.selectedAccount?.let {
                    NavigationHelper.showFragment(
                        this@DashboardActivity,
                        AccountSummaryFragment.newInstance(it),
                        true
                    )
                }

            }
            else -> {}
        }
    }

    private fun initIxriVanSdk() {
        // Uses the CIF as the consumer id and falls back to the session's user name when the CIF
        // is null or empty and a session response exists.
        var userId = UserInfoStore.getUserInfo().cif
        val authResponse: AuthenticationResponse? = AppSession.getInstance().authManager.sessionResponse
        if (userId.isNullOrEmpty() && authResponse != null) {
            userId = authResponse.userName
        }
        var config = Config.getInstance()
        // When no config exists yet, Monitor.onCreate is called and the config is read again; any
        // call below is skipped if it is still null.
        if (config == null) {
            Monitor.getInstance().onCreate(this)
            config = Config.getInstance()
        }
        config?.setConsumerId(userId, applicationContext)
        // The monitoring config receives the same headers that WebService builds for POST
        // requests.
        config?.setAdditionalHeaders(WebService.createHeaders(HttpMethod.POST), applicationContext)
    }

    private fun noopMenuSetup() {
    }

    private fun showCallUsDialog() {
        // First is the account name and second the account number; both are passed to the bottom
        // sheet together with link handlers.
        val infoPair: Pair<String, String> = viewModel.accountNameAndNumber
        val accountName = infoPair.first
        val accountNumber = infoPair.second
        val callUs = CallUsBottomSheet.newInstance(
            accountName, accountNumber,
            { url ->
                NavigationHelper.openLink(this@DashboardActivity, url)
            },
            { phone ->
                NavigationHelper.openLink(this@DashboardActivity, phone)
            }
        )
        // The fragment tag is the sheet's simple class name.
        callUs.show(supportFragmentManager, callUs::class.simpleName)
    }

    fun logout() {
        showProgressDialog()
        siteCatalyst.trackActionOnPage(
            "Snapshot",
            "Tab", "", "Log Out"
        )

        try {
            // The finally block starts the login intent whether logout succeeds or throws.
            applicationInteractor.logout(false)
            dismissProgressDialog()
        } catch (e: Exception) {
            Logger.error("Exception", e.message, e)
        } finally {
            startIntentIfPresent(LoginIntentFactory.createLoginActionIntent("LOG_USER_OUT"))
        }
    }

    private fun runZelleFlow(screen: ZelleScreen): Int {
        // The result is passed to startIntentIfPresent, which skips a null intent without any
        // message.
        startIntentIfPresent(zelleDecider.createIntent(screen, this))
        dismissProgressDialog()
        return 1
    }

    private fun showTabFragment(transaction: FragmentTransaction, tabIndex: Int) {
        val tag = tabFragmentTag(tabIndex)
        // An existing fragment found by tag is shown again; otherwise a new one is created and
        // added with that tag.
        val fragment = supportFragmentManager.findFragmentByTag(tag)?.also { transaction.show(it) }
            ?: createTabFragment(tabIndex)?.also {
                // NO_CDS is attached only when the tasks fragment is first created.
                if (tabIndex == TAB_TASKS) {
                    val arguments = Bundle()
                    arguments.putBoolean("NO_CDS", noCds)
                    it.setArguments(arguments)
                }
                transaction.add(R.id.container, it, tag)
            }

        fragment?.let {
            val arguments = Bundle()
            // Turns the pending mode into the fragment's arguments under the same keys as the
            // intent extras, then resets it; a specific-account launch puts both
            // LAUNCH_ACCOUNT_FROM_SNAPSHOT and ACCOUNT_NUMBER into the bundle, so the next tab
            // switch carries no account.
            when (launchMode) {
                LaunchMode.SpecificAccount -> {
                    arguments.putString("LAUNCH_ACCOUNT_FROM_SNAPSHOT", "")
                    arguments.putString("ACCOUNT_NUMBER", accountNumber)
                    it.setArguments(arguments)
                    launchMode = LaunchMode.NoAccount
                }

                LaunchMode.HighestBalanceOSA -> {
                    arguments.putString("LAUNCH_HIGHEST_BALANCE_OSA_FROM_SNAPSHOT", "")
                    it.setArguments(arguments)
                    launchMode = LaunchMode.NoAccount
                }

                LaunchMode.OSAWithDisabledFenroTixBooster -> {
                    arguments.putString("LAUNCH_OSA_DISABLED_SS_FROM_SNAPSHOT", "")
                    it.setArguments(arguments)
                    launchMode = LaunchMode.NoAccount
                }

                LaunchMode.NoAccount -> {
                    if (navigateToWealthSso) {
                        arguments.putBoolean("NAVIGATE_TO_WEALTH_SSO", true)
                        it.setArguments(arguments)
                        navigateToWealthSso = false
                    }
                }
            }
        }

        // Stored so that the next switch can find and hide this fragment.
        currentFragmentTag = tag
    }

    private fun createTabFragment(tabIndex: Int): Fragment? {
        return when (tabIndex) {
            TAB_SNAPSHOT -> SnapshotFragment()
            TAB_TASKS -> TasksFragment()
            // The insights fragment comes from a feature factory held by the view model rather
            // than from a direct constructor.
            TAB_INSIGHTS -> viewModel.insightsFeatureApi.getFragmentFactory().getFragment()
            TAB_PROFILE -> ProfileFragment()
            TAB_EXPLORE -> ExploreFragment()
            else -> null
        }
    }

    private fun intentUriContains(intent: Intent, text: String): Boolean {
        val intentUrl = intent.data?.toString()
        // An intent with no data URI gives false.
        return intentUrl?.contains(text, ignoreCase = false) ?: false
    }

    private fun startIntentIfPresent(intent: Intent?) {
        intent?.let { startActivity(it) }
    }

    /**
     * Tab 2, for example, gets the tag "customtab:2"; hideCurrentFragment relies on this format.
     */
    private fun tabFragmentTag(index: Int) = "customtab:$index"

    private fun goToHomeScreen() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // Launching the home screen from an activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun hideCurrentFragment(transaction: FragmentTransaction) {
        // A null tag means no switch has happened yet, so any tab fragment already present is hidden.
        val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
        fragment?.let { transaction.hide(it) }
        // This range expects the tab constants to stay consecutive from snapshot to explore.
        if (currentFragmentTag == null) {
            (TAB_SNAPSHOT..TAB_EXPLORE).forEach { i ->
                supportFragmentManager.findFragmentByTag(tabFragmentTag(i))?.let { transaction.hide(it) }
            }
        }
    }

    private fun hidesMessageMenu(fragment: Fragment?): Boolean {
        // Lists the detail screens on which the messaging, logout and feature-flag menu items are
        // hidden; an added screen needs an entry here.
        return (fragment is MoreTasksFragment ||
                fragment is CustomerInfoFragment ||
                fragment is TransactionDetailsCheckImagesFragment ||
                fragment is TransactionDetailsFragment ||
                fragment is AccountDetailsFragment ||
                fragment is AccountTasksMoreFragment ||
                fragment is InvestSettingsFragment ||
                fragment is StatementsSettingsFragment ||
                fragment is BalanceBreakdownFragment)
    }

    companion object {
        private val TAG = DashboardActivity::class.java.simpleName

        /**
         * TAB_NONE stands for no selection; the values 0 to 4 follow the bottom bar order used by
         * selectBottomNavTab and the tag range in hideCurrentFragment.
         */
        private const val TAB_NONE = -1
        private const val TAB_SNAPSHOT = 0
        private const val TAB_TASKS = 1
        private const val TAB_INSIGHTS = 2
        private const val TAB_PROFILE = 3
        private const val TAB_EXPLORE = 4
    }
}
