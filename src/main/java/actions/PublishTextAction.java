package actions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes a text; the element's optional texts come with it.
 */
public class PublishTextAction extends Action {
    private final JSONArray optionalTexts;

    public PublishTextAction(JSONObject json, JSONArray optionalTexts) throws JSONException {
        super(json);
        this.optionalTexts = optionalTexts;
    }

    public JSONArray getOptionalTexts() {
        return optionalTexts;
    }
}
