/*
 * Builds header maps for API requests and pulls a SAML value out of a response body. Each static
 * builder returns a new mutable HashMap whose spname entry is either common-api or auth, so
 * callers may add entries freely.
 */
package app.connection2;

import android.text.TextUtils;

import app.account.support.Logger;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaders {

    public static Map<String, String> commonApiHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("spname", "common-api");
        return headers;
    }

    public static Map<String, String> authHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("spname", "auth");
        return headers;
    }

    public static Map<String, String> deviceAuthHeaders(String deviceId, String authModality) {
        Map<String, String> headers = new HashMap<>();
        headers.put("spname", "auth");
        headers.put("deviceIdentifier", deviceId);
        // modalityType is added only when authModality is non-empty; deviceId is put as given,
        // even if it is null.
        if (!TextUtils.isEmpty(authModality)) {
            headers.put("modalityType", authModality);
        }
        return headers;
    }

    public static Map<String, String> jsonAuthHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("spname", "auth");
        headers.put("content-type", "application/json");
        return headers;
    }

    // Returns the first quoted value after "SAMLResponse", or an empty string.
    public String extractSamlValue(String response) {
        String samlValue = "";
        try {
            if (response != null && response.contains("SAMLResponse")) {
                String substring = response.substring(response.indexOf("SAMLResponse"), response.length());
                if (substring.contains("value")) {
                    // Splits on double quotes and takes the third piece: for SAMLResponse"
                    // value="abc" the pieces are SAMLResponse, value= and abc, giving abc.
                    String stringArray[] = substring.split("\"");
                    if (stringArray.length > 2)
                        samlValue = stringArray[2];
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return samlValue;
    }
}
