package app.payload;

import org.json.JSONException;
import org.json.JSONObject;

/** A secure form submission message: the form's URL and its token. */
public class FormInfo implements Payload {
    private final String formUrl;
    private final String formToken;

    public FormInfo(String formUrl, String formToken) {
        this.formUrl = formUrl;
        this.formToken = formToken;
    }

    @Override
    public Object toMessage() throws JSONException {
        return new JSONObject().put("formUrl", formUrl).put("formToken", formToken);
    }
}
