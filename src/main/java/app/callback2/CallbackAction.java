/*
 * Base type for callback actions sent as JSON, together with the parser that turns a JSON array
 * into them. Each array entry becomes a timer action if it has a callback time key, and a content
 * action otherwise. A container with no actions key gets the shared empty list.
 */
package app.callback2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains the information for a callback action
 */
public class CallbackAction {
    protected CallbackAction() {
    }

    /**
     * Shared read-only empty list, so callers without actions get a list they cannot change
     * instead of null.
     */
    public static final List<CallbackAction> EMPTY_ACTIONS;
    static {
        EMPTY_ACTIONS = Collections.unmodifiableList(
                new ArrayList<CallbackAction>(0));
    }

    ///////////
    // Parsing
    ///////////

    public static List<CallbackAction> parseActionsOrEmpty(JSONObject callActionContainer) throws JSONException {
        return callActionContainer.has("actions") ? parseActions(callActionContainer.getJSONArray("actions")) : EMPTY_ACTIONS;
    }

    public static List<CallbackAction> parseActions(JSONArray jsonArray) throws
            JSONException {
        ArrayList<CallbackAction> actions = new ArrayList<CallbackAction>();
        for (int index = 0, length = jsonArray.length(); index < length;
             index++) {
            JSONObject actionJson = jsonArray.getJSONObject(index);
            // The callback time key alone picks the subtype; any other object must carry the
            // content action's required keys, or a JSONException stops the whole parse.
            if (actionJson.has("csaCallbackTime")) {
                actions.add(CallbackTimerAction.parse(actionJson));
            } else {
                actions.add(ContentAction.parse(actionJson));
            }
        }

        return actions;
    }
}
