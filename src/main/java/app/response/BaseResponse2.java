/*
 * Base for JSON-backed responses that reads a numeric code, defaulting to 200.
 */
package app.response;

import org.json.JSONObject;

public abstract class BaseResponse2<T> {
    public int code;


    public BaseResponse2(JSONObject jsonObject) {
        // A null object leaves code at 0.
        if (jsonObject == null) {
            return;
        }

        jsonObject.optString("kind", "resp");
        jsonObject.optString("type", "AbstractResponse");
        jsonObject.optInt("reqId", -1);

        this.code = jsonObject.optInt("code", 200);

    }
}
