package app.body;

import org.json.JSONArray;

/**
 * an implementation of RequestBody2 for json array data
 * use this if you are sending a json array
 *
 */
public class JsonArrayRequestBody extends JsonRequestBody {

    private JSONArray array;

    public JsonArrayRequestBody(JSONArray array) {
        this.array = array;
    }

    /**
     * A null array yields an empty string rather than the text null.
     */
    @Override
    public String get() {
        return (array != null) ? array.toString() : "";
    }

    @Override
    public String getContentType() {
        return "application/json";
    }
}
