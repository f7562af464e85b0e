/*
 * Holds one process-wide session object that owns a set of service managers, all built on one
 * shared ApiClient. getInstance and init create the object once, under double-checked locking,
 * from the environment settings. After sign-in, init(Context) sends the user's identifiers to
 * analytics, registers for push and starts the session alarm. At sign-out, reset replaces the
 * per-user managers and clears the app-wide stores. The static error helpers parse the errors.xml
 * asset on every call and match codes without regard to case.
 */
package app.auth3;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.adobe.mobile.Visitor;
import com.adobe.mobile.VisitorID;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.framework.SessionManager;
import com.dralevan.MobileBanking.common.objects.AllyUserRole;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.managers.MobileAppConfig;
import com.dralevan.MobileBanking.alrolia.UnreadMessageCounter;
import com.dralevan.MobileBanking.transfers.model.TransferRequest;
import com.dralevan.lib_ally_bank_user.model.UserInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;

import app.account.support.Logger;
import app.notify.PinpointRegistrar;
import app.session4.AlarmScheduler;
import app.transfer3.AccountStore;
import analytics.Analytics;
import app.activity.ActivityCache;
import app.cms.cache.HelpTopicCache;
import app.connection2.ApiClient;
import app.customer.data.CustomerSession;
import app.di8.AppComponent;
import app.injection2.UserInfoStore;
import app.invest.InvestState;
import app.mapping.SessionState;
import app.products.ProductCache;
import app.user.UserRoleProvider;
import config.ConfigModule;
import app.util3.AssetReader;
import tracking.Tracker;
import transfers.TransferHistoryLoader;
import app.bank.data.AuthenticationResponse;
import app.bank.data.Payment2;
import app.bank.data.ServiceError;

/**
 * As the UserRoleProvider, getRole returns whatever setUserRole last stored, and null before that.
 */
public class AppSession implements UserRoleProvider {
    private static final String TAG = "a";

    /**
     * volatile lets init's unsynchronized first check see a fully constructed object once another
     * thread has published it.
     */
    private static volatile AppSession instance;
    private ApiClient serviceConfig;
    private AuthManager authManager;
    private TransferHistoryLoader securityManager;
    private PopManager billManager;
    private TransferRequest transferRequest;
    private BillPayManager accountManager;
    /**
     * Starts false in the constructor and is set back to false at the end of reset; otherwise only
     * setSessionActive changes it.
     */
    private boolean sessionActive;
    private ZalroTec zalroTec;
    private StatementsManager dataManager;

    /**
     * Set only through setPreferenceManager; reset does not touch this field or userRole.
     */
    private Payment2 preferenceManager;
    private AllyUserRole userRole;



    /**
     * Every manager receives the same ApiClient. The ApiClient constructor takes the application
     * version before the channel, the reverse of this constructor's parameter order.
     */
    private AppSession(String idmUrl, String idmPath, String locationsUrl, String brand, String channel, String applicationVersion) {
        sessionActive = false;
        // setServiceConfig ignores later calls, so this client stays for the object's life and is
        // the one reset hands to the replacement managers.
        setServiceConfig(new ApiClient(idmUrl, idmPath, locationsUrl, brand, applicationVersion, channel));
        setAuthManager(new AuthManager(getServiceConfig()));
        setSecurityManager(new TransferHistoryLoader(getServiceConfig()));
        setAccountManager(new BillPayManager(getServiceConfig()));
        setBillManager(new PopManager(getServiceConfig()));
        setZalroTec(new ZalroTec(getServiceConfig()));
        setDataManager(new StatementsManager(getServiceConfig()));        
    }

    private void setBillManager(PopManager billManager) {
        this.billManager = billManager;
    }

    
    private void setDataManager(StatementsManager dataManager) {
		this.dataManager = dataManager;
	}

	private void setSecurityManager(TransferHistoryLoader securityManager) {
        this.securityManager = securityManager;
    }

	/**
	 * Scans every key of the parsed table and compares it, ignoring case, with the trimmed code.
	 * The first match builds a ServiceError from the title, the description and the boolean call
	 * flag. The code is stored as passed, so " e100 " matches key "E100" and keeps its spaces. If
	 * parsing fails or no key matches, the result is ServiceError.apologyError(), never null.
	 */
	public static ServiceError lookupError(String anErrorCode) {
        HashMap<String, Object> theErrors;
        try {
            theErrors = AssetReader.INSTANCE.parseXmlAsset(AllyBankApplication.getAppContext().getAssets(), "errors.xml");
        } catch (Exception e) {
            Logger.logError("Exception", e.getMessage(), e);
            theErrors = null;
        }
        ServiceError theError = null;
        HashMap<String, Object> theErrorProperties;
        if (theErrors != null) {
            // A linear scan is used instead of theErrors.get because the match ignores case and
            // surrounding spaces.
            for (String theErrorCode : theErrors.keySet()) {
                if(theErrorCode.equalsIgnoreCase(anErrorCode.trim())) {
                    Logger.log(TAG, "anErrorCode+" + anErrorCode);
                    theErrorProperties = (HashMap<String, Object>)theErrors.get(theErrorCode);
                    String theTitle = (String) theErrorProperties.get("title");
                    String theMessage = (String)theErrorProperties.get("description");
                    boolean isCallable = (Boolean)theErrorProperties.get("shouldCallAlly");
                    theError = new ServiceError(anErrorCode, theMessage, theTitle, isCallable, true);
                    break;
                }
            }
        }
        return theError != null ? theError : ServiceError.apologyError();
    }

