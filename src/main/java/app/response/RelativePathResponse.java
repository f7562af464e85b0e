/*
 * Parses a relative path and its query parameters from a JSON response and logs both at debug
 * level.
 */
package app.response;

import app.log2.Logger;

import com.evdedex.api.response.model.QueryParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RelativePathResponse {
    private static final String TAG = "va0.b";

    public String relativePath;
    public QueryParams queryParams;


    public RelativePathResponse(JSONObject jResponse) throws JSONException {
        if (jResponse != null) {
            this.relativePath = jResponse.optString("relativePath");
            // getJSONObject throws JSONException when queryParams is absent, while a missing
            // relativePath becomes an empty string; a null input leaves both fields null.
            this.queryParams = new QueryParams(jResponse.getJSONObject("queryParams"));
            // The debug line prints the temporary URL's expiry parameter.
            Logger.debug(TAG, "RELATIVE_PATH:" + relativePath + " EXPIRE_TIME:" + queryParams.get("temp_url_expires"));
        }

    }
}
