package app.body;

import org.json.JSONObject;

/**
 * an implementation of RequestBody2 for json data
 * use this if you are sending a simple json obj
 *
 */
public class JsonObjectRequestBody extends JsonRequestBody {

    private JSONObject object;

    public JsonObjectRequestBody(JSONObject object) {
        this.object = object;
    }

    /**
     * A null object yields an empty string rather than the text null.
     */
    @Override
    public String get() {
        return (object != null) ? object.toString() : "";
    }

    @Override
    public String getContentType() {
        return "application/json";
    }
}
