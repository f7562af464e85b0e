/*
 * Runs the launch screen. onCreate injects dependencies, sets up tracking and shortcuts, builds
 * the presenter and starts a version check whose result is delivered on the main thread.
 * checkVersionInfo then either sets readyToProceed and calls handleIntent, or stops at an upgrade
 * dialog or a maintenance screen. handleIntent works out a shortcut type from a notification
 * payload, a link URI or the stored ShortcutState, then either launches that shortcut directly or
 * goes through proceedToApp and navigateToHome. SplashPresenter receives this activity as its
 * view, and the overridden methods are the view side of that contract.
 */
package com.dralevan.MobileBanking.splash

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.managed.ManagedActivity
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity
import com.dralevan.MobileBanking.authentication.AppVersionInfo
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.lib_shortcuts.AppShortcutType
import com.dralevan.lib_shortcuts.launchShortcut
import com.dralevan.lib_shortcuts.updateDynamicShortcuts
import com.dralevan.lib_shortcuts.ShortcutState
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import app.shortcut.deeplink.AppShortcutHandler
import app.di8.AppComponent
import app.format.ActivityDialogLauncher
import app.analytics5.Tracker
import intents.ExceptionRule
import app.intent.LoginIntentFactory
import app.intent.SiteMaintenanceIntentFactory
import app.intent.SnapshotIntentFactory
import app.invest.InvestState
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.account.support.Logger
import app.badge.BadgeCounter
import app.notify.PinpointRegistrar
import app.splash.SplashContract
import app.splash.SplashPresenter
import monitoring.Analytics2
import app.tracking2.AnalyticsTracker
import app.system.AppVersion
import java.util.concurrent.TimeUnit
import uk.co.ixrivan.mobilesdk.Config
import uk.co.ixrivan.mobilesdk.Monitor

class SplashScreenActivity : AppCompatActivity(), SplashContract.SplashView {

    /**
     * Created in onCreate. Every later use goes through ?., so calls made before then do nothing.
     */
    private var presenter: SplashContract? = null
    private lateinit var allyBankApplication: AllyBankApplication
    /**
     * Last version payload parsed in onNext. If parsing throws, it keeps its previous value, and
     * onError sets it back to null.
     */
    var appVersionInfo: AppVersionInfo? = null
    /**
     * Gate for handleIntent. fetchVersionInfo clears it and checkVersionInfo sets it again once
     * launch may continue.
     */
    private var readyToProceed = false
    /**
     * onCreate already starts a fetch, so the first onResume must not start a second one.
     */
    private var isFirstResume = true
    /**
     * Read once when the activity is constructed. handleIntent overwrites it from the launching
     * intent or the shared state.
     */
    private var shortcutType = ShortcutState.currentShortcut

    /**
     * A missing key reads as true. Cancelling the optional dialog stores false, so later starts
     * skip that dialog and proceed.
     */
    private val isOptionalUpgradeCanceled: Boolean
        get() = SecurePreferences.getInstance(this).getBoolean("userCanceledOptionalUpgrade", true)

