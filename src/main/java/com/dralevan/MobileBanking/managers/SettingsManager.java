package com.dralevan.MobileBanking.managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.FileIOManager;
import com.dralevan.common.objects.AccountDetail;

import java.util.HashMap;

/**
 * SettingsManager is used to load the configuration file and manage environments
 */
public class SettingsManager {


    private static final String ENVIRONMENT_KEY = "ENVIRONMENT";
    private static final String MOBILE_WEB_URL = "mobileWebUrl";
    private static String LOG_TAG = "SettingsManager";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

    static String URL_KEY = "UrlString";
    static String KINDLE_APP_VERSION = "KINDLE_APP_VERSION";
    static String APP_ID = "AppId";
    static String APP_VERSION = "APP_VERSION";
    static String CMS_URL = "CmsUrl";
    static String PATH = "Path";
    static String ENV_SELECTOR = "EnvironmentSelector";
    static String DEVELOPER_USER_NAME = "developerUserName";
    static String DEVELOPER_PASSWORD = "developerPassword";
    static String SKIP_USERNAME = "skipUsername";
    static String BACKGROUND_IDLE_TIMEOUT = "BACKGROUND_IDLE_TIMEOUT";
    static String IDLE_TIMEOUT = "IDLE_TIMEOUT";
    static String OOW_TIMEOUT = "OOW_TIMEOUT";
    static String WAIT_TIME_INTERVAL = "WAIT_TIME_INTERVAL";
    static String API_VERSION = "APIVersion";
    static String CALL_CENTER = "CALL_CENTER_PHONE";
    static String BADGE_THREAD_TIME_INTERVAL = "BADGE_THREAD_TIME_INTERVAL";
    static String CACHE_REFRESH_TIME_INTERVAL = "CACHE_REFRESH_TIME_INTERVAL";
    static String PRODUCTS_AND_RATES_URL = "PRODUCTS_AND_RATES_URL";
    static String ATM_URL = "AtmUrl";
    public static String REMEMBERME_TOKEN = "REMEMEBERME_TOKEN";
    public static String GUID = "GUID";
    public static String MASKED_USERNAME = "MASKED_USERNAME";
    public static String DEVICE_TOKEN_COOKIE = "DEVICE_TOKEN_COOKIE";
    static String DEVICE_TYPE = "DEVICE_TYPE";
    static String VERSION_PATH = "VERSION_PATH";
    static String KINDLE_DEVICE_TYPE = "KINDLE_DEVICE_TYPE";
    static String VERSION_URL = "VersionUrl";
    public static String SILENT_LOGOUT = "SILENT_LOGOUT";
    public static int LOGOUT_NOTIFICATION_ID = 42;

