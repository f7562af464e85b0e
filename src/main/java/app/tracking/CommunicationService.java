/*
 * Sends tracking payloads and fetches session configuration over HTTP, using the protocol settings
 * captured at construction. sendEvent logs the payload and returns null in dry-run mode. Otherwise
 * it posts either a UTF-framed stream over a raw URLConnection or a form through the shared
 * HttpRequester, and it logs timing in every case. fetchConfig builds a query URL from session and
 * cookie values and issues a GET, or returns a fixed config body in dry run. A process-wide map
 * holds the settings written by putSetting.
 */
package app.tracking;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import com.ixmefen.android.dependencies.ApiVersion;
import com.ixmefen.android.dependencies.PrivacyOptStatus;
import com.ixmefen.android.dependencies.ProviderId;

import instrumentation.ViewHelper;

public class CommunicationService {

    /**
     * Shared default protocol version. Each instance copies the value present when it is built, so
     * a later change affects only services created afterwards.
     */
    public static final AtomicReference<ApiVersion> latestConfig =
            new AtomicReference<ApiVersion>(ApiVersion.getLatest());
    /**
     * Static, so every instance and every caller of getSettingsCache sees the same entries; the
     * map itself is handed out, not a copy.
     */
    private static final ConcurrentHashMap<String, String> settingsCache =
            new ConcurrentHashMap<String, String>();
    private final RunMode runtimeSettings;
    private final ApiVersion config;

    CommunicationService(RunMode runtimeSettings) {
        this.runtimeSettings = runtimeSettings;
        config = latestConfig.get();
    }

    static void putSetting(String key, String value) {
        settingsCache.put(key, value);
    }

    /**
     * Project id, developer comment, licence code and cookie go through
     * AnalyticsEncoder.encodeValue; session key, database id and loyalty id are appended as given.
     * userKey appears only when positive, and loyaltyId only when non-null.
     */
    private String buildConfigUrl(String protocol, String licenceId, long csaNumber,
                                  long userKey,
                                  String loyaltyId, String databaseId,
                                  String uniqueVisitorTracking, PrivacyOptStatus privacyOption,
                                  String projectId,
                                  String developerComment,
                                  String licenceCode, String sessionKey, boolean azToken,
                                  boolean wwToken) {
        StringBuilder builder = new StringBuilder(protocol);
        builder.append("/");
        builder.append(licenceId);
        builder.append(
                config.getConfigurationHttpRequestPath() + "appConfigRequest.xml?aE=L&ap=MM&au=");
        builder.append(AnalyticsEncoder.encodeValue(projectId));
        builder.append("&sj=");
        builder.append(sessionKey);
        builder.append("&aD=");
        builder.append(csaNumber);
        builder.append("&cf=");
        builder.append(AnalyticsEncoder.encodeValue(developerComment));
        builder.append("&ar=");
        builder.append(AnalyticsEncoder.encodeValue(licenceCode));
        builder.append("&di=");
        builder.append(databaseId);
        if (userKey > 0) {
            builder.append("&uk=");
            builder.append(userKey);
        }
        if (loyaltyId != null) {
            builder.append("&wl=");
            builder.append(loyaltyId);
        }
        builder.append("&ut=android");
        // Joins visitor tracking and the privacy choice; when both are absent the result is null
        // and the az parameter is left out entirely.
        String cookie = TrackingUtils.buildCookieHeader(sessionKey, uniqueVisitorTracking,
                privacyOption);
        if (cookie != null) {
            builder.append("&az=" + AnalyticsEncoder.encodeValue(cookie));
        }
        if (azToken) {
            builder.append("&wb=true");
        }
        if (wwToken) {
            builder.append("&wc=true");
        }
        builder.append("&vb=" + ProviderId.getDefault().getName());
        return builder.toString();
    }

    static ConcurrentHashMap<String, String> getSettingsCache() {
        return settingsCache;
    }

    private synchronized String postEventBytes(String protocol, String licenceId,
                                               long sessionKey, String payload)
            throws IOException {
        if (runtimeSettings.isDryRun()) {
            throw new IllegalStateException("Cannot invoke communications when in dry run");
        }
        // The path is protocol, licence id and numeric session key as segments, then the
        // version-specific data path and postEvent/.
        String actualUrl = protocol + "/" + licenceId + "/" + sessionKey +
                config.getDataHttpRequestPath() + "postEvent/";
        HttpRequester service = TrackingUtils.getEventService();
        return service.postForm(actualUrl, payload);
    }

