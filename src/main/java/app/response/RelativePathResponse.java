package app.response;

import app.log2.Logger;

import com.evdedex.api.response.model.n_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the relative path and query parameters of a response.
 */
public class RelativePathResponse {
    private static final String TAG = "va0.b";

    public String relativePath;
    public n_2 queryParams;


    /**
     * Throws JSONException when "queryParams" is absent or not an object; a null response leaves
     * both fields null.
     */
    public RelativePathResponse(JSONObject jResponse) throws JSONException {
        if (jResponse != null) {
            this.relativePath = jResponse.optString("relativePath");
            this.queryParams = new n_2(jResponse.getJSONObject("queryParams"));
            // The debug line prints the query parameter fields a and b as they stand.
            Logger.debug(TAG, "RELATIVE_PATH:" + relativePath + " TEMP_URL:" + queryParams.a + " EXPIRE_TIME:" + queryParams.b);
        }

    }
}