    /**
     * Set settings defaults.
     *
     * @param context the context
     */
    public static void setSettingsDefaults(Context context) {
        try {
            SharedPreferences prefs = SettingsManager.appSharedPreferences();

            SharedPreferences.Editor edit = prefs.edit();
            String environmentToUse;
            HashMap<String, Object> rootPlist = FileIOManager.getSettingsPlistXML(context);
            // The environment name is read first so the loop below can recognise the matching
            // sub-dictionary; if ENVIRONMENT is absent it is null and no environment block is
            // copied.
            environmentToUse = (String) rootPlist.get(ENVIRONMENT_KEY);
            // Keys match case-insensitively but are stored under this class's exact constant
            // spelling, so readers must use the constants, not the plist spelling.
            for (String key : rootPlist.keySet()) {
                Object value = rootPlist.get(key);
                // The casts assume the plist types: a timeout that isn't an Integer, or a URL that
                // isn't a String, throws ClassCastException, which ends the method before commit,
                // so none of the values are saved.
                if (key.equalsIgnoreCase(IDLE_TIMEOUT))
                    edit.putInt(IDLE_TIMEOUT, (Integer) value);
                else if (key.equalsIgnoreCase(OOW_TIMEOUT))
                    edit.putInt(OOW_TIMEOUT, (Integer) value);
                else if (key.equalsIgnoreCase(BACKGROUND_IDLE_TIMEOUT))
                    edit.putInt(BACKGROUND_IDLE_TIMEOUT, (Integer) value);
                else if (key.equalsIgnoreCase(BADGE_THREAD_TIME_INTERVAL))
                    edit.putInt(BADGE_THREAD_TIME_INTERVAL, (Integer) value);
                else if (key.equalsIgnoreCase(WAIT_TIME_INTERVAL))
                    edit.putInt(WAIT_TIME_INTERVAL, (Integer) value);
                else if (key.equalsIgnoreCase(CACHE_REFRESH_TIME_INTERVAL))
                    edit.putInt(CACHE_REFRESH_TIME_INTERVAL, (Integer) value);
                else if (key.equalsIgnoreCase(PRODUCTS_AND_RATES_URL))
                    edit.putString(PRODUCTS_AND_RATES_URL, (String) value);
                else if (key.equalsIgnoreCase(APP_VERSION))
                    edit.putString(APP_VERSION, (String) value);
                else if (key.equalsIgnoreCase(CALL_CENTER))
                    edit.putString(CALL_CENTER, (String) value);
                else if (key.equalsIgnoreCase(VERSION_PATH))
                    edit.putString(VERSION_PATH, (String) value);
                else if (key.equalsIgnoreCase(DEVICE_TYPE))
                    edit.putString(DEVICE_TYPE, (String) value);
                else if (key.equalsIgnoreCase(KINDLE_DEVICE_TYPE))
                    edit.putString(KINDLE_DEVICE_TYPE, (String) value);
                else if (key.equalsIgnoreCase(KINDLE_APP_VERSION))
                    edit.putString(KINDLE_APP_VERSION, (String) value);
                else if (key.equalsIgnoreCase(environmentToUse)) {

                    // Only the block named by ENVIRONMENT is flattened into top-level preferences;
                    // blocks for other environments are skipped, so switching environments means
                    // rerunning this with a new ENVIRONMENT value.
                    HashMap<String, String> valueHash = (HashMap<String, String>) value;
                    String vValue;
                    for (String vKey : valueHash.keySet()) {
                        vValue = valueHash.get(vKey);
                        // Inner keys are compared case-insensitively against literals; an
                        // unrecognised key is ignored without error.
                        if (vKey.equalsIgnoreCase("apiVersion"))
                            edit.putString(API_VERSION, vValue);
                        else if (vKey.equalsIgnoreCase("path"))
                            edit.putString(PATH, vValue);
                        else if (vKey.equalsIgnoreCase("cmsUrl"))
                            edit.putString(CMS_URL, vValue);
                        else if (vKey.equalsIgnoreCase("appId"))
                            edit.putString(APP_ID, vValue);
                        else if (vKey.equalsIgnoreCase("url"))
                            edit.putString(URL_KEY, vValue);
                        else if (vKey.equalsIgnoreCase("atmurl"))
                            edit.putString(ATM_URL, vValue);
                        else if (vKey.equalsIgnoreCase("versionUrl"))
                            edit.putString(VERSION_URL, vValue);
                        else if (vKey.equalsIgnoreCase(MOBILE_WEB_URL))
                            edit.putString(MOBILE_WEB_URL, vValue);
                    }
                }
            }
            // Nothing is written until this synchronous commit, so a failure anywhere above leaves
            // the earlier stored values unchanged.
            edit.commit();
        } catch (Exception e) {
            // Failures are only printed; callers get no signal and later reads fall back to "" or
            // 0.
            e.printStackTrace();
        }
    }

