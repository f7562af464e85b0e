package com.dralevan.MobileBanking.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

import app.util3.AssetReader;
import app.account.support.Logger;
import app.account.support.StringUtils;

import java.util.HashMap;

/**
 * All state is static, either in fields or in SecurePreferences reached through the application
 * context, so no instance is ever needed.
 */
public class EnvironmentSettings {

    private static final String TAG = "m";

    private static final String ZELLE_INTERRUPTER_KEY = "ZELLE_INTERRUPTER";

    /**
     * Ids 0, 1 and 2 are what saveExploreEnvironment stores under ExploreEnvironmentId, so
     * changing an id makes previously saved choices map to a different constant.
     */
    public enum Environment2 {

        DEV(0),
        MOD(1),
        PROD(2);

        final int id;

        Environment2(int id) {
            this.id = id;
        }
        /**
         * Linear search over the three constants; an id with no match returns null rather than a
         * default.
         */
        static Environment2 fromId(int id) {
            for (Environment2 environment : values()) {
                if (environment.getId() == id)
                    return environment;
            }
            return null;
        }
        int getId() {
            return id;
        }
    }

    /**
     * Replaced wholesale by the map found under bankHardCodedCookies in the selected environment
     * block; stays an empty map if the block has none.
     */
    private static HashMap<String, String> bankHardCodedCookies = new HashMap<String, String>();
    /**
     * Set by initialize and read by isProd and getEnvironmentName, which both treat null or blank
     * as production.
     */
    public static String environment;
    /**
     * Cached copy of the stored id, filled by initialize or setEvdeDexAccountId; empty until one
     * of them runs.
     */
    private static String evdeDexAccountId = "";
    /**
     * This and the following phone fields are filled only from the CONTACT_CENTER section during
     * initialize and stay empty strings otherwise.
     */
    private static String bankPhone = "";
    private static String creditCardPhone = "";
    private static String investPhone = "";
    private static String bankIntPhone = "";
    private static String investIntPhone = "";
    private static String otpEnabledKey = "OTP_ENABLE";
    public static String otpCodeKey = "OTP_CODE";
    public static String facebookUriKey = "FACEBOOK_URI";

    /**
     * A stored value of zero, or no value at all, falls back to the default of 4 hours, which is
     * 14,400,000 ms.
     */
    public static long getInvestTimeout() {
        long investTimeout = SecurePreferences.getPreferences(getContext()).getLong("INVEST_TIMEOUT", 0);
        return investTimeout == 0 ? getDefaultInvestTimeout() : investTimeout;
    }

    public static String getEvdeDexAccountId() {
        return evdeDexAccountId;
    }

    /**
     * Defaults to enabled when setZelleInterrupterEnabled has never been called.
     */
    public static Boolean isZelleInterrupterEnabled() {
        return SecurePreferences.getPreferences(getContext()).getBoolean(ZELLE_INTERRUPTER_KEY, true);
    }

    public static String getModDomainUrl() {
        return "https://" + getSettingString("modDomainUrl");
    }

    public static String getManagedPortfolioUrl() {
        return "https://" + getSettingString("managedPortfolioDomain");
    }

    public static String getMortgagePrefillUrl() {
        return "https://" + getSettingString("mortgagePrefillPath");
    }

    public static int getOowTimeout() {
        return getSettingInt("OOW_TIMEOUT");
    }

    public static String getPrivacyUrl() {
        return getStorefrontUrl() + "/privacy";
    }

    public static String getSecureUploadUrl() {
        return "https://" + getSettingString("secureUploadDomain");
    }

    public static String getSecurityUrl() {
        return getStorefrontUrl() + "/security";
    }

    public static long getSessionKeepAliveTimeout() {
        return getSettingLong("SESSION_KEEP_ALIVE_TIMEOUT");
    }

