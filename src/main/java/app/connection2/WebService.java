/*
 * Sends the app's HTTPS requests and holds the session state they share. A static initializer
 * builds a cookie policy from hard-coded default cookies, seeds a CookieManager with them and
 * installs it as the process-wide CookieHandler. Outgoing requests get their standard headers from
 * applyRequestHeaders, or from createHeaders for callers that build their own request. Responses
 * flow back through readResponseHeaders, logResponse and storeCookies, which copy tokens and
 * Set-Cookie values into the static fields and the cookie store. executeRequest, sendRawRequest,
 * uploadFile, downloadBitmap and downloadPdf each open a TLSv1.2 connection and turn the response
 * into a DefaultingJsonObject, a string, a bitmap or a saved file.
 */
package app.connection2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import analytics.Analytics;
import app.auth3.AppSession;
import app.net.cookie.ForbiddenCookiePolicy;
import app.format.DeviceInfo2;
import app.format.DeviceUtils;
import app.format.DimensionUtils;
import app.model.message.Attachment2;
import app.sanitize.LogRocketController;
import app.account.support.Logger;
import app.account.support.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.Headers;

import org.json.JSONException;

public class WebService {

    /**
     * Set through setAwsAccessToken or from a non-empty "Aws-Access-Token" response header;
     * getAwsAccessToken turns null into "" and clearAllState resets it to null.
     */
    private static String awsAccessToken;
    /**
     * Touched only through its setter and getter; neither clearSession nor clearAllState resets
     * it.
     */
    private static String jwtToken;
    /**
     * Sent as the CSRFChallengeToken request header whenever it is non-null. Any non-empty
     * CSRFChallengeToken response header replaces it, and clearSession and clearAllState set it
     * back to null.
     */
    public static String csrfToken;
    /**
     * Holds the last non-empty SESSION-STATE response header and stays null until one arrives.
     */
    private static String sessionState;
    /**
     * Holds the last non-empty deviceTokenCookieRSAPvtBlock response header and stays null until
     * one arrives.
     */
    private static String deviceToken;
    /**
     * Parsed from the response Date header. It keeps its previous value when parsing fails and is
     * null until the first successful parse.
     */
    private static Date serverDate;
    /**
     * Fixed at class load. Besides guarding the CookieManager, it is also checked by hand before
     * logResponse and storeCookies add parsed Set-Cookie values.
     */
    private static final CookiePolicy cookiePolicy;
    /**
     * Passing a null store to the CookieManager constructor gives it the default in-memory
     * CookieStore, which every request and cookie lookup in this class shares.
     */
    private static CookieManager cookieManager;

    /**
     * Maps cookie names to values. The names also feed buildCookiePolicy.
     */
    private static final HashMap<String, String> defaultCookies;

    static {
        // Static initializers run in textual order, so defaultCookies must be assigned before
        // buildCookiePolicy and loadDefaultCookies read it, and cookieManager must exist before
        // loadDefaultCookies adds to its store.
        defaultCookies = EnvironmentSettings.getBankHardCodedCookies();
        cookiePolicy = buildCookiePolicy();
        cookieManager = new CookieManager(null, cookiePolicy);
        loadDefaultCookies();
        // Installing the manager as the default lets URL connections opened without an explicit
        // Cookie header still share this store.
        CookieHandler.setDefault(cookieManager);
    }

    public static void setAwsAccessToken(String str) {
        awsAccessToken = str;
    }

    public static void setJwtToken(String str) {
        jwtToken = str;
    }

    public static String getJwtToken() {
        return jwtToken;
    }

    public static void setCsrfToken(String str) {
        csrfToken = str;
    }

    /**
     * A missing or empty header keeps the current token. The local variable shadows the field,
     * which is why the assignment needs the class qualifier.
     */
    public static void updateCsrfToken(Headers headers) {
        // Look for a CSRF token in the response, if has a new value update the CSRF value.
        String csrfToken = headers.get("CSRFChallengeToken");
        if (csrfToken != null && !csrfToken.isEmpty()) {
            WebService.csrfToken = csrfToken;
        }
    }

    /**
     * Registers the same manager again, which restores it as the default if some other
     * CookieHandler has since been installed.
     */
    public static void installCookieManager() {
        CookieHandler.setDefault(cookieManager);
    }

    /**
     * Copies the attachment in chunks of at most 1 MB. The loop stops when read reaches the end
     * of the stream.
     */
    private void writeFileContent(DataOutputStream outputStream, InputStream inputStream) throws IOException {
        // InputStream.read with a positive length blocks until at least one byte arrives and
        // returns -1 at the end, so the loop ends only at end of stream. An OutOfMemoryError
        // during a write is rethrown as an IOException, which lets uploadFile's general catch
        // handle it instead of letting an Error escape.
        final int MAX_BUFFER_SIZE = 1024 * 1024; // 1MB

        int bytesRead;
        int bufferSize = MAX_BUFFER_SIZE;
        byte[] buffer = new byte[bufferSize];
        bytesRead = inputStream.read(buffer, 0, bufferSize);

        while (bytesRead > 0) {
            try {
                // Write the bytes read from inputstream into the output stream
                outputStream.write(buffer, 0, bytesRead);
            } catch (OutOfMemoryError ex) {
                Logger.logError("connection.Webservice", "Upload File - OutOfMemoryError", ex);
                throw new IOException("Upload File - OutOfMemoryError", ex);
            }
            bytesRead = inputStream.read(buffer, 0, bufferSize);
        }
    }