    /**
     * Uses the application context, so this works without an Activity, but only once the
     * application context has been set.
     */
    public static SharedPreferences appSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AllyBankApplication.getAppContext());
    }

    /**
     * This method returns the preference value set for particular key
     * if key is not present then it will return empty string
     *
     * @param key for which we need the preference value
     * @return preference value for particular key
     */
    public static String prefernceForKey(String key) {
        // Logs only the key name, never the stored value.
        LOGGER.d("Preference:: " + key);
        // A missing key yields "" rather than null, so callers can concatenate or compare without
        // null checks.
        return appSharedPreferences().getString(key, "");
    }

    /**
     * Integer preference for key.
     *
     * @param key the key
     * @return the int
     */
    public static int integerPreferenceForKey(String key) {
        // A missing key yields 0; callers using this as a timeout or interval get 0 until defaults
        // are loaded.
        return appSharedPreferences().getInt(key, 0);
    }

    /**
     * Get app version.
     *
     * @return the app version
     */
    public static String getAppVersion() {
        return prefernceForKey(APP_VERSION);
    }

    /**
     * Gets badge thread time interval.
     *
     * @return the badge thread time interval
     */
    public static int getBadgeThreadTimeInterval() {
        return integerPreferenceForKey(BADGE_THREAD_TIME_INTERVAL);
    }


    /**
     * Gets watiTime.
     *
     * @return the watiTime
     */
    public static int getWatiTimeInterval() {
        return integerPreferenceForKey(WAIT_TIME_INTERVAL);
    }

    /**
     * Get products and rates url.
     *
     * @return the products and rates url
     */
    public static String getProductsAndRatesURL() {
        return prefernceForKey(PRODUCTS_AND_RATES_URL);
    }

    /**
     * Gets cache refresh time interval.
     *
     * @return the cache refresh time interval
     */
    public static int getCacheRefreshTimeInterval() {
        return integerPreferenceForKey(CACHE_REFRESH_TIME_INTERVAL);
    }

    /**
     * Get cms url.
     *
     * @return the cms url
     */
    public static String getCMSURL() {
        return prefernceForKey(CMS_URL);
    }

    /**
     * Get base url.
     *
     * @return the base url
     */
    public static String getBaseURL() {
        return prefernceForKey(URL_KEY);
    }

    /**
     * Get app id string.
     *
     * @return the string
     */
    public static String getAppID() {
        return prefernceForKey(APP_ID);
    }


    /**
     * Get api version.
     *
     * @return the api version
     */
    public static String getApiVersion() {
        return prefernceForKey(API_VERSION);
    }

    /**
     * Get path.
     *
     * @return the path
     */
    public static String getPath() {
        return prefernceForKey(PATH);
    }


    /**
     * Getting idle timeout for normal gesture or touch event
     *
     * @return the timeout
     */
    public static int getIdleTimeout() {
        return integerPreferenceForKey(IDLE_TIMEOUT);
    }

    /**
     * Getting idle timeout for OOW page
     *
     * @return the timeout
     */
    public static int getOOWTimeout() {
        return integerPreferenceForKey(OOW_TIMEOUT);
    }

    /**
     * Getting idle timeout for app go to background
     *
     * @return the timeout
     */
    public static int getBackgroundIdleTimeout() {
        return integerPreferenceForKey(BACKGROUND_IDLE_TIMEOUT);
    }

    /**
     * Gets call center phone number.
     *
     * @return the call center phone number
     */
    public static String getCallCenterPhoneNumber() {
        return prefernceForKey(CALL_CENTER);
    }

    /**
     * Get the Guid stored under the given preference key
     *
     * @param guid the preference key
     * @return string guid id's
     */
    public static String getGUID(String guid) {
        // The argument is the preference key, not a GUID value; pass GUID to read the stored one.
        return prefernceForKey(guid);
    }


    /**
     * Get the masked username
     *
     * @return string username masked
     */
    public static String getMaskedUsername() {
        return prefernceForKey(MASKED_USERNAME);
    }

    public static String getRememberMeToken() {
        return prefernceForKey(REMEMBERME_TOKEN);
    }

    /**
     * Checked in order checking, savings, CMG, CD; an account in more than one list takes the
     * first match. Returns 0 if none match or the lookup throws.
     */
    public static int getColorForAccountDetail(Activity activity, AccountDetail accountDetail) {
        int color = 0;
        try {
            if (AppManager.getInstance().getAccountsManager().getCheckingAccounts().contains(accountDetail)) {
                color = activity.getResources().getColor(R.color.allyPieChartSDAMMAColor);
            } else if (AppManager.getInstance().getAccountsManager().getSavingsAccounts().contains(accountDetail)) {
                color = activity.getResources().getColor(R.color.allyPieChartDDAMMCAColor);
            } else if (AppManager.getInstance().getAccountsManager().getCMGAccounts().contains(accountDetail)) {
                color = activity.getResources().getColor(R.color.allyPieChartCMGColor);
            } else if (AppManager.getInstance().getAccountsManager().getCDAccounts().contains(accountDetail)) {
                color = activity.getResources().getColor(R.color.allyPieChartCDAColor);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return color;
    }

    /**
     * To get the mobile web url
     * @return The mobile web url
     */
    public static String getMobileWebUrl() {
        return prefernceForKey(MOBILE_WEB_URL);
    }

    /**
     * Get atm url.
     *
     * @return the atm url
     */
    public static String getAtmURL() {
        return prefernceForKey(ATM_URL);
    }
    /**
     * Get version url.
     *
     * @return the version url
     */
    public static String getVersionURL() {
        return prefernceForKey(VERSION_URL) + prefernceForKey(VERSION_PATH);
    }

    /**
     * Get device type.
     *
     * @return the device type
     */
    public static String getDeviceType() {
        // Kindle Fire devices read a separate device-type value so one settings file can serve
        // both builds.
        return isKindleFire() ? prefernceForKey(KINDLE_DEVICE_TYPE) : prefernceForKey(DEVICE_TYPE);
    }

    public static boolean isKindleFire(){
        // Requires manufacturer exactly "Amazon" and a model that is "Kindle Fire" or starts with
        // "KF"; both comparisons are case-sensitive.
        return ("Amazon".equals(Build.MANUFACTURER)
                && (Build.MODEL.equals("Kindle Fire") || (Build.MODEL.startsWith("KF"))));
    }
}