    public static Uri getProspectDeepLink() {
        final Uri result = Uri.parse(getSettingString(EnvironmentSettings.facebookUriKey));
        final String scheme = result.getScheme();
        final String host = result.getAuthority();
        return "bankapp".equalsIgnoreCase(scheme) && "prospect".equalsIgnoreCase(host)
                ? result
                : null;
    }

    public static String getStorefrontUrl() {
        return "https://" + getSettingString("storefrontUrl");
    }

    /** The video service's playback API, which the video player asks for a video's stream. */
    public static String getVideoPlaybackUrl() {
        return "https://" + getSettingString("videoPlaybackUrl");
    }

    public static String getTradeKingUrl() {
        return "https://" + getSettingString("tradeKingDomainUrl");
    }

    /**
     * The result still holds a %s placeholder that this method does not fill.
     */
    public static String getOpenAccountUrl() {
        return getIdmUrl() + "/open-account/?OAP=%s";
    }

    /**
     * No separators are added, so cmsCommonPath must carry its own leading and trailing slashes
     * for the file name to join correctly. It is based on the storefront host, unlike
     * getCmsCommonUrl, which uses the idm host.
     */
    public static String getAppVersionsUrl() {
        return getStorefrontUrl() + getSettingString("cmsCommonPath") + "appVersions.json";
    }

    public static String getWealthUrl() {
        return "https://" + getSettingString("wealthDomain");
    }

    public static String getDocumentReviewUrl() {
        return "https://" + getSettingString("wealthWebDomain") + "/document-review?hideSubNav=true";
    }

    public static String getProspectAssessmentUrl() {
        return "https://" + getSettingString("wealthWebDomain") + "/prospect-assessment?hideSubNav=true";
    }

    /**
     * Missing keys read as 0, which callers such as isSurveyDisabled and isShowEnv treat as off.
     */
    private static int getSettingInt(String key) {
        return SecurePreferences.getPreferences(getContext()).getInt(key, 0);
    }

    /**
     * initialize stores SESSION_KEEP_ALIVE_TIMEOUT with putInt, so the value is read as an int and
     * widened to long.
     */
    private static long getSettingLong(String key) {
        return Long.valueOf(SecurePreferences.getPreferences(getContext()).getInt(key, 0));
    }

    /**
     * Every string lookup is logged at debug level as key=value, and a missing key reads as an
     * empty string.
     */
    private static String getSettingString(String key) {
        String value = SecurePreferences.getPreferences(getContext()).getString(key, "");
        Logger.debug(TAG, key + "=" + value);
        return value;
    }

    public static boolean isSurveyDisabled() {
        return getSettingInt("DISABLE_SURVEY") != 0;
    }

    /**
     * Any exception while opening or writing the preferences is ignored, leaving the previous
     * timeout in place.
     */
    public static void setInvestTimeout(long timeout) {
        try {
            final SharedPreferences.Editor editor = SecurePreferences.getPreferences(getContext()).edit();
            editor.putLong("INVEST_TIMEOUT", timeout);
            editor.apply();
        } catch (Exception ignore) {}
    }

    public static String getAppVersion() {
        return getSettingString("APP_VERSION");
    }

    /**
     * Persists the id and updates the cached field at once. In production the next initialize
     * still replaces the cache with the default id from resources.
     */
    public static void setEvdeDexAccountId(String id) {
        final SharedPreferences.Editor editor = SecurePreferences.getPreferences(getContext()).edit();
        editor.putString("EvdeDexAccoiuntId", id);
        editor.apply();
        evdeDexAccountId = id;
    }

    /**
     * An unset preference defaults to PROD's id of 2, and a stored id that matches no constant
     * comes back as null.
     */
    public static Environment2 getExploreEnvironment() {
        return Environment2.fromId(SecurePreferences.getPreferences(getContext()).getInt("ExploreEnvironmentId", Environment2.PROD.getId()));
    }

    public static void saveExploreEnvironment(Environment2 environment) {
        final SharedPreferences.Editor editor = SecurePreferences.getPreferences(getContext()).edit();
        editor.putInt("ExploreEnvironmentId", environment.getId());
        editor.apply();
    }

