/*
 * Turns a JSON array of action objects into Action instances, choosing the class from each
 * object's type field; publishText actions also receive the optional texts array. A null array, an
 * unknown type or any JSON error yields null instead of a partial list.
 */
package parser;

import actions.Action;
import actions.LinkAction;
import actions.NavigateAction;
import actions.PublishTextAction;

import app.log2.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for parsing json into actions
 */
public class ActionParser {

    public static final String TAG = "a";

    /**
     * Parsing json array into action array.
     *
     * @param jsonActions   The json array to parse
     * @param optionalTexts The txt values array.
     * @return the actions array.
     */
    public static List<Action> parseActions(JSONArray jsonActions, JSONArray optionalTexts) {
        if (null == jsonActions) {
            Logger.warn(TAG, "parse: empty json");
            return null;
        }

        try {
            final List<Action> actionsList = new ArrayList<>();
            // An empty array returns an empty list, not null.
            for (int i = 0; i < jsonActions.length(); i++) {
                JSONObject jsonObject = jsonActions.getJSONObject(i);
                String actionType = jsonObject.getString("type");
                Action actionObject;
                switch (actionType) {
                    case "link":
                        actionObject = new LinkAction(jsonObject);
                        break;
                    case "navigate":
                        actionObject = new NavigateAction(jsonObject);
                        break;
                    case "publishText":
                        actionObject = new PublishTextAction(jsonObject, optionalTexts);
                        break;
                    // An unknown type aborts the whole parse: for types link then foo, the link
                    // already built is dropped and null is returned.
                    default:
                        return null;
                }
                actionsList.add(actionObject);
            }
            return actionsList;
        } catch (JSONException e) {
            Logger.warnWithThrowable(TAG, "parse: error parsing action. Return null", e);
            return null;
        }
    }
}
