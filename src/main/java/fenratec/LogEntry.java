/*
 * Holds one log record's fields and builds a JSON object from them for LogDispatcher, which fills
 * in a missing account id and uses the integration-version flag to decide whether to queue the
 * entry or send it alone.
 */
package fenratec;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;

/**
 * Log entry to be sent to fenratec
 */
@SuppressWarnings("WeakerAccess")
public class LogEntry {

    public final static String TAG = "b";

    private String accountId;
    private String logLevel;
    private String context;
    private String message;
    private String namespace;
    private String time;
    private String url;
    private String integrationVersion;

    //is integration version must be uploaded to fenratec in specific cases
    private boolean integrationVersionIncluded;

    /**
     * Account id, url, time and integration version start out null and are set later, if at all.
     */
    public LogEntry(String logLevel, String context, String message, String namespace) {
        this.logLevel = logLevel;
        this.context = context;
        this.message = message;
        this.namespace = namespace;
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean isIntegrationVersionIncluded() {
        return integrationVersionIncluded;
    }

    public LogEntry setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public void setIntegrationVersionIncluded(boolean includeVersion) {
        this.integrationVersionIncluded = includeVersion;
    }

    public void setIntegrationVersion(String integrationVersion) {
        this.integrationVersion = integrationVersion;
    }

    /**
     * Despite the name, this returns a JSONObject, and org.json drops any key whose value is null,
     * so unset fields are left out.
     */
    public JSONObject toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("logLevel", logLevel);
            jsonObject.put("context", context);
            jsonObject.put("msg", message);
            jsonObject.put("namespace", namespace);
            jsonObject.put("accountId", accountId);
            jsonObject.put("url", url);
            jsonObject.put("time", time);
            // The version key is written only when the flag is set, the same flag LogDispatcher
            // checks to send the entry at once.
            if (integrationVersionIncluded) {
                jsonObject.put("integrationVersion", integrationVersion);
            }

        } catch (JSONException e) {
            Logger.debug(TAG, "toJsonObject: JSONException " + e.getMessage());
        }
        return jsonObject;
    }
}