    /**
     * require throws IllegalArgumentException when no component exists, so the activity fails in
     * onCreate instead of running with null dependencies.
     */
    private fun initComponent() {
        val component = AllyBankApplication.getComponent()

        require(component != null) { "appComponent == null" }
        component.inject(this)
        appComponent = component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        Logger.log(TAG, "onCreate()")

        // The theme is applied before super.onCreate and setContentView so the splash layout is
        // inflated with it.
        setTheme(R.style.SplashTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_splash)
        allyBankApplication = application as AllyBankApplication
        Tracker.init(allyBankApplication)
        updateDynamicShortcuts(this)
        
        // The presenter is given this activity as its view, so it can call the override methods
        // below.
        presenter = SplashPresenter(this, SecurePreferences.getInstance(AllyBankApplication.getAppContext()), resources)
        EnvironmentSettings.initialize(this, "")
        fetchVersionInfo()

        if (Config.getInstance() == null) {
            Monitor.getInstance().attachLifecycleFragment(this)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.log(TAG, "onResume()")
        // On later resumes, fetchVersionInfo clears readyToProceed right away, so the check at the
        // end of this method waits for the new result.
        if (isFirstResume) {
            isFirstResume = false
        } else {
            fetchVersionInfo()
        }
        var shortcut = AppShortcutType.ACTIVITY_UNKNOWN
        // With no "APP_SHORTCUT_TYPE" extra, the default is ACTIVITY_UNKNOWN's own id, which maps
        // back to ACTIVITY_UNKNOWN and is not stored. An unknown id also falls back to
        // ACTIVITY_UNKNOWN.
        shortcut = AppShortcutType.findById(intent.getIntExtra("APP_SHORTCUT_TYPE", shortcut.appShortcutId)) ?: AppShortcutType.ACTIVITY_UNKNOWN

        if (shortcut !== AppShortcutType.ACTIVITY_UNKNOWN) {
            ShortcutState.currentShortcut = shortcut
        }
        if (readyToProceed) {
            handleIntent()
        }
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. If
     * nothing arrives within 5000 ms, the timeout raises an error, and onError clears
     * appVersionInfo so launch goes ahead.
     */
    private fun fetchVersionInfo() {
        readyToProceed = false
        presenter?.getAppVersion()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.timeout(5000, TimeUnit.MILLISECONDS)
            ?.subscribe(object : Observer<DefaultingJsonObject> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(versionInfoObject: DefaultingJsonObject) {
                    try {
                        // The payload's "android3digit" string is parsed again as its own JSON
                        // object. That inner object is what AppVersionInfo reads.
                        appVersionInfo = AppVersionInfo(DefaultingJsonObject(versionInfoObject.getString("android3digit")))
                    } catch (e: Exception) {
                        Logger.log(TAG, e.message)
                    }

                }

                override fun onError(e: Throwable) {
                    Logger.log(TAG, "onError() " + e.message)
                    appVersionInfo = null
                    checkVersionInfo()
                }

                override fun onComplete() {
                    // The check runs only on completion or error, so it sees whatever onNext last
                    // stored.
                    checkVersionInfo()
                }
            })
    }

    private fun checkVersionInfo() {
        Logger.log(TAG, "finishOnVersionInfoReceived()")

        val appVersionInfo = appVersionInfo
        // When no version info arrived, the check is skipped and the app proceeds.
        if (appVersionInfo != null) {
            if (appVersionInfo.isValid) {
                // Both values start as no-argument versions. If either constructor below throws,
                // the values not yet assigned keep those defaults and are compared as they are.
                var appVersion = AppVersion()
                var versionFromApi = AppVersion()
                try {
                    appVersion = AppVersion(EnvironmentSettings.getAppVersion())
                    versionFromApi = AppVersion(appVersionInfo.getAppVersion())
                } catch (e: NumberFormatException) {
                    Logger.logException(this, e.message, e)
                    Logger.log(TAG, "isSplashed: " + appVersionInfo.hasSplash())
                } catch (e: IllegalArgumentException) {
                    Logger.logException(this, e.message , e)
                    Logger.log(TAG, "isSplashed: " + appVersionInfo.hasSplash())
                }

                // Launch continues only when the installed version is not below the reported one
                // and no splash is set. A newer reported version, or any splash, sends control to
                // the upgrade type below.
                if (appVersion >= versionFromApi && !appVersionInfo.hasSplash()) {
                    readyToProceed = true
                } else {

                    // In the mandatory and dialog paths this stays false, so handleIntent waits
                    // for a dialog button. The splash path also leaves it false.
                    readyToProceed = false

                    val type = appVersionInfo.getUpgradeType()

                    if ("MANDATORY".equals(type, ignoreCase = true)) {
                        val msg = appVersionInfo.getUpgradeMessage()
                        val url = appVersionInfo.getUpgradeUrl()
                        showUpgradeDialog(R.string.upgrade_required, msg, url, mandatory = true, hideUpdate = false)
                    } else if ("OPTIONAL_WITH_MESSAGE".equals(type, ignoreCase = true)) {
                        if (isOptionalUpgradeCanceled) {
                            val msg = appVersionInfo.getUpgradeMessage()
                            val url = appVersionInfo.getUpgradeUrl()
                            showUpgradeDialog(R.string.upgrade_available, msg, url, mandatory = false, hideUpdate = false)
                        } else {
                            Logger.log(TAG, "OptionalUpgrade Not Wanted")
                            readyToProceed = true
                        }
                    } else if ("OPTIONAL_NO_MESSAGE".equals(type, ignoreCase = true)) {
                        readyToProceed = true
                    } else if (appVersionInfo.hasSplash()) {
                        val url = appVersionInfo.getSplash()
                        val intent = SiteMaintenanceIntentFactory.createSiteMaintenanceIntent(url)
                        if (intent != null) {
                            startActivity(intent)
                        }
                    }
                }
            } else {
                Logger.log(TAG, "Issue isValidVersionInformation")
                readyToProceed = true
            }
        } else {
            readyToProceed = true
        }
        if (readyToProceed) {
            handleIntent()
        }
    }

    /**
     * The dialog cannot be cancelled, so only its buttons move on. Both calls in this file pass
     * hideUpdate false, so the update button is always added.
     */
    private fun showUpgradeDialog(title: Int, message: String, url: String, mandatory: Boolean, hideUpdate: Boolean) {
        if (!isFinishing) {
            dismissPendingDialogs()
            val builder = AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)

            if (mandatory) {
                builder.setNegativeButton(R.string.dialog_close_app) { dialog, id ->
                    ShortcutState.isSuppressed = true
                    Process.killProcess(Process.myPid())
                }
            } else {
                builder.setNegativeButton(R.string.cancel) { dialog, id ->
                    setOptionalUpgradeCanceled(false)
                    dialog.dismiss()
                    handleIntent()
                }
            }

            if (!hideUpdate) {
                builder.setPositiveButton(R.string.dialog_update_now) { dialog, id ->
                    try {
                        // The URL opens only if some activity can handle it. The process is killed
                        // either way. If an exception is thrown first, it is only logged and the
                        // dialog closes, leaving the app running.
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        if (i.resolveActivity(packageManager) != null) {
                            startActivity(i)
                        }
                        Process.killProcess(Process.myPid())
                    } catch (e: Exception) {
                        Logger.logError("Exception", e.message, e)
                    }
                }
            }
            builder.create().show()
        }
    }

