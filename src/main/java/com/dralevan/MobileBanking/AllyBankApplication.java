/*
 * Android application object that wires together startup, sign-in state and the dependency graph.
 * onCreate stores the application context in a static field, builds the Dagger component lazily
 * through getComponent, and starts the logging, monitoring, tracking and fraud SDKs.
 * startApplication2 later sets the environment and starts the session and risk services. Login and
 * time-out state live in static flags that are mirrored into RxJava BehaviorSubjects other code
 * observes; logout clears them, rebuilds the component and stops the session timers. Static
 * accessors reach the single instance through the stored context, so before onCreate runs they
 * return null or do nothing.
 */
package com.dralevan.MobileBanking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import account.di.AccountsComponent;
import account.di.AccountsFeature;
import appdynamics.AgentSettings;
import appdynamics.AppDynamicsAgent;
import app.auth3.AppSession;
import app.cms.cache.HelpTopicCache;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.managers.SettingsManager;
import com.dralevan.common.asynctasks.RefreshCMSContentTask;
import com.dralevan.common.managers.AppManager;
import com.dralevan.MobileBanking.managers.MobileAppConfig;
import com.dralevan.MobileBanking.managers.RemoteConfig;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.di2.AppComponentProvider;
import datacollection.DataCollectionManager;
import app.di.AppDependencies;
import app.di.InsightsFacade;
import config.ConfigModule;
import app.di.NetworkDependencies;
import app.format.DeviceInfo2;
import app.di8.AppComponent;
import app.di8.DaggerAppComponent;
import app.dispatch.DispatcherProvider;
import fraud.FraudBlackbox;
import app.injection2.AppIdentifiers;
import app.injection.AppComponentImpl;
import app.injection4.InjectorProvider;
import app.intent.SplashIntentFactory;
import app.account.support.Logger;
import app.sanitize.LogRocketController;
import monitoring.Analytics2;
import app.notify.PinpointRegistrar;
import io.reactivex.subjects.BehaviorSubject;
import servicemodule.ServiceModuleComponent;
import servicemodule.ServiceModuleProvider;
import app.session4.AlarmScheduler;
import app.session4.SessionKeepAliveTimers;

import java.util.Objects;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScopeKt;

