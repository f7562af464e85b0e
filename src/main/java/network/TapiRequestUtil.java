/*
 * Builds the common request parameters from InvestState options data and serializes parameter maps
 * to JSON strings. buildParams creates a fresh map on each call, and the default variants include
 * the mId entry. toJsonWithDefaults merges these defaults into a request's own map before
 * serializing it with toJson.
 */
package network;

import app.invest.InvestState;
import app.account.support.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TapiRequestUtil {

    public static Map<String, Object> getDefaultParams() {
        return buildParams(true);
    }

    /**
     * The first three entries are constant. mId (only when includeMid is set) and authTkn are
     * added only when the options data holds a non-null value, so a missing token omits the key
     * instead of sending null.
     */
    public static Map<String, Object> buildParams(boolean includeMid) {
        InvestState investState = InvestState.getInstance();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", "2");
        paramMap.put("appId", "APP_ID_PLACEHOLDER");
        paramMap.put("uniqueID", "UNIQUE_ID_PLACEHOLDER");
        if (includeMid && investState.getOptionsData().getCode() != null) {
            paramMap.put("mId", investState.getOptionsData().getCode());
        }
        if (investState.getOptionsData().getAccessToken() != null) {
            paramMap.put("authTkn", investState.getOptionsData().getAccessToken());
        }

        return paramMap;
    }

    public static String getDefaultParamsJson() {
        return buildParamsJson(true);
    }

    /**
     * Returns null, not "{}", for a null or empty map. Values that are Lists become JSON arrays;
     * other values are put as they are.
     */
    public static String toJson(Map<String, Object> paramMap) {
        String jsonString = null;
        if (paramMap != null && !paramMap.isEmpty()) {
            JSONObject jsonParams = new JSONObject();
            try {
                for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                    if (entry.getValue() instanceof List<?>) {
                        List<?> list = (List<?>) entry.getValue();
                        // Each list entry receives its own array holding only that list's values.
                        JSONArray jsArray = new JSONArray();
                        if (list != null && list.size() != 0) {
                            // List elements must be Strings: each is cast as it is read, and a
                            // ClassCastException is not caught here.
                            for (String value : (List<String>) list) {
                                jsArray.put(value);
                            }
                        }
                        jsonParams.put(entry.getKey(), jsArray);
                    } else {
                        jsonParams.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException ex) {
                // On a JSONException the finally block still serializes the entries added so far,
                // so a partial object is returned.
                Logger.log("TapiRequestUtil", ex.getMessage());
            } finally { jsonString = jsonParams.toString(); }
        }

        return jsonString;
    }

    public static String buildParamsJson(boolean includeMid) {
        Map<String, Object> paramMap = buildParams(includeMid);
        return toJson(paramMap);
    }

    /**
     * The defaults are put into the map returned by getParams and override keys of the same name,
     * so a request's own "type" value ends up as "2". Returns null when the request or its params
     * are null.
     */
    public static String toJsonWithDefaults(PositionRequest positionRequest) {
        String jsonString = null;
        if (positionRequest != null && positionRequest.getParams() != null) {
            Map<String, Object> paramMap = positionRequest.getParams();
            paramMap.putAll(getDefaultParams());
            jsonString = toJson(paramMap);
        }
        return jsonString;
    }
}