    private fun setOptionalUpgradeCanceled(canceled: Boolean) {
        SecurePreferences.getInstance(this).edit().putBoolean("userCanceledOptionalUpgrade", canceled).apply()
    }

    /**
     * The time taken by startApplication2 is recorded between the "App Load" start and stop calls.
     * Navigation happens only after that call returns.
     */
    private fun loadApp() {
        Analytics2.start("App Load")
        allyBankApplication.startApplication2("", this)
        Analytics2.stop("App Load")
        navigateToHome()
    }

    override fun onDeepLinkReceived(uri: Uri?, shouldOpenLogin: Boolean, isLoginActionReason: Boolean) {
        // Everything runs on the UI thread, so this callback is safe to receive from any thread
        // before it starts an activity.
        this@SplashScreenActivity.runOnUiThread()
        {
            presenter?.markSplashDismissed()
            var uri = uri
            // Outside production, a missing deep link falls back to the prospect deep link.
            if (uri == null && !EnvironmentSettings.isProd())
            {
                uri = EnvironmentSettings.getProspectDeepLink()
            }

            // No activity is started when createIntent returns null.
            val intent = ExceptionRule.createIntent(
                uri,
                shouldOpenLogin,
                isLoginActionReason
            )
            if (intent != null)
            {
                startActivity(intent)
            }
        }

    }

