/*
 * Holds the outcome of a request: success flag, provider, status code, message, alert flag and
 * JSON. WebService sets the raw fields, then the provider-specific init methods derive success and
 * message from the JSON. For WSOD, success only means the JSON exists; for ZECCO it comes from the
 * first entry of the "statuses" array. Both init methods keep the given JSON even when they fail.
 */
package network;

import app.invest.InvestPreferences;
import app.account.support.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebServiceResponse {

    private boolean success;
    private String provider;
    private int statusCode;
    private String message;
    /**
     * Written only by initWithZeccoJson for failed statuses, true when msgType is 2;
     * ConnectionController then skips its generic alert.
     */
    private boolean isAlert;

    private JSONObject json;

    public String getMessage() {
        return message;
    }

    public String getProvider() {
        return provider;
    }

    public JSONObject getJson() {
        return json;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void initWithWsodJson(JSONObject json) {
        try {
            // A null json marks the response as failed with the no-valid-JSON message; any
            // non-null object counts as success regardless of its content.
            this.success = json != null;
            this.json = json;
            this.message = json != null ? "Success" : "No Valid JsonObject Returned";
        } catch (Exception ex) {
            this.success = false;
            this.message = ex.getMessage();
            this.json = json;
            String logMessage = String.format("provider:%s|_isSuccess:%s|_msg:%s|_jsonResultKeys:%s", provider, success, message, json == null ? "null" : String.valueOf(json.length()));
            Logger.log("initWithWsodJson Error:", logMessage);
        }
    }

    /**
     * Expects a "statuses" array whose first object has statusCd and msg; a missing array or entry
     * throws, landing in the catch with success false and the exception's message.
     */
    public void initWithZeccoJson(JSONObject json) {
        try {
            String userInfo = json.optString("user_info");
            // optString gives "" when user_info is absent, and a value reading "null" is also
            // ignored; otherwise the value is saved to preferences and applied.
            if (!userInfo.equals("") && !json.getString("user_info").equalsIgnoreCase("null")) {
                String info = json.getString("user_info");
                InvestPreferences.getInstance().setUserInfo(info);
                InvestPreferences.getInstance().apply();
            }
            JSONArray jsonStatusArray = (JSONArray) json.opt("statuses");
            JSONObject jsonStatus = (JSONObject) (jsonStatusArray).opt(0);
            this.statusCode = jsonStatus.getInt("statusCd");
            this.message = jsonStatus.get("msg").toString();
            // Example: {"statuses":[{"statusCd":0,"msg":"OK"}]} gives success true with message
            // "OK"; a statusCd of 5 gives success false.
            this.success = statusCode == 0 ? true : false;

            if (!this.success) {
                this.isAlert = jsonStatus.getInt("msgType") == 2;
            }

            this.json = json;

        } catch (Exception ex) {
            this.success = false;
            this.message = ex.getMessage();
            this.json = json;
            String logMessage = String.format("provider:%s|_isSuccess:%s|_msg:%s|_jsonResultKeys:%s", provider, success, message, json == null ? "null": String.valueOf(json.length()));
            Logger.log("ZeccoJson Error:", logMessage);
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isAlert() {
        return isAlert;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
