package action;

import actions.Action;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An action that is sorted ahead of the others of its element.
 */
public abstract class PriorityAction extends Action {
    protected PriorityAction(JSONObject json) throws JSONException {
        super(json);
    }
}
