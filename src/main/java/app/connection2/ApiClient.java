/*
 * Holds endpoint settings and builds request URLs, handing the HTTP work to a WebService created
 * on first use. Most request methods join serverUrl and apiPath into a base URL, append a path,
 * optionally log an analytics event, then delegate; fetchAtms uses the separate ATM URL instead.
 * Static helpers report connectivity by scanning the system's network list, and a static flag
 * records a settings override shared by all instances. The constructor stores guidid in appVersion
 * and atmAPIKey in sessionKey, so several getters return the same fields.
 */
package app.connection2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.account.support.Logger;
import app.logging6.Analytics;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import java.util.Map;

public class ApiClient {

    /** Whether the client's settings are overridden (a developer override; off unless set). */
    private static boolean overrideEnabled;

    public static boolean isOverrideEnabled() {
        return overrideEnabled;
    }

    public static void setOverrideEnabled(boolean enabled) {
        overrideEnabled = enabled;
    }

    private String atmUrl;
    private String appVersion;
    private String sessionKey;
    private String tokenUrl;
    /**
     * Created by whichever request method runs first and then reused for the life of this
     * instance.
     */
    private WebService apiClient;
    private String serverUrl;
    private String apiPath;

    public ApiClient(String serverUrl, String apiPath, String atmUrl, String guidid, String tokenUrl, String atmAPIKey) {
        setAtmUrl(atmUrl);
        setAppVersion(guidid);
        setTokenUrl(tokenUrl);
        setSessionKey(atmAPIKey);
        setServerUrl(serverUrl);
        setApiPath(apiPath);
    }

    private String getAtmUrl() {
        return atmUrl;
    }

    /**
     * Plain concatenation with no separator added, so serverUrl and apiPath must carry their own
     * slashes; a server "h" and path "/api" give "h/api", and a request path "/v2/x" then gives
     * "h/api/v2/x".
     */
    private String getFullBaseUrl() {
        return getServerUrl() + getApiPath();
    }

    private String getServerUrl() {
        return serverUrl;
    }

    /**
     * True when any network whose type name is WIFI or MOBILE, ignoring case, reports connected.
     * An exception is logged and the flags gathered before it decide the result.
     */
    public static boolean isNetworkConnected() {
        boolean mobile = false;
        boolean wifi = false;
        try {
            ConnectivityManager connx = (ConnectivityManager) AllyBankApplication.getAppContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connx == null) {
                // Both flags are still false here, so this returns false.
                return mobile && wifi;
            }
            NetworkInfo[] arrayOfNetworkInfo;
            // Assigns and measures the network array in one step; j is the number of entries to
            // scan.
            int j = (arrayOfNetworkInfo = connx.getAllNetworkInfo()).length;
            for (int i = 0; i < j; i++) {
                NetworkInfo netInfo = arrayOfNetworkInfo[i];
                if ((netInfo.getTypeName().equalsIgnoreCase("WIFI")) && (netInfo.isConnected())) {
                    wifi = true;
                }
                if ((netInfo.getTypeName().equalsIgnoreCase("MOBILE")) && (netInfo.isConnected())) {
                    mobile = true;
                }
            }
        } catch (Exception e) {
            Logger.logError("BankingConnection", e.getMessage(), e);
        }