public class AllyBankApplication extends Application implements AppController,
        AppComponentProvider,
        InjectorProvider,
        Application.ActivityLifecycleCallbacks,
        AccountsFeature,
        ServiceModuleProvider,
        AppDependencies,
        DispatcherProvider {

    private final String TAG = AllyBankApplication.class.getSimpleName();
    /**
     * Cached graph shared by all static accessors; getComponent builds it on first use and
     * resetComponent replaces it.
     */
    private static AppComponent appComponent;
    /**
     * Set in onCreate; until then getComponent returns null and setCurrentActivity does nothing.
     */
    private static Context appContext;
    private static boolean isLoggedIn = false;

    /**
     * Pushed by setLoggedIn with the login value; as a BehaviorSubject it starts at false and
     * replays the latest value to each new subscriber.
     */
    private final BehaviorSubject<Boolean> loadingState = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> sessionState = BehaviorSubject.createDefault(false);
    // The monitoring SDK's config is kept while logged in or timed out, as BaseActivity does.
    private final BehaviorSubject<Boolean> fraudMonitoringEnabled = BehaviorSubject.createDefault(false);
    /**
     * Pushed by setTimedOut with the time-out value, starting at false.
     */
    private final BehaviorSubject<Boolean> fraudMonitoringRequested = BehaviorSubject.createDefault(false);
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope or its other
     * children; getDispatcher hands out this one scope.
     */
    private final CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
    /**
     * Backs isResumed(): cleared in onCreate and set only through setResumed.
     */
    private boolean isInitialized;

    /**
     * Filled by the inject call in onCreate, or by ApplicationInjector, and returned by
     * getInjector.
     */
    @Inject
    dagger.android.DispatchingAndroidInjector<Object> androidInjector;
    private static boolean isTimedOut = false;
    public static boolean isNoticeShown = false;
    public static boolean isDebugMode = false;
    private static boolean isResumed = false;
    /**
     * The most recently resumed activity, or null once that activity pauses; written by the
     * lifecycle callbacks and by setCurrentActivity.
     */
    private Activity currentActivity = null;

    /**
     * Drops the cached graph and, once onCreate has stored the context, builds a fresh one at
     * once; before that the graph stays null. For example, logout calls this after resetting the
     * old graph's data refresher, so later getComponent calls get the new graph.
     */
    public static void resetComponent() {
        appComponent = null;

        if (appContext != null) {
            AllyBankApplication app = (AllyBankApplication) appContext.getApplicationContext();
            appComponent = app.buildComponent();
        }
    }

    /**
     * Builds a new graph on each call; caching is left to getComponent and resetComponent.
     */
    private AppComponent buildComponent() {
        return DaggerAppComponent.factory()
                .create(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before getComponent below, which returns null without a stored context.
        appContext = getApplicationContext();

        Logger.log(TAG, "onCreate()");
        this.registerActivityLifecycleCallbacks(this);

        DeviceInfo2.INSTANCE.setEnabled(true);

        MobileAppConfig.INSTANCE.setAppId(AppIdentifiers.Companion.getAppId(this));
        MobileAppConfig.INSTANCE.setBrandCode(AppIdentifiers.Companion.getDeviceType(this));

        appContext = getApplicationContext();

        AppComponent component = getComponent();
        if (component != null) {

            component.getDataRefresher().refresh();

            // LogRocket starts only when the feature flag allows it; a failure is logged and
            // startup continues.
            if (component.featureFlagChecker().isLogRocketEnabled()) {
                try {
                    LogRocketController.INSTANCE.initializeBlocking(this, false);
                } catch (Exception e) {
                    Logger.log(TAG, "LogRocket failed to initialize");
                }
            }

            try {
                // The environment comes from secure preferences and is null if none is stored.
                component.getRemoteLogger().initialize(this, getEnvironment(), true);
            } catch (Exception e) {
                Logger.logError(TAG, "Remote logger failed to initialize", e);
            }

            // AppDynamics starts only when this flag reports inactive; any failure is logged and
            // the rest of onCreate still runs.
            if (!component.getAppDynamicsFlag().isActive()) {
                try {
                    AppDynamicsAgent.start(AgentSettings.builder()
                            .withAppKey(getString(R.string.appdynamics_prod_key))
                            .withContext(getApplicationContext())
                            .withLoggingEnabled(false)
                            .build());
                    AppDynamicsAgent.beginSession();
                } catch (Exception e) {
                    Logger.log(TAG, "AppDynamics failed to initialize");
                }
            }
        }

        // Fills androidInjector, which getInjector returns.
        AppComponentImpl.builder().build(this).inject(this);

        com.adobe.mobile.Config.setContext(getApplicationContext());

        isInitialized = false;

        PinpointRegistrar.INSTANCE.start(this, true);
        FraudBlackbox.INSTANCE.initialize(getAppContext());

        FirebaseAnalytics.getInstance(this).logEvent("app_start", null);
    }

    @Override
    public dagger.android.AndroidInjector<Object> getInjector() {
        return androidInjector;
    }

    /**
     * Builds the graph lazily on the first call after onCreate and returns the cached one
     * afterwards. Before onCreate has stored the context it returns null, so callers either
     * null-check or, as the getters below do, fail with NullPointerException.
     */
    public static AppComponent getComponent() {
        if (appContext != null) {
            AllyBankApplication app = (AllyBankApplication) appContext.getApplicationContext();

            if (appComponent == null) {
                appComponent = app.buildComponent();
            }

            return appComponent;
        } else {
            return null;
        }
    }

    @Override
    public app.di2.AppComponent getAppComponent() {
        return getComponent();
    }

    public static synchronized Context getAppContext() {
        return appContext;
    }

    /**
     * For screens that record themselves as current (the lifecycle callbacks do the same on resume).
     */
    public static void setCurrentActivity(Activity activity) {
        // Does nothing before onCreate has stored the context; afterwards the value is replaced on
        // the next resume and cleared when that same activity pauses.
        if (appContext != null) {
            ((AllyBankApplication) appContext.getApplicationContext()).currentActivity = activity;
        }
    }

    /**
     * Reads hosts and version from EnvironmentSettings, so EnvironmentSettings.initialize must
     * have run first, as startApplication2 does before calling this.
     */
    private void initSingletons2() {
        Logger.log(TAG, "initSingletons() - start");

        String idmHost = EnvironmentSettings.getIdmUrl();
        String idmPath = EnvironmentSettings.getIdmPath();
        String locationsHost = EnvironmentSettings.getLocationsUrl();

        MobileAppConfig mobileAppConfig = MobileAppConfig.INSTANCE;
        AppSession.init(idmHost, idmPath, locationsHost, mobileAppConfig.getAppId(), mobileAppConfig.getBrandCode(),
                EnvironmentSettings.getAppVersion());

        // The older screens' managers (deposits, help answers, call us) share one AppManager, built
        // from the settings file's values.
        SettingsManager.setSettingsDefaults(this);
        AppManager.setProductsAndRatesURL(SettingsManager.getProductsAndRatesURL());
        // The settings defaults loaded just above supply every argument here, so
        // setSettingsDefaults must come first.
        AppManager.initInstance(SettingsManager.getBaseURL(), SettingsManager.getCMSURL(), SettingsManager.getAppID(),
                SettingsManager.getPath(), SettingsManager.getAppVersion(), SettingsManager.getCallCenterPhoneNumber(),
                SettingsManager.getAtmURL(), SettingsManager.getVersionURL(), SettingsManager.getDeviceType());
        try {
            // A failure here is only logged; the CMS refresh below still starts.
            AppManager.getInstance().setSharedApplication(this);
        } catch (Exception e) {
            Logger.log(TAG, e.getMessage());
        }
        // The help and FAQ content is fetched into its cache in the background, for the help screens to read.
        new RefreshCMSContentTask().execute();

        Logger.log(TAG, "initSingletons() - End");
    }

    public static boolean isLoggedInFlag() {
        return isLoggedIn;
    }

    public static boolean isTimedOutFlag() {
        return isTimedOut;
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        // The same value goes to loadingState and fraudMonitoringEnabled, so both subjects switch
        // to true on login and back to false on logout.
        isLoggedIn = loggedIn;
        loadingState.onNext(loggedIn);
        fraudMonitoringEnabled.onNext(loggedIn);
    }

    public void setTimedOut(boolean timedOut) {
        // Static flag read by isTimedOut and isTimedOutFlag; fraudMonitoringRequested follows it.
        isTimedOut = timedOut;
        fraudMonitoringRequested.onNext(timedOut);
    }

    public void setNoticeShown(boolean isShown) {
        isNoticeShown = isShown;
    }

    public void setResumed(boolean resumed) {
        this.isInitialized = resumed;
    }

    @Override
    public void initTracking() {
        PinpointRegistrar.INSTANCE.initialize(this);
    }

    /**
     * Sets the chosen environment, then starts the app-level managers and services in order. Any
     * exception stops the remaining steps, is reported as an "App Load" error and logged, and the
     * end log line still runs.
     */
    public void startApplication2(String environment, Activity activity) {
        try {
            Logger.log(TAG, "startApplication() -- Start");

            // Runs first because initSingletons2 reads the environment settings.
            EnvironmentSettings.initialize(this, environment);

            AppComponent component = getComponent();
            if (component != null) {
                component.getDataRefresher().refresh();
            }

            initSingletons2();

            RemoteConfig.getInstance();

            HelpTopicCache.INSTANCE.clear();

            // The session, risk and data-collection services start only when the graph exists.
            if (component != null) {
                component.getSessionService().start();

                component.getRiskService().fetchToken();

                component.getRiskService().saveAttributes();

                DataCollectionManager dataCollectionManager = component.dataCollectionManager();
                dataCollectionManager.startCollection(false, true, activity);
                dataCollectionManager.initialize(this, false);

            }

        } catch (Exception e) {
            Analytics2.trackError("App Load");
            Logger.log(TAG, e.getMessage());
        }

        Logger.log(TAG, "startApplication() -- End");

    }

    @Override
    public void markStarted() {
        isResumed = true;
    }

    @Override
    public void markStopped() {
        isResumed = false;
    }

    /**
     * Returns the isTimedOut flag set by setTimedOut.
     */
    public boolean isTimedOut() {
        return isTimedOut;
    }

    /**
     * Fetches the pending payment count in the background; POPManager hands it to the pay-a-person
     * notification badge, whose observers show it.
     */
    public void startPopNotificationBadgesThread() {
        // Each call starts a new unnamed thread; the count is not returned here, and any exception
        // is only logged.
        new Thread(() -> {
            try {
                com.dralevan.common.managers.AppManager.getInstance().getPopManager().getPendingPaymentCount();
            } catch (Exception e) {
                android.util.Log.d("NOTIFICATION_BADGE", "Error: retrieving the pending payment count.");
            }
        }).start();
    }

    @Override
    public void stopTimers() {
        // Refreshes the alarm schedule and clears the notice flag; unlike logout, it leaves login
        // and time-out state as they are.
        AlarmScheduler.INSTANCE.refresh(this);
        isNoticeShown = false;
    }

    @Override
    public String getEnvironment() {
        // Returns null when no ENVIRONMENT entry has been stored.
        return SecurePreferences.getPreferences(this).getString("ENVIRONMENT", null);
    }

    /**
     * Clears the session in order: the old graph's data refresher is reset before resetComponent
     * swaps in a new graph, then the flags, subjects, alarms, keep-alive timers and AppSession are
     * cleared. Any exception is logged and skips the remaining steps.
     */
    @Override
    public void logout(boolean isTimedOut) {
        try {
            AppComponent component = getComponent();
            if (component != null) {
                component.getDataRefresher().reset("", getEnvironment());
            }
            resetComponent();
            // The insights component, built over the session's component, is built anew over the next one: the next
            // sign-in fetches its insights, and a screen that outlives the session finds one.
            InsightsFacade.InsightsFacadeHolder.INSTANCE.reset();
            ConfigModule.INSTANCE.provideInsightsFacade();
            // Pushes false to loadingState and fraudMonitoringEnabled; the next line does the same
            // for fraudMonitoringRequested.
            setLoggedIn(false);
            setTimedOut(false);
            isNoticeShown = false;
            isDebugMode = false;
            AlarmScheduler.INSTANCE.disable();
            SessionKeepAliveTimers.INSTANCE.stopAllSessionTimers();
            AppSession.getInstance().reset();
            FirebaseAnalytics.getInstance(this).logEvent("app_logout", null);

            // isTimedOut here is the parameter, which hides the static field that
            // setTimedOut(false) has just cleared.
            if (isTimedOut) {
                Intent intent = SplashIntentFactory.INSTANCE.createSplashActionIntent("APP_TIME_OUT");
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            Logger.logError("Exception", "stopTimersAndResetManagers", e);
        }
    }

    @Override
    public BehaviorSubject<Boolean> getSessionState() {
        return sessionState;
    }

    @Override
    public BehaviorSubject<Boolean> getFraudMonitoringEnabled() {
        return fraudMonitoringEnabled;
    }

    @Override
    public BehaviorSubject<Boolean> getFraudMonitoringRequested() {
        return fraudMonitoringRequested;
    }

    @Override
    public ServiceModuleComponent getTimeoutComponent() {
        AppComponent component = getComponent();
        // Without this check, a null graph before onCreate would pass the cast and reach the
        // caller as null; the cast fails if the graph does not implement ServiceModuleComponent.
        Objects.requireNonNull(component);
        return (ServiceModuleComponent) component;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the pausing activity is the current one: if B resumes before A's pause
        // arrives, A's pause leaves B in place.
        if (currentActivity == activity) this.currentActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onTerminate() {
        // Stops the data refresher and turns data collection off before the framework's own
        // teardown.
        AppComponent component = getComponent();
        if (component != null) {
            component.getDataRefresher().shutdown();
            component.dataCollectionManager().setTrackingEnabled(false);
        }
        super.onTerminate();
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public BehaviorSubject<Boolean> getLoadingState() {
        return loadingState;
    }

    @Override
    public boolean isDebugMode() {
        // Returns the isDebugMode flag.
        return isDebugMode;
    }

    @Override
    public boolean isResumed() {
        // Reports isInitialized, which onCreate clears and setResumed sets.
        return isInitialized;
    }

    @Override
    public CoroutineScope getDispatcher() {
        return appScope;
    }

    @Override
    public String getAppPackageName() {
        // A fixed string, not read from the running package.
        return "com.dralevan.MobileBanking";
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public NetworkDependencies getNetworkDependencies() {
        AppComponent component = getComponent();
        // The same pattern as getTimeoutComponent: fail fast on a missing graph, then cast to the
        // requested interface.
        Objects.requireNonNull(component);
        return (NetworkDependencies) component;
    }

    public app.component.AppComponent getAnalyticsComponent() {
        AppComponent component = getComponent();
        Objects.requireNonNull(component);
        return (app.component.AppComponent) component;
    }

    @Override
    public AccountsComponent getAccountsComponent() {
        AppComponent component = getComponent();
        Objects.requireNonNull(component);
        return (AccountsComponent) component;
    }
}