    /**
     * Returns the singleton, creating it from the environment settings when it does not exist yet.
     * @return the session instance
     */
    public static AppSession getInstance() throws NullPointerException {

        // The unsynchronized check only skips work once the object exists; init repeats the check
        // under the lock. The environment settings are initialized before their URL and version
        // getters are read. requireNonNull throws NullPointerException if init still left the
        // instance unset.
        if (instance == null) {
            EnvironmentSettings.initialize(AllyBankApplication.getAppContext(), "");
            init(EnvironmentSettings.getIdmUrl(),
                    EnvironmentSettings.getIdmPath(),
                    EnvironmentSettings.getLocationsUrl(),
                    MobileAppConfig.INSTANCE.getBrandCode(),
                    MobileAppConfig.INSTANCE.getAppId(),
                    EnvironmentSettings.getAppVersion());
        }
        return Objects.requireNonNull(instance);
    }

    /**
     * Double-checked locking: the first caller creates the object. Once it exists, later calls are
     * ignored whatever arguments they pass.
     */
    public static void init(String idmUrl, String idmPath, String locationsUrl, String brand, String channel, String applicationVersion) {
        if(instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) {
                    EnvironmentSettings.initialize(AllyBankApplication.getAppContext(), "");
                    instance = new AppSession(idmUrl, idmPath, locationsUrl, brand, channel, applicationVersion);
                }
            }
        }
    }

    /**
     * Uses the same parse and matching as lookupError but only reports whether a key matches; a
     * parse failure gives false.
     */
    public static boolean isKnownErrorCode(String anErrorCode) {
        HashMap<String, Object> theErrors;
        try {
            theErrors = AssetReader.INSTANCE.parseXmlAsset(AllyBankApplication.getAppContext().getAssets(), "errors.xml");
        } catch (Exception e) {
            Logger.logError("Exception", e.getMessage(), e);
            theErrors = null;
        }
        if(theErrors != null) {
            for (String theErrorCode : theErrors.keySet()) {
                if(theErrorCode.equalsIgnoreCase(anErrorCode.trim())) {
                    Logger.log(TAG, "anErrorCode+" + anErrorCode);
                    return true;
                }
            }
        }
        return false;
    }

    private void setZalroTec(ZalroTec zalroTec) {
        this.zalroTec = zalroTec;
    }

    private void setAuthManager(AuthManager authManager) {
        this.authManager = authManager;
    }

    private void setAccountManager(BillPayManager accountManager) {
        this.accountManager = accountManager;
    }

    // The service configuration is only set once.
    private void setServiceConfig(ApiClient serviceConfig) {
        if(this.serviceConfig == null) {
            this.serviceConfig = serviceConfig;
        }
    }

    public void setSessionActive(boolean active) {
        this.sessionActive = active;
    }

    public void setTransferRequest(TransferRequest request) {
        this.transferRequest = request;
    }

    // Intentionally does nothing.
    public void setReserved(boolean active) {

    }
    @Override
    public AllyUserRole getRole() {
        return userRole;
    }

    @Override
    public void setUserName(String userName) {
        try {
            DefaultingJsonObject responseObj = new DefaultingJsonObject(userName);
            AuthenticationResponse sessionResponse = new AuthenticationResponse(responseObj, 200);
            getAuthManager().setSessionResponse(sessionResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void init(Context context) {

        UserInfo userInfo = UserInfoStore.INSTANCE.getUserInfo();

        if(TextUtils.isEmpty(userInfo.getCif())) {
            Analytics.setCustomerId(userInfo.getGuid());
        } else {
            Analytics.setCustomerId(userInfo.getCif());
        }

        HashMap<String,String> visitorIdMap = new HashMap<String,String>();

        if(!TextUtils.isEmpty(userInfo.getCif())) {
            visitorIdMap.put("my_ally_aob", userInfo.getCif());
        }

        if(!TextUtils.isEmpty(userInfo.getGuid())) {
            visitorIdMap.put("my_ally_guid", userInfo.getGuid());
        }

        Visitor.syncIdentifiers(visitorIdMap, VisitorID.VisitorIDAuthenticationState.VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED);

        FirebaseAnalytics.getInstance(context).setUserId(userInfo.getGuid());
        FirebaseAnalytics.getInstance(context).logEvent("app_login", null);

        Tracker.getInstance().initialize(context);

        // The context's application context must be the application class, or this cast throws
        // ClassCastException.
        final AllyBankApplication app = (AllyBankApplication) context.getApplicationContext();
        final AppComponent appComponent = AllyBankApplication.getComponent();
        // Push registration and the session alarm run only when the dependency component exists;
        // analytics set-up above runs either way.
        if (appComponent != null) {
            getNotifications().register(userInfo.getGuid(), app.getEnvironment());
            getTimers().start();
        }
    }

    /**
     * The push-notification registration of the signed-in user: the push endpoint is assigned to
     * the user's guid.
     */
    public Notifications getNotifications() {
        // Builds a new object on each call around the application context, not the context passed
        // to init.
        return new Notifications(AllyBankApplication.getAppContext());
    }

    /** The timers of a signed-in session: the session time-out alarm. */
    public Timers getTimers() {
        return new Timers(AllyBankApplication.getAppContext());
    }

    public static final class Notifications {
        private final Context context;

        Notifications(Context context) {
            this.context = context;
        }

        /**
         * The environment appears only in the log message; registration assigns userId through the
         * registrar, using the application context.
         */
        public void register(String userId, String environment) {
            Logger.log(TAG, "registering push endpoint user (" + environment + ")");
            PinpointRegistrar.INSTANCE.assignUserId(userId, (Application) context.getApplicationContext());
        }
    }

    public static final class Timers {
        /** The session time-out alarm interval: 20 minutes, as the log-in screen sets it. */
        private static final long SESSION_ALARM_MILLIS = 1200000L;

        private final Context context;

        Timers(Context context) {
            this.context = context;
        }

        /**
         * Enables the alarm with the fixed interval; each call to getTimers builds a new Timers,
         * so calls do not share state.
         */
        public void start() {
            AlarmScheduler.INSTANCE.enable(context, SESSION_ALARM_MILLIS);
        }
    }

    /**
     * Not a field: it always delegates to the AccountsManager singleton, the same object that
     * reset resets.
     */
    public AccountsManager getMainManager() {
        return AccountsManager.getInstance();
    }

    public ZalroTec getZalroTec() {
        return zalroTec;
    }

    public AuthManager getAuthManager() {
        return authManager;
    }

    public BillPayManager getAccountManager() {
        return accountManager;
    }

    public ApiClient getServiceConfig() {
        return serviceConfig;
    }

    public Payment2 getPreferenceManager() {
    	return preferenceManager;
    }

    public PopManager getBillManager() {
        return billManager;
    }

	public StatementsManager getDataManager() {
		return dataManager;
	}

    public TransferHistoryLoader getSecurityManager() {
        return securityManager;
    }

    public TransferRequest getTransferRequest() {
        return transferRequest;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }
    
    /**
     * For each manager, the old instance is cleared first and then replaced with a new one on the
     * same ApiClient, so code still holding the old reference sees emptied state. The global
     * stores are cleared after that, and the session is marked inactive last.
     */
    public void reset() {
        if(this.securityManager != null) {
            this.securityManager.reset();
        }
        setTransferRequest(null);
        setSecurityManager(new TransferHistoryLoader(getServiceConfig()));
        
        if(this.accountManager != null) {
            this.accountManager.clearCache();
        }
        setAccountManager(new BillPayManager(getServiceConfig()));
        
        if(this.billManager != null) {
        	this.billManager.reset();
        }
        setBillManager(new PopManager(getServiceConfig()));
        
        ActivityCache.getInstance().clear();
        // Replacing the AuthManager without clearing it drops the stored session response, the
        // return URL and the re-authentication and OTP flags.
        setAuthManager(new AuthManager(getServiceConfig()));
        AccountsManager.getInstance().reset();
        // reset runs before onLogout on the same singleton.
        AccountsManager.getInstance().onLogout();
        ProductCache.INSTANCE.clear();
        setDataManager(new StatementsManager(getServiceConfig()));
        
        if(zalroTec != null) {
        	zalroTec.clearCache();
        }
        setZalroTec(new ZalroTec(getServiceConfig()));

        HelpTopicCache.INSTANCE.clear();
        CustomerInfoManager.getInstance().clear();
        CustomerSession.INSTANCE.clear();
        UnreadMessageCounter.getInstance().unsubscribe();
        InvestState investState = InvestState.getInstance();
        // InvestState.getInstance may return null here, so the clear is guarded.
        if (investState != null) {
            investState.clear();
        }
        SessionManager.getInstance().reset();
        AccountStore.getInstance().clearLists();
        UserInfoStore.INSTANCE.clearUserInfo();
        ConfigModule.INSTANCE.clear();
        SessionState.INSTANCE.clearAll();

        this.setSessionActive(false);

    }

    /**
     * A lighter form of reset: it drops the pending transfer request and resets the current loader
     * in place instead of replacing it. It relies on securityManager being non-null, which the
     * constructor ensures.
     */
    public void clearTransferState() {
        setTransferRequest(null);
        securityManager.reset();
    }

    public void setUserRole(AllyUserRole allyUserRole) {
        this.userRole = allyUserRole;

    }

    public void setPreferenceManager(Payment2 preferenceManager) {
        this.preferenceManager = preferenceManager;
    }
}