    /**
     * The shortcut type comes from one of three sources, in this order: a notification payload in
     * the extras, the intent's data URI, or the shared ShortcutState. It then either launches the
     * shortcut directly or continues to the welcome dialog or the home screen.
     */
    private fun handleIntent() {

        if (intent.hasExtra("ally.extra.PAYLOAD")) {
            if (intent.hasExtra("ally.extra.SHORTCUT_TYPE")) {
                val appShortcutType = AppShortcutType.ACTIVITY_UNKNOWN
                val shortcutId = intent.getIntExtra("ally.extra.SHORTCUT_TYPE", appShortcutType.appShortcutId)

                if (shortcutId == AppShortcutType.ACTIVITY_MESSENGER.appShortcutId) {
                    if (intent.hasExtra("ally.extra.PAYLOAD")) {
                        shortcutType = AppShortcutType.ACTIVITY_MESSENGER
                        ShortcutState.currentShortcut = AppShortcutType.ACTIVITY_MESSENGER
                        // The payload bundle is passed to the badge counter. The analytics action
                        // recorded depends on whether a session is already active.
                        BadgeCounter.handlePayloadBundle(intent.extras)

                        if (isSessionActive()) {
                            AnalyticsTracker.getInstance().trackAction("In App EvdeDex Push Notification Tapped", "")
                        } else {
                            AnalyticsTracker.getInstance().trackAction("Out Of App EvdeDex Push Notification Tapped", "")
                        }
                    }
                } else if (shortcutId == AppShortcutType.ACTIVITY_DEBITCARD.appShortcutId) {
                    shortcutType = AppShortcutType.ACTIVITY_DEBITCARD
                    ShortcutState.currentShortcut = AppShortcutType.ACTIVITY_DEBITCARD
                    if (intent.getSerializableExtra("ally.extra.PAYLOAD.BUNDLE") != null) {
                        // The payload bundle becomes the shared shortcut path map. Later steps
                        // read it back, and it is also passed to setShortcutWithParams when there
                        // is no data URI.
                        ShortcutState.shortcutPaths = intent.getSerializableExtra("ally.extra.PAYLOAD.BUNDLE") as HashMap<String, String>

                        if (intent.data?.path == "debitcard_action_button") {
                            ShortcutState.shortcutPaths?.put("debitcard_action_button", getString(R.string.debit_card_manage_card))
                            val notificationId = intent.data?.getQueryParameter("notificationId")
                            // The notification id comes from the "notificationId" query parameter,
                            // with 44 used when the parameter is missing.
                            PinpointRegistrar.setup(application, notificationId?.toInt() ?: 44)
                        }

                        val meta = ShortcutState.shortcutPaths
                        if (meta != null) {
                            // A missing key is sent as an empty string instead of null.
                            val correlationId = meta["correlationId"] ?: ""
                            val referenceId = meta["refId"] ?: ""
                            PinpointRegistrar.recordNotificationOpened(correlationId, referenceId)
                        }
                    }
                } else if (shortcutId == AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_25_PCT.appShortcutId || shortcutId == AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_50_PCT.appShortcutId || shortcutId == AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_75_PCT.appShortcutId || shortcutId == AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_100_PCT.appShortcutId) {
                    // All four bucket ids give the same 25_PCT shortcut type. The shared current
                    // shortcut is reset to ACTIVITY_UNKNOWN.
                    shortcutType = AppShortcutType.ACTIVITY_STK_MANAGE_BUCKET_25_PCT
                    ShortcutState.currentShortcut = AppShortcutType.ACTIVITY_UNKNOWN
                    if (intent.getSerializableExtra("ally.extra.PAYLOAD.BUNDLE") != null) {
                        ShortcutState.shortcutPaths = intent.getSerializableExtra("ally.extra.PAYLOAD.BUNDLE") as HashMap<String, String>

                        val meta = ShortcutState.shortcutPaths
                        if (meta != null) {
                            val correlationId = meta["correlationId"] ?: ""
                            val referenceId = meta["refId"] ?: ""
                            PinpointRegistrar.recordNotificationOpened(correlationId, referenceId)
                        }
                    }

                }
            }
        } else if (intent.data != null) {
            val uri = intent.data
            if (uri?.path != null) {
                Logger.log(TAG, "Path: " + uri.path)
                // A path that matches no type becomes ACTIVITY_UNKNOWN.
                shortcutType = AppShortcutType.findByPath(uri.path.toString()) ?: AppShortcutType.ACTIVITY_UNKNOWN
                ShortcutState.currentShortcut = shortcutType
                if (shortcutType === AppShortcutType.ACTIVITY_EMPTY_PATH && uri.query != null) {
                    val type = uri.getQueryParameter("redirect")
                    Logger.log(TAG, "Redirect query param: $type")
                    // For the empty path, the "redirect" query value picks a prospect form type.
                    // When it matches nothing, the type stays ACTIVITY_EMPTY_PATH.
                    shortcutType = AppShortcutType.findWealthProspectForm(type) ?: AppShortcutType.ACTIVITY_EMPTY_PATH
                }
                Logger.log(TAG, "BankAppShortcutType: $shortcutType")
            }
        } else {
            shortcutType = ShortcutState.currentShortcut
        }

        Logger.log(TAG, "AppShortcutType: $shortcutType")

        // Only with a pending shortcut and an active session is the shortcut launched straight
        // away. The splash then finishes without reaching navigateToHome.
        if (ShortcutState.hasPendingShortcut() && isSessionActive()) {
            launchShortcut(shortcutType)
            finish()
        } else {

            if (shortcutType !== AppShortcutType.ACTIVITY_UNKNOWN) {
                ShortcutState.currentShortcut = shortcutType
            }
            if (AppShortcutHandler.isShortcutSupported(shortcutType)) {
                // A data URI takes precedence. The stored path map is used only when there is no
                // URI and the map is not empty.
                if (intent.data != null) {
                    AppShortcutHandler.handleShortcut(shortcutType, intent.data)
                } else if (ShortcutState.shortcutPaths?.isEmpty() == false) {
                    AppShortcutHandler.setShortcutWithParams(shortcutType, ShortcutState.shortcutPaths)
                }
            }
            // Because shouldShowWelcome is isSessionActive, the dialog appears only for an active
            // session with a pending handler shortcut. Otherwise the app proceeds.
            if (shouldShowWelcome() && AppShortcutHandler.hasPendingShortcut()) {
                val launcher = ActivityDialogLauncher()
                launcher.launchDialog(this, true, null)
            } else {
                proceedToApp()
            }
        }
    }