    /**
     * writeBytes emits only the low eight bits of each char, so each part goes out as one byte per
     * character. A null list writes nothing.
     */
    private void writeParts(DataOutputStream outputStream, ArrayList<String> parts) throws IOException {
        if (parts != null) {
            for (String part : parts) {
                outputStream.writeBytes(part);
            }
        }
    }

    /**
     * From Android Q on, filePath is a content URI string from createDownloadUri and is opened
     * through the ContentResolver; on older versions it is a filesystem path. Every exception,
     * including a failed open, is logged and swallowed, so downloadPdf cannot tell whether the
     * save succeeded.
     */
    private void saveFileFromStream(InputStream input, String filePath) {
        try {
            OutputStream output;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                ContentResolver resolver = AllyBankApplication.getAppContext().getContentResolver();
                Uri currentUri = Uri.parse(filePath);
                output = resolver.openOutputStream(currentUri);
            } else {
                output = new FileOutputStream(filePath);
            }
            try {
                // Buffer is sized from the stream's string form
                byte[] buffer = new byte[input.toString().length()];
                int bytesRead = input.read(buffer);
                while (bytesRead != -1) {
                    output.write(buffer, 0, bytesRead);
                    bytesRead = input.read(buffer);
                }
            } finally {
                if (output != null) {
                    output.close();
                }
            }
        } catch (Exception e) {
            Logger.logError("connection.Webservice", e.getMessage(), e);
        }
    }

    /**
     * With no default cookies, every cookie is accepted. Otherwise a ForbiddenCookiePolicy is
     * built from the default cookie names.
     */
    private static CookiePolicy buildCookiePolicy() {
        if (defaultCookies.isEmpty()) {
            return CookiePolicy.ACCEPT_ALL;
        } else {
            return new ForbiddenCookiePolicy(defaultCookies.keySet());
        }
    }

    /**
     * Empties the whole store, then adds the default cookies back so the next request still
     * carries them. The AWS, device and session-state values are left as they were.
     */
    public static void clearSession() {
        csrfToken = null;
        cookieManager.getCookieStore().removeAll();
        loadDefaultCookies();
    }

    /**
     * Resets the header-derived values but leaves the cookie store and jwtToken untouched;
     * clearSession is the method that resets cookies.
     */
    public static void clearAllState() {
        csrfToken = null;
        awsAccessToken = null;
        serverDate = null;
        deviceToken = null;
        sessionState = null;
    }

    /**
     * Keeps only the name after the last slash, so "docs/stmt.pdf" becomes "stmt.pdf", then
     * inserts a PDF row into MediaStore Downloads. It returns the new content URI as a string, or
     * "" below Android Q or when the insert returns null.
     */
    private String createDownloadUri(String filename) {
        Uri uri = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            String fileName = filename;
            int lastSlash = fileName.lastIndexOf('/');
            if (lastSlash > -1) {
                fileName = fileName.substring(lastSlash + 1);
            }
            ContentResolver resolver = AllyBankApplication.getAppContext().getContentResolver();
            ContentValues cv = new ContentValues();
            cv.put(android.provider.MediaStore.Downloads.DISPLAY_NAME, fileName);
            cv.put(android.provider.MediaStore.Downloads.MIME_TYPE, "application/pdf");
            cv.put(android.provider.MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv);
        }
        return (uri != null) ? uri.toString() : "";
    }

    /**
     * Matches the cookie name case-insensitively and returns the first match's value, or "" when
     * the manager is null or no cookie matches.
     */
    public static String getAdcSessionId() {
        if (cookieManager != null) {
            List<HttpCookie> httpCookies = cookieManager
                    .getCookieStore()
                    .getCookies();
            if (httpCookies != null) {
                for (HttpCookie httpCookie : httpCookies) {
                    if (httpCookie.getName().equalsIgnoreCase("adcjsessionid")) {
                        try {
                            return httpCookie.getValue();
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                            break;
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the first matching cookie's toString, which for a version-0 cookie is "name=value"
     * rather than the bare value. It returns "" when no cookie matches.
     */
    public static String getGatewaySessionId() {
        List<HttpCookie> httpCookies = cookieManager.getCookieStore().getCookies();
        if (httpCookies != null) {
            for (HttpCookie httpCookie : httpCookies) {
                if (httpCookie.getName().equalsIgnoreCase("allycapi-gwsid")) {
                    return httpCookie.toString();
                }
            }
        }
        return "";
    }

    /**
     * Builds the same standard headers as applyRequestHeaders for callers that send requests
     * themselves, and adds a Cookie header from the store. Accept is always application/json here.
     * If any step throws, the exception is logged and the map is returned with only the entries
     * added before the failure.
     */
    public static HashMap<String, String> createHeaders(HttpMethod method) {
        HashMap<String, String> headerParams = new HashMap<>();
        try {
            headerParams.put("Accept", "application/json");
            headerParams.put("Accept-Encoding", "UTF-8");
            headerParams.put("Accept-Language", "en-us");
            headerParams.put("HTTP-DEVICE", DeviceInfo2.INSTANCE.getModel());
            if (method == HttpMethod.POST || method == HttpMethod.DELETE) {
                headerParams.put("content-type", "application/x-www-form-urlencoded");
            }

            headerParams.put("User-Agent", SessionHolder.INSTANCE.getUserAgent());

            ApiClient apiClient = AppSession.getInstance().getServiceConfig();
            headerParams.put("ApplicationId", apiClient.getApplicationId());
            headerParams.put("ApplicationName", apiClient.getApplicationName());
            headerParams.put("ApplicationVersion", apiClient.getApplicationVersion());

            // CSRF Challenge Token
            if (csrfToken != null) {
                headerParams.put("CSRFChallengeToken", csrfToken);
            }

            // The Cookie value joins the store's cookies with "; ", e.g. "a=1; b=2".
            headerParams.put("Cookie", TextUtils.join("; ", cookieManager.getCookieStore().getCookies()));
        } catch (Exception e) {
            Logger.logException("connection.Webservice", e);
        }
        return headerParams;
    }

    /**
     * Never returns null: a null token becomes "".
     */
    public static String getAwsAccessToken() {
        return (awsAccessToken == null) ? "" : awsAccessToken;
    }

    /**
     * Returns the current process-wide handler, which is cookieManager unless another handler has
     * been installed since the last installCookieManager call.
     */
    public static CookieHandler getCookieHandler() {
        return CookieHandler.getDefault();
    }

    /**
     * Never returns null: a null token becomes "", whereas the field itself is what gets sent as
     * the header.
     */
    public static String getCsrfToken() {
        return (csrfToken == null) ? "" : csrfToken;
    }

    /**
     * Null until a response carries a parsable Date header, and after clearAllState.
     */
    public static Date getServerDate() {
        return serverDate;
    }

    public static String getDeviceToken() {
        return deviceToken;
    }

    public static String getSessionState() {
        return sessionState;
    }

    /**
     * Returns the bare value of the first cookie named TLTSID (case-insensitive), or "" when there
     * is none.
     */
    public static String getTltSessionId() {
        List<HttpCookie> httpCookies = cookieManager.getCookieStore().getCookies();
        if (httpCookies != null) {
            for (HttpCookie httpCookie : httpCookies) {
                if (httpCookie.getName().equalsIgnoreCase("TLTSID")) {
                    return httpCookie.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Each default cookie gets the IDM domain and version 0, and is added with a null URI, so the
     * store does not tie it to any particular URI.
     */
    private static void loadDefaultCookies() {
        for (Map.Entry<String, String> entry : defaultCookies.entrySet()) {
            HttpCookie httpCookie = new HttpCookie(entry.getKey(), entry.getValue());
            httpCookie.setDomain(EnvironmentSettings.getIdmDomain());
            httpCookie.setVersion(0);
            cookieManager.getCookieStore().add(null, httpCookie);
        }
    }

    /**
     * Logs the status, the body and the header names, then stores cookies. Only the first cookie
     * returned by HttpCookie.parse for each Set-Cookie value is considered, and it is checked
     * against cookiePolicy before being added. A malformed value throws IllegalArgumentException,
     * which is logged, and the loop moves on to the next value.
     */
    private void logResponse(int statusCode, String messageBody, Map<String, List<String>> headers) {
        Logger.log("connection.Webservice", "Response Status Code: " + statusCode);
        Logger.logContent("connection.Webservice", messageBody);
        if (headers != null && !headers.isEmpty()) {
            Logger.log("connection.Webservice", "Response Header: " + headers.keySet());
        }
        // Save cookies
        if (headers != null && headers.containsKey("Set-Cookie")) {
            List<String> receivedCookies = headers.get("Set-Cookie");
            if (receivedCookies != null && receivedCookies.size() > 0) {
                for (String cookie : receivedCookies) {
                    try {
                        List<HttpCookie> httpCookie = HttpCookie.parse(cookie);
                        if (cookiePolicy.shouldAccept(null, httpCookie.get(0))) {
                            cookieManager.getCookieStore().add(null, httpCookie.get(0));
                            Logger.log("connection.Webservice", "Response Cookie: " + httpCookie.get(0).getName());
                        } else {
                            Logger.log("connection.Webservice", "Response Cookie not saved to cookie jar: " + httpCookie.get(0).getName());
                        }
                    } catch (IllegalArgumentException e) {
                        Logger.log("connection.Webservice", e.getLocalizedMessage());
                    }
                }
            }
        }
    }

    /**
     * Lines are joined with their terminators dropped, so a body of "a\nb" becomes "ab". The
     * reader uses the platform default charset. A null stream yields "", and a failure while
     * closing the reader is only logged.
     */
    private String readResponseBody(InputStream inputStream) throws IOException {
        if (inputStream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    builder.append(line);
                }
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.logError("connection.Webservice", e.getMessage(), e);
                }
            }
            return new String(builder);
        }
        return "";
    }

    /**
     * Each header overwrites its static field only when present and non-empty, so a response
     * without a header keeps the earlier value. Parsing the Date header also sets the JVM-wide
     * default time zone to US/Eastern on every call, which affects all later date formatting in
     * the process.
     */
    private void readResponseHeaders(HttpsURLConnection httpsURLConnection) {
        if (httpsURLConnection != null) {
            // The Date Header
            String serverDateString = httpsURLConnection.getHeaderField("Date");
            if (!TextUtils.isEmpty(serverDateString)) {
                try {
                    TimeZone.setDefault(TimeZone.getTimeZone("US/Eastern"));
                    SimpleDateFormat df = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.US);
                    df.setTimeZone(TimeZone.getDefault());
                    serverDate = df.parse(serverDateString);
                } catch (ParseException e) {
                    Logger.log("connection.Webservice", "Invalid header parameter Date: " + serverDateString + ". " + e.getMessage());
                }
            }
            // The AWS Access Token Header
            String accessToken = httpsURLConnection.getHeaderField("Aws-Access-Token");
            if (!TextUtils.isEmpty(accessToken)) {
                awsAccessToken = accessToken;
            }

            // The CSRF Challenge Token Header
            String csrfChallengeToken = httpsURLConnection.getHeaderField("CSRFChallengeToken");
            if (!TextUtils.isEmpty(csrfChallengeToken)) {
                csrfToken = csrfChallengeToken;
            }

            // The RSA Device Token cookie Header
            String deviceTokenCookieRSAPvtBlock = httpsURLConnection.getHeaderField("deviceTokenCookieRSAPvtBlock");
            if (!TextUtils.isEmpty(deviceTokenCookieRSAPvtBlock)) {
                deviceToken = deviceTokenCookieRSAPvtBlock;
            }

            // Session state
            String sessionStateValue = httpsURLConnection.getHeaderField("SESSION-STATE");
            if (!TextUtils.isEmpty(sessionStateValue)) {
                sessionState = sessionStateValue;
            }
        }
    }

    /**
     * Does the same cookie handling as logResponse, but for okhttp Headers and without logging
     * accepted or rejected names. values returns an empty list when there is no Set-Cookie header,
     * so the loop simply does not run.
     */
    public static void storeCookies(Headers headers) {
        // Save cookies
        for (String cookie : headers.values("Set-Cookie")) {
            try {
                List<HttpCookie> httpCookie = HttpCookie.parse(cookie);
                if (cookiePolicy.shouldAccept(null, httpCookie.get(0))) {
                    cookieManager.getCookieStore().add(null, httpCookie.get(0));
                }
            } catch (IllegalArgumentException e) {
                Logger.log("connection.Webservice", e.getLocalizedMessage());
            }
        }
    }

    /**
     * A null acceptHeader leaves Accept unset. The caller's headers are applied last and so
     * override same-named defaults, except CSRFChallengeToken, which only ever comes from the
     * field. Entries with a null key or value are skipped. Cookie is not set here; it is left to
     * the connection's cookie handling.
     */
    private void applyRequestHeaders(HttpsURLConnection httpsURLConnection, HttpMethod method, Map<String, String> headers, String acceptHeader) {
        // Header Params
        if (acceptHeader != null) {
            httpsURLConnection.setRequestProperty("Accept", acceptHeader);
        }
        httpsURLConnection.setRequestProperty("Accept-Encoding", "UTF-8");
        httpsURLConnection.setRequestProperty("Accept-Language", "en-us");
        httpsURLConnection.setRequestProperty("HTTP-DEVICE", DeviceInfo2.INSTANCE.getModel());
        if (method == HttpMethod.POST || method == HttpMethod.DELETE) {
            httpsURLConnection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
        }

        // A failure to get the user agent is logged and header setup continues without it.
        try {
            httpsURLConnection.setRequestProperty("User-Agent", SessionHolder.INSTANCE.getUserAgent());
        } catch (Exception e) {
            Logger.log("setHeaders", "failed to set http.agent");
        }

        ApiClient apiClient = AppSession.getInstance().getServiceConfig();
        httpsURLConnection.setRequestProperty("ApplicationId", apiClient.getApplicationId());
        httpsURLConnection.setRequestProperty("ApplicationName", apiClient.getApplicationName());
        httpsURLConnection.setRequestProperty("ApplicationVersion", apiClient.getApplicationVersion());

        // CSRF Challenge Token
        if (csrfToken != null) {
            httpsURLConnection.setRequestProperty("CSRFChallengeToken", csrfToken);
        }

        // Additional Params
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !entry.getKey().equalsIgnoreCase("CSRFChallengeToken")) {
                    httpsURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * The body is the pre-file parts, then the attachment bytes, then the post-file parts, with
     * nothing added between them, so any framing must come from the parts and headers. Unlike the
     * other request methods, no connect timeout is set. Results: offline gives
     * CONNECTION_UNAVAILABLE with status 200, an unreadable attachment gives FILE_NOT_FOUND with
     * 404, 204 gives an empty object, 401 gives an empty object marked dirty, and a timeout gives
     * CONNECTION_TIMED_OUT with 200.
     */
    public DefaultingJsonObject uploadFile(String requestUrl, HttpMethod method, Attachment2 attachment, Map<String, String> headers, ArrayList<String> preFileParts, ArrayList<String> postFileParts) {
        DefaultingJsonObject jsonObj = new DefaultingJsonObject();
        HttpsURLConnection httpsURLConnection = null;
        DataOutputStream outputStream = null;
        InputStream fileInputStream = null;
        try {
            if (DeviceUtils.isNetworkConnected(AllyBankApplication.getAppContext())) {
                try {
                    fileInputStream = AllyBankApplication
                            .getAppContext()
                            .getContentResolver()
                            .openInputStream(attachment.getUri());
                } catch (FileNotFoundException e) {
                    Logger.logError("connection.Webservice", "Upload File - File not found", e);
                }
                // The attachment is opened before any connection is made, so a missing file never
                // reaches the network.
                if (fileInputStream != null) {
                    URL url = new URL(requestUrl);
                    httpsURLConnection = (HttpsURLConnection) url.openConnection();

                    // Allow Inputs & Outputs
                    httpsURLConnection.setDoInput(true);
                    httpsURLConnection.setDoOutput(true);
                    httpsURLConnection.setUseCaches(false);

                    SSLContext sslContext;
                    sslContext = SSLContext.getInstance("TLSv1.2");
                    sslContext.init(null, null, null);
                    httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());

                    httpsURLConnection.setRequestMethod(method.toString());
                    applyRequestHeaders(httpsURLConnection, method, headers, "application/json");

                    // Getting the output stream opens the connection, so the method and every
                    // header must already be set at this point.
                    outputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
                    writeParts(outputStream, preFileParts);
                    writeFileContent(outputStream, fileInputStream);
                    writeParts(outputStream, postFileParts);

                    outputStream.flush();
                    outputStream.close();

                    // The streams are closed here on success; the finally block closes them again
                    // to cover the paths that throw before this point.
                    fileInputStream.close();

                } else {
                    jsonObj = new DefaultingJsonObject("{\"errors\":[{" +
                            "\"errorCode\":\"FILE_NOT_FOUND\"," +
                            "\"errorDescription\":\"Unable to locate or read the file.\"," +
                            "\"errorField\":null" +
                            "}]}");
                    jsonObj.setStatus(HttpURLConnection.HTTP_NOT_FOUND);
                    return jsonObj;
                }

                // getResponseCode completes the request. The response headers are read before the
                // body so that tokens are updated even when the body is empty.
                int responseCode = httpsURLConnection.getResponseCode();
                readResponseHeaders(httpsURLConnection);
                InputStream inputStream;
                String messageBody;
                // The listed error codes are read from the error stream. Any other status of 400
                // or above reaches getInputStream, which throws, so the general catch then records
                // that status with no body.
                switch (responseCode) {
                    case HttpURLConnection.HTTP_UNAVAILABLE:
                    case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    case HttpURLConnection.HTTP_LENGTH_REQUIRED:
                        inputStream = httpsURLConnection.getErrorStream();
                        break;
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        jsonObj = new DefaultingJsonObject();
                        jsonObj.setStatus(responseCode);
                        return jsonObj;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        jsonObj = new DefaultingJsonObject();
                        jsonObj.setDirty(1);
                        jsonObj.setStatus(responseCode);
                        return jsonObj;
                    default:
                        inputStream = httpsURLConnection.getInputStream();
                }

                if (inputStream != null) {
                    messageBody = readResponseBody(inputStream);
                    // An empty body keeps the empty object created at the start, so a 200 with no
                    // content still returns a non-null object.
                    if (!TextUtils.isEmpty(messageBody)) {
                        jsonObj = new DefaultingJsonObject(messageBody);
                    }
                    // getResponseCode returns the cached code here; it does not send the request
                    // again.
                    logResponse(httpsURLConnection.getResponseCode(), messageBody, httpsURLConnection.getHeaderFields());
                    inputStream.close();
                }
                jsonObj.setStatus(responseCode);
            } else {
                jsonObj = new DefaultingJsonObject("{\"errors\":[{" +
                        "\"errorCode\":\"CONNECTION_UNAVAILABLE\"," +
                        "\"errorDescription\":\"But we want to. Check your WIFI or network connection so we can get you to your account.\"," +
                        "\"errorField\":null" +
                        "}]}");
                // Being offline is reported with status 200 and an errors array, so callers have
                // to look at the errors rather than the status.
                jsonObj.setStatus(HttpURLConnection.HTTP_OK);
            }
        } catch (SocketTimeoutException e) {
            Logger.logException("WebService - File Upload ", e);
            try {
                jsonObj = new DefaultingJsonObject("{\"errors\":[{" +
                        "\"errorCode\":\"CONNECTION_TIMED_OUT\"," +
                        "\"errorDescription\":\"The request timed out.\"," +
                        "\"errorField\":null" +
                        "}]}");
                jsonObj.setStatus(HttpURLConnection.HTTP_OK);
            } catch (JSONException e2) {
                Logger.logException("WebService - File Upload ", e2);
            }
        } catch (Exception e) {
            Logger.logException("WebService - File Upload ", e);
            // Recovers the real status when the connection got far enough. Otherwise the object
            // keeps its default status and the failure is only logged.
            if (httpsURLConnection != null) {
                try {
                    jsonObj.setStatus(httpsURLConnection.getResponseCode());
                } catch (IOException e2) {
                    Logger.logException("WebService - File Upload ", e2);
                }
            }
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    Logger.log("connection.Webservice", ex.getMessage());
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ex) {
                    Logger.log("connection.Webservice", ex.getMessage());
                }
            }
        }

        return jsonObj;
    }

    /**
     * Sends an HTTP GET to the specified URL and returns the result.
     *
     * @param analyticUrl analytic event URL identifier
     * @param requestUrl  the HTTP URL to send to the server
     * @return the HTTP response content
     */
    public DefaultingJsonObject fetchJson(String analyticUrl, String requestUrl) {
        // Tracking happens only for a non-empty analytics name and before the request is sent. The
        // GET carries no body and no extra headers.
        if (!StringUtils.isNullOrEmpty(analyticUrl)) {
            Analytics.track(analyticUrl);
        }
        return executeRequest(requestUrl, HttpMethod.GET, null, null);
    }

    /**
     * Package-private shorthand for executeRequest with no extra headers.
     */
    DefaultingJsonObject sendRequest(String requestUrl, HttpMethod method, String params) {
        return executeRequest(requestUrl, method, params, null);
    }

    /**
     * Sends an HTTP GET or POST to the specified URL and returns the result.
     *
     * @param requestUrl  the HTTP URL to send to the server
     * @param method      HTTP request method (GET or POST)
     * @param requestText the HTTP request body
     * @return the HTTP response object (or error response object)
     */
    public DefaultingJsonObject executeRequest(String requestUrl, HttpMethod method, String requestText, Map<String, String> headers) {
        String responseText = "";
        DefaultingJsonObject jsonObj = null;
        HttpsURLConnection httpsURLConnection = null;
        InputStream inputStream = null;
        int statusCode = 0;
        try {
            if (DeviceUtils.isNetworkConnected(AllyBankApplication.getAppContext())) {

                String url = requestUrl;
                // GET, DELETE, and any method with an empty body take the no-body branch. A POST
                // with an empty body is therefore sent without setDoOutput.
                if (method == HttpMethod.GET
                        || method == HttpMethod.DELETE
                        || TextUtils.isEmpty(requestText)) {

                    // For GET (and DELETE), pass all parameters via a query string.
                    if (!TextUtils.isEmpty(requestText)) {
                        // Moves the parameters into the query string: "/accounts" with "a=1"
                        // becomes "/accounts?a=1". Nulling requestText afterwards means the
                        // recorder below sees no request body.
                        url += "?" + requestText;
                        requestText = null;
                    }

                    URL requestURL = new URL(url);
                    httpsURLConnection = (HttpsURLConnection) requestURL.openConnection();

                    // Connection Timeout
                    httpsURLConnection.setConnectTimeout(EnvironmentSettings.getConnectionTimeout());

                    // set SSL
                    SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                    sslContext.init(null, null, null);
                    httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());

                    // Method
                    httpsURLConnection.setRequestMethod(method.toString());

                    // Allow Inputs
                    httpsURLConnection.setDoInput(true);

                    // Header Params
                    applyRequestHeaders(httpsURLConnection, method, headers, "application/json");

                    httpsURLConnection.getRequestProperties();

                    // Connect
                    httpsURLConnection.connect();
                } else {
                    // Only methods other than GET or DELETE, with a non-empty body, reach this
                    // branch. Here url is still equal to requestUrl.
                    URL requestURL = new URL(requestUrl);
                    httpsURLConnection = (HttpsURLConnection) requestURL.openConnection();

                    // Connection Timeout
                    httpsURLConnection.setConnectTimeout(EnvironmentSettings.getConnectionTimeout());

                    // set SSL
                    SSLContext sslContext;
                    sslContext = SSLContext.getInstance("TLSv1.2");
                    sslContext.init(null, null, null);
                    httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());

                    // Method
                    httpsURLConnection.setRequestMethod(method.toString());

                    // Allow Inputs & Outputs
                    httpsURLConnection.setDoInput(true);
                    httpsURLConnection.setDoOutput(true);

                    // Header Params
                    applyRequestHeaders(httpsURLConnection, method, headers, "application/json");

                    httpsURLConnection.getRequestProperties();

                    // OutputStream sent as the HTTP request body
                    DataOutputStream outputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
                    // Closing the writer flushes the buffered UTF-8 bytes into the request. A
                    // write failure is only logged, and the code still goes on to read the
                    // response.
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                    //writing information to the stream
                    try {
                        writer.write(requestText);
                    } catch (IOException ex) {
                        Logger.logError("connection.Webservice", ex.getMessage(), ex);
                    } finally {
                        writer.close();
                        outputStream.close();
                    }
                }

                LogRocketController logRocket = LogRocketController.INSTANCE;
                // The first recording is made before the response is read, so its status and
                // duration are passed as 0.
                if (logRocket.isInitialized()) {
                    Map<String, List<String>> headerMap = httpsURLConnection.getHeaderFields();
                    logRocket.recordRequest(url, method.name(), headerMap, requestText, 0, 0);
                }

                // statusCode is set before the body is handled, so the general catch below can
                // report the real status when reading or parsing fails.
                statusCode = httpsURLConnection.getResponseCode();
                readResponseHeaders(httpsURLConnection);
                // Timing starts after the status line has been received, so timeToComplete covers
                // only header handling, body reading and parsing.
                long start = System.currentTimeMillis();
                switch (statusCode) {
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        jsonObj = new DefaultingJsonObject();
                        break;
                    // A 401 body is never read. Instead, a synthesized error with code "1000" is
                    // returned and the object is marked dirty.
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        jsonObj = new DefaultingJsonObject("{\"errors\":[{" +
                                "\"errorCode\":\"1000\"," +
                                "\"errorDescription\":\"The session has timed out.\"," +
                                "\"errorField\":null" +
                                "}]}");
                        jsonObj.setDirty(1);
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                    case HttpURLConnection.HTTP_UNAVAILABLE:
                        inputStream = httpsURLConnection.getErrorStream();
                        break;
                    default:
                        // A status of 400 or above that is not listed above makes getInputStream
                        // throw, so the result is an empty object carrying that status.
                        inputStream = httpsURLConnection.getInputStream();
                        break;
                }

                // 204 and 401 responses carry no body to read
                if (statusCode != HttpURLConnection.HTTP_NO_CONTENT && statusCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    responseText = readResponseBody(inputStream);
                    logResponse(statusCode, responseText, httpsURLConnection.getHeaderFields());

                    // An empty body gives an empty object. A body that is not valid JSON throws
                    // JSONException, which the general catch handles.
                    if (TextUtils.isEmpty(responseText)) {
                        jsonObj = new DefaultingJsonObject();
                    } else {
                        jsonObj = new DefaultingJsonObject(responseText);
                    }
                }

                long end = System.currentTimeMillis();
                long timeToComplete = end - start;
                if (logRocket.isInitialized()) {
                    Map<String, List<String>> headerMap = httpsURLConnection.getHeaderFields();
                    logRocket.recordRequest(url, method.name(), headerMap, responseText, statusCode, timeToComplete);
                }
                jsonObj.setStatus(statusCode);
            } else {
                // Being offline is reported with status 200 and a CONNECTION_UNAVAILABLE error,
                // matching uploadFile.
                jsonObj = new DefaultingJsonObject("{\"errors\":[{" +
                        "\"errorCode\":\"CONNECTION_UNAVAILABLE\"," +
                        "\"errorDescription\":\"But we want to. Check your WIFI or network connection so we can get you to your account.\"," +
                        "\"errorField\":null" +
                        "}]}");
                jsonObj.setStatus(HttpURLConnection.HTTP_OK);
            }
        } catch (SocketTimeoutException e) {
            try {
                jsonObj = new DefaultingJsonObject("{\"errors\":[{" +
                        "\"errorCode\":\"CONNECTION_TIMED_OUT\"," +
                        "\"errorDescription\":\"The request timed out.\"," +
                        "\"errorField\":null" +
                        "}]}");
                jsonObj.setStatus(HttpURLConnection.HTTP_OK);
            } catch (JSONException ex) {
                // Ignore
            }
        } catch (Exception e) {
            Logger.log("connection.Webservice", "Response Status Code: " + statusCode);
            jsonObj = new DefaultingJsonObject();
            jsonObj.setStatus(statusCode);
            if (e instanceof JSONException) {
                jsonObj.setEnabled(false);
            }
            Logger.logError("connection.Webservice", "Exception: " + e.getMessage(), e);
        } finally {
            // The response stream is closed before disconnecting, and a failure to close it is
            // only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    Logger.log("connection.Webservice", ex.getMessage());
                }
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
        return jsonObj;
    }

    /**
     * Returns the raw body text and asks for text/html. Unlike executeRequest, a body is never
     * moved into the query string: a GET or an empty body sends nothing, while a DELETE with a
     * body writes it out. Offline, a 204, a 401 or any failure other than a timeout yields "". A
     * timeout yields a CONNECTION_TIMED_OUT JSON string.
     */
    public String sendRawRequest(String requestUrl, HttpMethod method, String requestText, Map<String, String> headers) {
        String responseText = "";
        HttpsURLConnection httpsURLConnection = null;
        try {
            if (DeviceUtils.isNetworkConnected(AllyBankApplication.getAppContext())) {
                URL requestURL = new URL(requestUrl);
                httpsURLConnection = (HttpsURLConnection) requestURL.openConnection();

                // Connection Timeout
                httpsURLConnection.setConnectTimeout(EnvironmentSettings.getConnectionTimeout());

                // set SSL
                SSLContext sslContext;
                sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());

                // Method
                httpsURLConnection.setRequestMethod(method.toString());

                // Allow Inputs
                httpsURLConnection.setDoInput(true);

                // Header Params
                applyRequestHeaders(httpsURLConnection, method, headers, "text/html");

                if (method == HttpMethod.GET || TextUtils.isEmpty(requestText)) {
                    httpsURLConnection.connect();
                } else {
                    // setDoOutput has to come before getOutputStream, which opens the connection.
                    httpsURLConnection.setDoOutput(true);
                    DataOutputStream outputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
                    BufferedWriter writer =
                            new BufferedWriter(
                                    new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                    //writing information to the stream
                    try {
                        writer.write(requestText);
                    } catch (IOException ex) {
                        Logger.logError("connection.Webservice", ex.getMessage(), ex);
                    } finally {
                        writer.close();
                        outputStream.close();
                    }
                }

                // Response
                int responseCode = httpsURLConnection.getResponseCode();
                readResponseHeaders(httpsURLConnection);
                InputStream inputStream;
                // 204 and 401 leave inputStream null, so responseText stays "" for them.
                switch (responseCode) {
                    case HttpURLConnection.HTTP_NO_CONTENT:
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        inputStream = null;
                        break;
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                    case HttpURLConnection.HTTP_UNAVAILABLE:
                        inputStream = httpsURLConnection.getErrorStream();
                        break;
                    default:
                        inputStream = httpsURLConnection.getInputStream();
                        break;
                }

                if (inputStream != null) {
                    responseText = readResponseBody(inputStream);
                    inputStream.close();
                }

                // Response cookies are stored here even when there is no body to read.
                logResponse(responseCode, responseText, httpsURLConnection.getHeaderFields());
            }
        } catch (SocketTimeoutException e) {
            Logger.logException("connection.Webservice", e);
            responseText = "{\"errors\":[{" +
                    "\"errorCode\":\"CONNECTION_TIMED_OUT\"," +
                    "\"errorDescription\":\"The request timed out.\"," +
                    "\"errorField\":null" +
                    "}]}";
        } catch (Exception e) {
            Logger.logException("connection.Webservice", e);
            // Only the status is logged; the caller still receives an empty string.
            if (httpsURLConnection != null) {
                try {
                    Logger.log("connection.Webservice", "Response Status Code: " + httpsURLConnection.getResponseCode());
                } catch (IOException ex) {
                    Logger.logException("connection.Webservice", ex);
                }
            }
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
        return responseText;
    }

    /**
     * Sends a GET with no Accept header. A decode failure makes BitmapFactory return null, and any
     * exception is logged. In both cases the ic_error drawable bitmap is returned instead, so
     * callers always get a placeholder rather than an empty result on failure.
     */
    public Bitmap downloadBitmap(String requestUrl) {
        Bitmap bitmap = null;
        HttpsURLConnection httpsURLConnection = null;
        InputStream input = null;

        try {
            URL requestURL = new URL(requestUrl);
            httpsURLConnection = (HttpsURLConnection) requestURL.openConnection();

            // Connection Timeout
            httpsURLConnection.setConnectTimeout(EnvironmentSettings.getConnectionTimeout());

            // set SSL
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());

            // Method
            httpsURLConnection.setRequestMethod(HttpMethod.GET.toString());

            // Allow Inputs
            httpsURLConnection.setDoInput(true);

            // Header Params
            applyRequestHeaders(httpsURLConnection, HttpMethod.GET, null, null);

            // Connect
            httpsURLConnection.connect();

            input = httpsURLConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            Logger.logError("connection.Webservice", e.getMessage(), e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    Logger.log("connection.Webservice", ex.getMessage());
                }
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }

        if (bitmap == null) {
            bitmap = DimensionUtils.getBitmapFromDrawable(AllyBankApplication.getAppContext(), R.drawable.ic_error);
        }

        return bitmap;
    }

    /**
     * From Android Q on, filePath is replaced by a new MediaStore URI string, which is "" when the
     * insert fails. The path is returned even if the download or the save fails, because those
     * errors are only logged. null comes back only when createDownloadUri itself throws.
     */
    String downloadPdf(String requestUrl, String filePath) {
        String path = null;
        HttpsURLConnection httpsURLConnection = null;
        InputStream input = null;

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                filePath = createDownloadUri(filePath);
            }
            path = filePath;
            URL requestURL = new URL(requestUrl);
            httpsURLConnection = (HttpsURLConnection) requestURL.openConnection();

            // Connection Timeout
            httpsURLConnection.setConnectTimeout(EnvironmentSettings.getConnectionTimeout());

            // set SSL
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());

            // Method
            httpsURLConnection.setRequestMethod(HttpMethod.GET.toString());

            // Allow Inputs
            httpsURLConnection.setDoInput(true);

            // Header Params
            applyRequestHeaders(httpsURLConnection, HttpMethod.GET, null, "application/pdf");

            // Connect
            httpsURLConnection.connect();

            input = httpsURLConnection.getInputStream();
            // saveFileFromStream logs and swallows its own errors, so a failed write does not
            // reach this catch.
            saveFileFromStream(input, filePath);

        } catch (Exception e) {
            Logger.logError("connection.Webservice", e.getMessage(), e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    Logger.log("connection.Webservice", ex.getMessage());
                }
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
        return path;
    }
}
