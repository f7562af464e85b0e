package actions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action of a structured-content element, known by its "type".
 */
public abstract class Action {
    private final String type;

    protected Action(JSONObject json) throws JSONException {
        type = json.getString("type");
    }

    public String getType() {
        return type;
    }
}
