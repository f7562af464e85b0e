/*
 * An Action that keeps only the JSON "type"; if "type" is missing, getString throws JSONException.
 */
package actions;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigateAction extends Action {
    public NavigateAction(JSONObject json) throws JSONException {
        super(json);
    }
}