    private synchronized String postEventStream(String protocol, String licenceId,
                                                long sessionKey, String payload)
            throws IOException {
        BufferedOutputStream outputStream = null;
        DataOutputStream output = null;
        BufferedInputStream inputStream = null;
        DataInputStream input = null;
        try {
            // Unlike postEventBytes, the data path segment here is fixed and does not come from
            // the config.
            String actualUrl =
                    protocol + "/" + licenceId + "/" + sessionKey + "/AHWFUEOQ/postEvent/";
            URL url = new URL(actualUrl);
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setAllowUserInteraction(true);
            // The ViewHelper hooks bracket the request: starting before the output opens, sent
            // once it opens. A failure to open is reported and then rethrown unchanged.
            ViewHelper.onRequestStarting(connection);
            OutputStream connectionOutput;
            try {
                connectionOutput = connection.getOutputStream();
                ViewHelper.onRequestSent(connection);
            } catch (IOException e) {
                ViewHelper.onNetworkError(connection, e);
                throw e;
            }
            outputStream = new BufferedOutputStream(connectionOutput);
            output = new DataOutputStream(outputStream);
            // writeUTF frames the payload with a two-byte length and modified UTF-8, so a payload
            // over 65535 encoded bytes throws UTFDataFormatException. The reply is read with the
            // matching readUTF framing.
            output.writeUTF(payload);
            output.flush();
            inputStream = new BufferedInputStream(ViewHelper.getInputStream(connection));
            input = new DataInputStream(inputStream);
            return input.readUTF();
        } finally {
            // Closing in finally runs even when writing or reading fails; wrappers that were never
            // created are still null and are skipped.
            TrackingUtils.closeAllOutputs(outputStream, output);
            TrackingUtils.closeAllInputs(inputStream, input);
        }
    }

    ApiVersion getConfig() {
        return config;
    }

    /**
     * Synchronized on this instance, like both post methods, so events from one service go out one
     * at a time.
     */
    synchronized String sendEvent(String protocol, String licenceId, long sessionKey,
                                  String payload) throws IOException {
        long start = System.currentTimeMillis();
        try {
            Csa.getLogger().logRequest(payload);
            if (runtimeSettings.isDryRun()) {
                return null;
            } else if (!config.isByteArrayStreamingSupported()) {
                return postEventStream(protocol, licenceId, sessionKey, payload);
            } else {
                return postEventBytes(protocol, licenceId, sessionKey, payload);
            }
        } finally {
            // Runs after a normal return, the dry-run null and an exception alike, recording start
            // and end times.
            Csa.getLogger().logDataSent(payload, start, System.currentTimeMillis());
        }
    }

    String fetchConfig(String protocol, String licenceId, long csaNumber, long userKey,
                       String loyaltyId, String databaseId, String uniqueVisitorTracking,
                       PrivacyOptStatus privacyOption, String projectId, String developerComment,
                       String licenceCode, String sessionKey, boolean azToken, boolean wwToken)
            throws IOException {
        String url = buildConfigUrl(protocol, licenceId, csaNumber, userKey, loyaltyId,
                databaseId, uniqueVisitorTracking, privacyOption, projectId, developerComment,
                licenceCode, sessionKey, azToken, wwToken);
        Csa.getLogger().logRequest(url);
        if (runtimeSettings.isDryRun()) {
            // Dry run skips the network and returns a fixed body with the given session key
            // spliced in, so downstream parsing still receives a config wrapper.
            return "<config>" +
                    "1;" /*session number*/ +
                    "1;" /*csa number*/ +
                    "1_1_111111111111111111111111111111;" /*DBID_RTID_SK*/ +
                    "1;" /*licence id*/ +
                    sessionKey +
                    "uvt=11111111111111111111111111111111_1427896390369_0_1427896390369_1" +
                    "</config>";
        }
        HttpRequester service = TrackingUtils.getEventService();
        return service.get(url);
    }
}