        return mobile || wifi;
    }

    /**
     * Same scan as isNetworkConnected but only WIFI entries count; a missing connectivity service
     * gives false.
     */
    public static boolean isWifiConnected() {
        boolean wifi = false;
        try {
            ConnectivityManager connx = (ConnectivityManager) AllyBankApplication.getAppContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connx == null) {
                return false;
            }
            NetworkInfo[] arrayOfNetworkInfo;
            int j = (arrayOfNetworkInfo = connx.getAllNetworkInfo()).length;
            for (int i = 0; i < j; i++) {
                NetworkInfo netInfo = arrayOfNetworkInfo[i];

                if ((netInfo.getTypeName().equalsIgnoreCase("WIFI")) && (netInfo.isConnected())) {
                    wifi = true;
                }

            }
        } catch (Exception e) {
            Logger.logError("BankingConnection", e.getMessage(), e);
        }

        return wifi;
    }

    private void setAppVersion(String pickId) {
        this.appVersion = pickId;
    }

    private void setSessionKey(String atmAPIKey) {
        this.sessionKey = atmAPIKey;
    }

    private void setTokenUrl(String tokenUrl) {
        this.tokenUrl = tokenUrl;
    }

    private void setAtmUrl(String atmUrl) {
        this.atmUrl = atmUrl;
    }

    private void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    private void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    /**
     * Returns the constructor's guidid argument, the same value as getApplicationId.
     */
    public String getAppVersion() {
        return appVersion;
    }

    /** The app id (AppSession passes it as the constructor's guidid, kept in appVersion). */
    public String getApplicationId() {
        return appVersion;
    }

    /** The brand code (AppSession's channel, kept in sessionKey). */
    public String getApplicationName() {
        return sessionKey;
    }

    /** The app version (AppSession passes it as the constructor's tokenUrl). */
    public String getApplicationVersion() {
        return tokenUrl;
    }

    /**
     * Same value as getApplicationName: the constructor's atmAPIKey argument.
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Same value as getApplicationVersion.
     */
    public String getTokenUrl() {
        return tokenUrl;
    }

    public String getApiPath() {
        return apiPath;
    }

    public DefaultingJsonObject fetchAtms(String query) {
        if (apiClient == null) {
            apiClient = new WebService();
        }
        // ATM lookups go to the separate ATM URL, not the base URL. query is appended raw as the
        // query string, with no encoding applied here.
        String urlParams = getAtmUrl() + "?" + query;
        return apiClient.fetchJson("GetATMs", urlParams);
    }

    /**
     * Type 1 asks for a first page of 35 items; any other value asks for the next page. Both send
     * a GET to /v2/ptptransfers under the base URL, and the chosen name becomes the analytics
     * event passed to sendRequest.
     */
    public DefaultingJsonObject fetchPopTransactions(int getPopTransactionsType) {
        Logger.logMessage("BankingConnection", "BankingConnection : getPopTransactions() START");
        String body;
        String name;
        if (getPopTransactionsType == 1) { // 1st call
            body = "pageSize=35";
            name = "GetActivitiesComposite";
        } else { // rest of the calls
            body = "pageAction=next";
            name = "GetFilteredActivityPayments";
        }
        DefaultingJsonObject response = sendRequest(name, "/v2/ptptransfers", HttpMethod.GET, body);

        Logger.logMessage("BankingConnection", "BankingConnection : getPopTransactions() END");
        return response;
    }

    /**
     * Logs logMessage as an analytics event only when it is non-empty, then sends params to the
     * base URL plus urlPath through WebService.sendRequest and returns its JSON result.
     */
    public DefaultingJsonObject sendRequest(String logMessage, String urlPath, HttpMethod httpMethod, String params) {
        if (apiClient == null) {
            apiClient = new WebService();
        }
        if (!TextUtils.isEmpty(logMessage)) {
            Analytics.log(logMessage);
        }
        String urlWithDomain = getFullBaseUrl() + urlPath;
        return apiClient.sendRequest(urlWithDomain, httpMethod, params);
    }

    /**
     * Same URL and analytics steps as sendRequest, but hands both the body and the header map to
     * WebService.executeRequest.
     */
    public DefaultingJsonObject sendRequestWithHeaders(
            String optAnalyticsMessage,
            String urlPath,
            HttpMethod httpMethod,
            String optJsonBody,
            Map<String, String> optHeaders) {
        if (apiClient == null) {
            apiClient = new WebService();
        }
        if (!TextUtils.isEmpty(optAnalyticsMessage)) {
            Analytics.log(optAnalyticsMessage);
        }
        String urlWithDomain = getFullBaseUrl() + urlPath;
        return apiClient.executeRequest(urlWithDomain, httpMethod, optJsonBody, optHeaders);
    }

    // Returns null when there is no network connection.
    public String fetchStringIfOnline(String url, String fileKey) {
        String pdf;
        if (isNetworkConnected()) {
            if (apiClient == null) {
                apiClient = new WebService();
            }
            String urlWithDomain = getFullBaseUrl() + url;
            pdf = apiClient.downloadPdf(urlWithDomain, fileKey);
        } else {
            pdf = null;
        }
        return pdf;
    }

    /**
     * Same URL and analytics steps as sendRequestWithHeaders, but returns WebService's string
     * result instead of a JSON object.
     */
    public String sendRawRequest(String logMessage, String urlPath, HttpMethod httpMethod, String params,
            Map<String, String> optHeaders) {
        if (apiClient == null) {
            apiClient = new WebService();
        }
        if (!TextUtils.isEmpty(logMessage)) {
            Analytics.log(logMessage);
        }
        String rawResponse;
        String urlWithDomain = getFullBaseUrl() + urlPath;
        rawResponse = apiClient.sendRawRequest(urlWithDomain, httpMethod, params, optHeaders);
        return rawResponse;
    }
}
