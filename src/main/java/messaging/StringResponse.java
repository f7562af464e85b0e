package messaging;

import org.json.JSONObject;

/** A plain reply of the messaging socket: a status code and a text body. */
public class StringResponse {
    public int code;
    private final String body;

    public StringResponse(JSONObject json) {
        this.code = json.optInt("code");
        this.body = json.optString("body");
    }

    public String getBody() {
        return body;
    }
}