    /**
     * PROD shares its branch with default, so any constant without its own case gets the
     * production host.
     */
    public static String getExploreProductsHost() {
        Environment2 environment = EnvironmentSettings.getExploreEnvironment();
        switch (environment) {
            case DEV:
                return "dev.explore-products-rates.example";
            case MOD:
                return "mod.explore-products-rates.example";
            case PROD:
            default:
                return "explore-products-rates.example";
        }
    }

    public static String getLocationsUrl() {
        return getStorefrontUrl() + "/locations";
    }

    public static void setZelleInterrupterEnabled(boolean enabled) {
        final SharedPreferences.Editor editor = SecurePreferences.getPreferences(getContext()).edit();
        editor.putBoolean(ZELLE_INTERRUPTER_KEY, enabled);
        editor.apply();
    }

    public static void setOtpEnabled(boolean enabled) {
        SecurePreferences.getPreferences(getContext()).edit().putBoolean(otpEnabledKey, enabled).apply();
    }

    /**
     * Always false in a production environment, whatever flag setOtpEnabled stored.
     */
    public static Boolean isOtpEnabled() {
        return !isProd() && SecurePreferences.getPreferences(getContext()).getBoolean(otpEnabledKey, false);
    }

    public static String getBankPhone() {
        return bankPhone;
    }

