/*
 * An Action with no fields of its own beyond the "type" that Action reads.
 */
package actions;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkAction extends Action {
    public LinkAction(JSONObject json) throws JSONException {
        super(json);
    }
}
