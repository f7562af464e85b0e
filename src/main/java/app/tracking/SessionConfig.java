/*
 * Immutable session settings from the server, built either from a JSON object or from a
 * semicolon-separated string wrapped in config tags. fromJson reads required keys strictly. It
 * fills optional ones with null, an empty rule array or the context's config flags. parseLegacy
 * splits the body by position and always marks the session permitted. The exception-rule array is
 * cloned on the way in and out, so callers cannot alter the stored rules.
 */
package app.tracking;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionConfig {

    private final long sessionNumber;
    private final long csaNumber;
    private final String databaseId;
    private final String realTimeId;
    private final String sessionKey;
    private final String pageInstanceKey;
    private final String uniqueVisitorTracking;
    private final String licenceId;
    private final long configFlags;
    private final TargetRule[] exceptionRules;
    private final boolean sseAvailable;
    private final boolean permitted;

    SessionConfig(boolean permitted, long sessionNumber, long csaNumber, String databaseId,
                  String realTimeId, String sessionKey, String pageInstanceKey,
                  String uniqueVisitorTracking, String licenceId, long configFlags,
                  boolean sseAvailable, TargetRule... exceptionRules) {
        this.permitted = permitted;
        this.sessionNumber = sessionNumber;
        this.csaNumber = csaNumber;
        this.databaseId = databaseId;
        this.realTimeId = realTimeId;
        this.sessionKey = sessionKey;
        this.pageInstanceKey = pageInstanceKey;
        this.uniqueVisitorTracking = uniqueVisitorTracking;
        this.licenceId = licenceId;
        this.configFlags = configFlags;
        this.sseAvailable = sseAvailable;
        // Cloning also detaches the array a varargs caller passed; with no rules given the array
        // is empty, not null.
        this.exceptionRules = exceptionRules.clone();
    }

    static SessionConfig fromJson(JSONObject json, SessionContext sessionContext)
            throws JSONException {
        // A reply without a config object yields null rather than an exception; inside it, a
        // missing required key throws JSONException.
        if (!json.has("config")) {
            return null;
        }
        JSONObject config = json.getJSONObject("config");
        long sessionNumber = config.getLong("sessionNumber");
        long csaNumber = config.getLong("csaNumber");
        String licenceId = config.getString("licenceId");
        boolean permitted = config.getBoolean("isDeviceTrackingPermitted");
        // isNull is true both for an absent key and for JSON null, and either case maps to Java
        // null.
        String uvt = config.isNull("uvt") ? null : config.getString("uvt");
        // Boxed so that absence can be told apart from zero; absent flags fall back to the
        // context's value.
        Long configFlags =
                config.has("configFlags") ? config.getLong("configFlags") : null;
        String databaseId =
                config.has("databaseId") ? config.getString("databaseId") : null;
        String realTimeId =
                config.has("realTimeId") ? config.getString("realTimeId") : null;
        String sessionKey = config.getString("sessionKey");
        String pageInstanceKey = config.getString("pageInstanceKey");
        boolean sseAvailable = config.getBoolean("isSseAvailable");
        JSONArray exceptions =
                config.has("exceptionRules") ? config.getJSONArray("exceptionRules") : null;
        TargetRule[] exceptionRules =
                exceptions != null ? TargetRule.fromJsonArray(exceptions) : new TargetRule[0];
        return new SessionConfig(permitted, sessionNumber, csaNumber, databaseId, realTimeId,
                sessionKey, pageInstanceKey, uvt, licenceId,
                configFlags != null ? configFlags : sessionContext.getConfigFlags(),
                sseAvailable, exceptionRules);
    }

    /**
     * Returns null for null input, for a string starting with "{", for a body with no config
     * wrapper, and for more than six fields.
     */
    static SessionConfig parseLegacy(String config, SessionContext sessionContext) {
        if (config == null) {
            return null;
        }
        if (!isJsonFormat(config)) {
            return null;
        }
        config = extractConfigBody(config);
        if (config == null) {
            return null;
        }
        // Field layout: 0 is the session number and 1 the csa number. 2 joins database id,
        // real-time id and session key with underscores. 3 is the licence id, 4 visitor tracking,
        // and 5 optional config flags. Example: "7;3;d_r_k;L;u" gives databaseId d, realTimeId r,
        // sessionKey k, and no flags field.
        String[] parts = config.split(";");
        if (parts.length > 6) {
            return null;
        }
        long sessionNumber = Long.parseLong(parts[0]);
        long csaNumber = Long.parseLong(parts[1]);
        String[] databaseIdRealTimeId = parts[2].split("_");
        String licenceId = parts[3];
        String uniqueVisitorTracking = parts[4];
        // Without a sixth field the built-in default applies, unless the context holds non-zero
        // flags, which then take precedence.
        long configFlags = parts.length >= 6 ?
                Long.parseLong(parts[5]) : 2129225432863L;
        if (!(parts.length >= 6) && sessionContext.getConfigFlags() != 0) {
            configFlags = sessionContext.getConfigFlags();
        }
        // Missing pieces of the underscore triple become null, so a two-part value leaves the
        // session key null.
        String databaseId = databaseIdRealTimeId.length > 0 ? databaseIdRealTimeId[0] : null;
        String realTimeId = databaseIdRealTimeId.length > 1 ? databaseIdRealTimeId[1] : null;
        String sessionKey = databaseIdRealTimeId.length > 2 ? databaseIdRealTimeId[2] : null;
        String pageInstanceKey = "";
        // No exception rules are passed, so the varargs array is empty.
        return new SessionConfig(true, sessionNumber, csaNumber, databaseId, realTimeId,
                sessionKey, pageInstanceKey, uniqueVisitorTracking, licenceId, configFlags, false);
    }

    /**
     * Example: "<config>1;2</config>" gives "1;2". The end marker is searched from the tag's
     * length onward. Null is returned when either marker is missing or the end does not come after
     * the start.
     */
    static String extractConfigBody(String config) {
        String configTag = "<config>";
        String configEnd = "</config";
        int start = config.indexOf(configTag);
        int end = config.indexOf(configEnd, configTag.length());
        if (start != -1 && (end != -1 && end > start)) {
            return config.substring(configTag.length(), end);
        } else {
            return null;
        }
    }

    static boolean isJsonFormat(String session) {
        return !session.startsWith("{");
    }

    long getSessionNumber() {
        return sessionNumber;
    }

    long getCsaNumber() {
        return csaNumber;
    }

    @Deprecated
    String getDatabaseId() {
        return databaseId;
    }

    TargetRule[] getExceptionRules() {
        return exceptionRules.clone();
    }

    String getLicenceId() {
        return licenceId;
    }

    String getPageInstanceKey() {
        return pageInstanceKey;
    }

    String getRealTimeId() {
        return realTimeId;
    }

    String getSessionKey() {
        return sessionKey;
    }

    long getConfigFlags() {
        return configFlags;
    }

    String getUniqueVisitorTracking() {
        return uniqueVisitorTracking;
    }

    boolean isPermitted() {
        return permitted;
    }

    boolean isSseAvailable() {
        return sseAvailable;
    }

    @Override
    public String toString() {
        // Multi-line dump for logging; the exception rules and the permitted flag are not
        // included.
        return "sessionNumber=" + sessionNumber + "\n" +
                "csaNumber=" + csaNumber + "\n" +
                "databaseId=" + databaseId + "\n" +
                "realTimeId=" + realTimeId + "\n" +
                "sessionKey" + sessionKey + "\n" +
                "pageInstanceKey" + pageInstanceKey + "\n" +
                "uniqueVisitorTracking=" + uniqueVisitorTracking + "\n" +
                "licenceId=" + licenceId + "\n" +
                "configFlags=" + configFlags + "\n" +
                "isSseAvailable=" + sseAvailable + "\n";
    }
}