    /**
     * Must run before the getters return real values. environmentOverride, when non-empty, wins
     * for this run only, because it is never written to preferences.
     */
    public static void initialize(Context context, String environmentOverride) {
        try {
            // The editor is opened before the environment is resolved but committed only at the
            // end; any exception skips the commit and the EvdeDex setup.
            final SharedPreferences.Editor editor = SecurePreferences.getPreferences(getContext()).edit();
            final AssetReader assetReader = AssetReader.INSTANCE;
            final AssetManager assetManager = context.getAssets();
            // The parsed map mixes scalar values (Integer or String) with nested maps for each
            // environment block and for CONTACT_CENTER.
            final HashMap<String, Object> data = assetReader.parseXmlAsset(assetManager, "appSettings.xml");
            final String environmentFromXml = (String) data.get("ENVIRONMENT");
            final String environmentFromPrefs = getSettingString("ENVIRONMENT");

            Logger.debug(TAG, "ENVIRONMENT key from appSettings.xml: " + environmentFromXml);
            Logger.debug(TAG, "ENVIRONMENT key from SharedPreferences: " + environmentFromPrefs);

            // Only the XML value is persisted, and only when no override is given and nothing is
            // stored yet. Once stored, the preference takes precedence over later changes to
            // appSettings.xml.
            if (TextUtils.isEmpty(environmentOverride)) {
                if (TextUtils.isEmpty(environmentFromPrefs)) {
                    editor.putString("ENVIRONMENT", environmentFromXml);
                    environment = environmentFromXml;
                } else {
                    environment = environmentFromPrefs;
                }
            } else {
                environment = environmentOverride;
            }

            // This covers an empty override, preference and XML value alike; PROD is the last
            // resort.
            if (TextUtils.isEmpty(environment)) {
                environment = "PROD";
                Logger.debug(TAG, "Could not load ENVIRONMENT key from SharedPreferences & appSettings.xml.");
            }

            Logger.debug(TAG, "environmentToUse: " + environment);

            // Top-level keys are matched ignoring case. Integer settings are cast directly, so a
            // value of another type throws, skips the commit and falls into the catch.
            for (String key : data.keySet()) {
                Object value = data.get(key);

                if (key.equalsIgnoreCase("OOW_TIMEOUT")) {
                    editor.putInt("OOW_TIMEOUT", (Integer) value);

                } else if (key.equalsIgnoreCase("CONNECTION_TIMEOUT")) {
                    editor.putInt("CONNECTION_TIMEOUT", (Integer) value);

                } else if (key.equalsIgnoreCase("APP_VERSION")) {
                    editor.putString("APP_VERSION", String.valueOf(value));

                } else if (key.equalsIgnoreCase("drePath")) {
                    editor.putString("drePath", String.valueOf(value));

                } else if (key.equalsIgnoreCase("SHOWENV")) {
                    editor.putInt("SHOWENV", (Integer) value);

                } else if (key.equalsIgnoreCase("DISABLE_SURVEY")) {
                    editor.putInt("DISABLE_SURVEY", (Integer) value);

                } else if (key.equalsIgnoreCase("SESSION_KEEP_ALIVE_TIMEOUT")) {
                    editor.putInt("SESSION_KEEP_ALIVE_TIMEOUT", (Integer) value);

                } else if (key.equalsIgnoreCase(environment)) {

                    // The block whose key equals the resolved environment ignoring case is chosen,
                    // so MOD selects a block named mod or MOD. Blocks for other environments match
                    // no branch and are skipped.
                    HashMap<String, Object> settings = (HashMap<String, Object>) value;

                    for (String settingKey : settings.keySet()) {
                        Object settingValue = settings.get(settingKey);
                        // Setting keys here are matched case-sensitively, and keys not listed are
                        // silently ignored.
                        switch (settingKey) {
                            case "idmDomain":
                            case "idmPath":
                            case "insightsPath":
                            case "storefrontUrl":
                            case "cmsPath":
                            case "cmsCommonPath":
                            case "creditCardUrl":
                            case "tradeKingDomainUrl":
                            case "secureUploadDomain":
                            case "managedPortfolioDomain":
                            case "wealthDomain":
                            case "wealthWebDomain":
                            case "customersDomain":
                            case "investDomain":
                            case "modDomainUrl":
                            case "mortgagePrefillPath":
                            case "videoPlaybackUrl":
                                editor.putString(settingKey, (String) settingValue);
                                break;
                            case "bankHardCodedCookies":
                                bankHardCodedCookies = (HashMap<String, String>) settingValue;
                                break;
                        }
                    }
                } else if (key.equalsIgnoreCase("CONTACT_CENTER")) {
                    // Each CONTACT_CENTER entry is cast to String and written to the static phone
                    // fields, not to preferences.
                    HashMap<String, Object> settings = (HashMap<String, Object>) value;
                    for (String contactKey : settings.keySet()) {
                        Object number = settings.get(contactKey);
                        switch (contactKey) {
                            case "CALL_BANK":
                                bankPhone = (String) number;
                                break;
                            case "CALL_CREDIT_CARD":
                                creditCardPhone = (String) number;
                                break;
                            case "CALL_INVEST":
                                investPhone = (String) number;
                                break;
                            case "CALL_INT_BANK":
                                bankIntPhone = (String) number;
                                break;
                            case "CALL_INT_CREDIT_CARD":
                                String creditCardIntPhone = (String) number;
                                break;
                            case "CALL_INT_INVEST":
                                investIntPhone = (String) number;
                                break;
                        }
                    }
                }
            }
            // commit writes synchronously, so the preferences are on disk before initialize
            // returns, unlike the apply used by the setters.
            editor.commit();

            // Runs after the environment is resolved because isProd depends on it. Outside
            // production the stored id is used, falling back to this resource value.
            final String defaultLpAccountId = context.getString(R.string.lp_account_id_prod);
            // in production, ignore any stored account id and use the default one
            if (isProd()) {
                evdeDexAccountId = defaultLpAccountId;
            } else {
                evdeDexAccountId = SecurePreferences.getPreferences(getContext()).getString("EvdeDexAccoiuntId", defaultLpAccountId);
            }
        } catch (Exception e) {
            Logger.error(TAG, "Unable to initialize the settings.", e);
        }
    }

    public static String getBankIntPhone() {
        return bankIntPhone;
    }

