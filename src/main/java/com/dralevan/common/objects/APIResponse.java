package com.dralevan.common.objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Base of the older service replies (BankingConnection): the operation status ("opstatus", 0 on
 * success), the status code, the error message and outages. getError() is null when the call
 * succeeded; no connection, an expired session or a failed operation each give an APIError.
 */
public class APIResponse {

    private int opStatus = -1;
    private String statusCode = "";
    private String message = "";
    private APIError error = null;
    private final ArrayList<APIOutage> outages = new ArrayList<>();

    public APIResponse() {
        setError(APIError.genericError());
    }

    public APIResponse(NullCheckingJSONObject json) {
        if (json == null) {
            setError(APIError.genericError());
            return;
        }
        if (!json.isNetWorkAvailable()) {
            setError(APIError.networkError());
            return;
        }
        if (json.getSessionExpiredStatus()) {
            setError(APIError.sessionError());
            return;
        }

        opStatus = json.getInt("opstatus");
        statusCode = json.getString("statusCode");
        message = json.getString("errmsg");
        String errorCode = json.getString("errorCodes");

        // The older protocol's errors name no field, which the error dialogs show as the title: they are titled
        // "Error", as ApiResponse titles the newer protocol's.
        if (opStatus != 0) {
            setError(new APIError(String.valueOf(opStatus), message, "Error", false, true));
        } else if (!errorCode.isEmpty()) {
            setError(new APIError(errorCode, json.getString("errorMsg"), "Error", false, true));
        }

        JSONArray outageArray = json.optJSONArray("outage");
        if (outageArray != null) {
            for (int i = 0; i < outageArray.length(); i++) {
                try {
                    JSONObject outage = outageArray.getJSONObject(i);
                    outages.add(new APIOutage(outage.optString("name"), outage.optString("startTime"),
                            outage.optString("endTime")));
                } catch (JSONException ignored) {
                    // an entry that is no object names no outage
                }
            }
        }
    }

    public int getOPStatus() {
        return opStatus;
    }

    public void setOPStatus(int opStatus) {
        this.opStatus = opStatus;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public APIError getError() {
        return error;
    }

    public void setError(APIError error) {
        this.error = error;
    }

    /** The outage of that name (any case), or null. */
    public APIOutage getOutage(String name) {
        for (APIOutage outage : outages) {
            if (outage.getName().equalsIgnoreCase(name)) {
                return outage;
            }
        }
        return null;
    }
}