    private fun proceedToApp() {
        // If the application is already resumed, navigation runs after a 1000 ms delay on a new
        // Handler. Otherwise loadApp starts the application first.
        if (allyBankApplication.isResumed) {
            Handler().postDelayed(Runnable { navigateToHome() }, 1000)
        } else {
            loadApp()
        }
    }

    /**
     * Does nothing when no component exists. Otherwise it asks the CMS repository to load the
     * event handling flags.
     */
    override fun resetSession() {
        val component = AllyBankApplication.getComponent()
        if (component != null) {
            val cmsRepo = component.cmsRepository
            cmsRepo?.loadEventHandlingFlagsAndContinue()
        }
    }

    private fun shouldShowWelcome(): Boolean {
        return isSessionActive()
    }

    private fun isSessionActive(): Boolean {
        // Both conditions are required: the application must be resumed and the logged-in flag
        // must be set.
        return (application as AllyBankApplication).isResumed && AllyBankApplication.isLoggedInFlag()
    }

    private fun navigateToHome() {

        // Set before branching, so a later proceedToApp takes the delayed path instead of loading
        // the app again.
        allyBankApplication.isResumed = true
        allyBankApplication.setNoticeShown(false)
        // The transfer limits help, holidays and forbidden words are fetched once per start.
        AllyBankApplication.getComponent()?.cmsRepository?.loadInitialData()
        // Debug mode is cleared after use, so it triggers this early finish only once.
        if (AllyBankApplication.isDebugMode) {
            resetSession()
            AllyBankApplication.isDebugMode = false
            finish()
        } else {
            if (AllyBankApplication.isLoggedInFlag()) {
                resetSession()
                val intent = SnapshotIntentFactory.createIntent()
                if (intent != null) {
                    startActivity(intent)
                }
            } else if (AllyBankApplication.isTimedOutFlag()) {
                resetSession()
                val intent: Intent
                // Robo-only investors go to ManagedActivity and the others go to SDHomeActivity.
                // The tab to open is taken from the current shortcut type, and the clear-task
                // flags leave the new screen alone in its task.
                if (InvestState.getInstance().isRoboOnly()) {
                    intent = Intent(this, ManagedActivity::class.java)
                } else {
                    intent = Intent(this, SDHomeActivity::class.java)
                }
                intent.putExtra("FROM_DASHBOARD", true)
                intent.putExtra("TAB_TO_LOAD", AppShortcutType.toInvestTabIndex(shortcutType))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("relayState", "Dashboard")
                startActivity(intent)
            } else {
                // With neither logged-in nor timed-out state, the presenter decides the next step
                // from the CMS repository. That repository may be null here.
                presenter?.loadEventHandlingFlag(AllyBankApplication.getComponent()?.cmsRepository)
            }
        }

    }


    /**
     * An "APP_TIME_OUT" action key takes precedence over the shortcut. The splash finishes only
     * when an intent was built.
     */
    override fun navigateToShortcut() {
        val intent: Intent?
        if (getIntent().getStringExtra("ACTION_KEY") == "APP_TIME_OUT") {
            intent = LoginIntentFactory.createLoginActionIntent("APP_TIME_OUT")
        } else {
            intent = LoginIntentFactory.createAppShortcutIntent(shortcutType.appShortcutId)
        }
        if (intent != null) {
            startActivity(intent)
            finish()
        }
    }

    private fun dismissPendingDialogs() {

    }

    companion object {

        private val TAG = SplashScreenActivity::class.java.simpleName
    }

    /**
     * The SDK is fully initialised before the deferred app link fetch. The fetch result, which may
     * be null, reaches the presenter together with the intent that started this activity.
     */
    override fun initFacebookAppLinks() {
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AppLinkData.fetchDeferredAppLinkData(this
        ) { appLinkData: AppLinkData? ->
            presenter?.handleDeepLink(appLinkData, getIntent())
        }
    }
    /**
     * Assigned in initComponent from the same component that injected this activity.
     */
    lateinit var appComponent: AppComponent

}