    public static void setFacebookUri(String uri) {
        SecurePreferences.getPreferences(getContext())
                .edit()
                .putString(EnvironmentSettings.facebookUriKey, uri)
                .apply();
    }

    /**
     * Computed in int arithmetic as 60 * 60 * 4 * 1000 = 14,400,000, well within int range, then
     * widened to long.
     */
    public static long getDefaultInvestTimeout() {
        return 60 * 60 * 4 * 1000; // 4 Hours
    }

    /**
     * Returns the live static map itself, so changes made by a caller are seen by every other
     * caller.
     */
    public static HashMap<String, String> getBankHardCodedCookies() {
        return bankHardCodedCookies;
    }

    public static boolean isShowEnv() {
        return getSettingInt("SHOWENV") != 0;
    }

    /**
     * Joins the idm host with cmsCommonPath. RemoteConfig appends config.json to this URL.
     */
    public static String getCmsCommonUrl() {
        return getIdmUrl() + getSettingString("cmsCommonPath");
    }

    /**
     * Stores the inverse as 0 or 1 to match isSurveyDisabled. A DISABLE_SURVEY entry in
     * appSettings.xml overwrites it on the next initialize.
     */
    public static void setSurveyEnabled(boolean enabled) {
        SharedPreferences.Editor editor = SecurePreferences.getPreferences(getContext()).edit();
        editor.putInt("DISABLE_SURVEY", enabled ? 0 : 1);
        editor.apply();
    }

    /**
     * Uses the idm host as the base, like getDreUrl and getCmsCommonUrl.
     */
    public static String getCmsUrl() {
        String cmsPath = getSettingString("cmsPath");

        // On Kindle devices every "aphone" in the path becomes "kindle", for example /cms/aphone/
        // becomes /cms/kindle/. An empty path is left as is.
        if (StringUtils.isKindle() && !TextUtils.isEmpty(cmsPath)) {
            cmsPath = cmsPath.replace("aphone", "kindle");
        }
        return getIdmUrl() + cmsPath;
    }

    public static int getConnectionTimeout() {
        return getSettingInt("CONNECTION_TIMEOUT");
    }

    /**
     * Uses the application-wide context so the static methods need no Context argument.
     * SecurePreferences is always reached through it, including inside initialize.
     */
    private static Context getContext() {
        return AllyBankApplication.getAppContext();
    }

    public static String getIdmDomain() {
        return getSettingString("idmDomain");
    }

    public static String getCreditCardPhone() {
        return creditCardPhone;
    }

    public static String getCreditCardUrl() {
        return "https://" + getSettingString("creditCardUrl");
    }

    public static String getCustomersUrl() {
        return "https://" + getSettingString("customersDomain");
    }

    public static String getDreUrl() {
        return getIdmUrl()  + getSettingString("drePath");
    }

    /**
     * Upper-cases the resolved name, so dev becomes DEV, while null or blank becomes PROD.
     */
    public static String getEnvironmentName() {
        return environment != null && !environment.trim().isEmpty()
                ? environment.toUpperCase()
                : "PROD";
    }

    /**
     * Matches any name containing PROD ignoring case, so PREPROD also counts as production, while
     * DEV and MOD do not.
     */
    public static boolean isProd() {
        return environment == null ||
            environment.trim().isEmpty() ||
            environment.toUpperCase().contains("PROD");
    }

    public static String getIdmUrl() {
        return "https://" + getSettingString("idmDomain");
    }

    public static String getIdmPath() {
        return getSettingString("idmPath");
    }

    public static String getInsightsUrl() {
        return "https://" + getSettingString("insightsPath");
    }

    public static String getInvestUrl() {
        return "https://" + getSettingString("investDomain");
    }

    public static String getInvestPhone() {
        return investPhone;
    }

    public static String getInvestIntPhone() {
        return investIntPhone;
    }

    public static String getMonteCarloPdfUrl() {
        return getIdmUrl() + "/resources/pdf/invest/monte-carlo-methodology.pdf";
    }
}
