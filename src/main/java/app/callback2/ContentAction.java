/*
 * Content action parsed from one JSON object. It reads identifiers, content, an element selector,
 * an edit action and a list of attributes, and it keeps the selector and the action that
 * CallbackKey uses to find a handler. Optional keys are checked with has() and become null when
 * absent. Every other key is read with a throwing getter, so one missing required key stops
 * parsing with a JSONException.
 */
package app.callback2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixmefen.android.dependencies.ContentEditAction;
import com.ixmefen.android.dependencies.ContentType;
import com.ixmefen.android.dependencies.ElementSelectorType;

/**
 * Contains the information for a Content Action
 */
public class ContentAction extends CallbackAction {

    public static ContentAction parse(JSONObject action) throws JSONException {

        // The three identifiers are optional: has() guards each one, so an absent key gives null
        // instead of an exception.
        String ruleUUID = action.has("ruleID") ? action.getString("ruleID") : null;
        String actionUUID = action.has("actionID") ? action.getString("actionID") : null;
        String contentUUID = action.has("contentID") ? action.getString("contentID") : null;

        ContentType contentType = ContentType.valueOf(action.getString("replacementContentType"));
        String content = action.getString("content");
        String replacementURL = action.has("replacementurl") ? action.getString("replacementurl") : null;

        // The action arrives as an integer code and is mapped through ContentEditAction.from.
        ContentEditAction actionType = ContentEditAction.from(action.getInt("csaAction"));

        String idTypeStr = action.getString("idType");
        // A FIXED_PAGE_LOCATION id type skips valueOf and leaves the selector type null; any other
        // string must name a selector type.
        ElementSelectorType idType = idTypeStr != null && !"FIXED_PAGE_LOCATION".equals(idTypeStr) ? ElementSelectorType.valueOf(idTypeStr) : null;
        String idValue = action.getString("idValue");
        String customId = action.has("customID") ? action.getString("customID") : null;

        long csaNumber = action.getLong("csaNumber");
        String sessionKey = action.getString("contentKey");

        // The attributes array is required even when it is empty, and each entry needs a type, a
        // value and a regex flag, or parsing fails.
        JSONArray attributesArr = action.getJSONArray("attributesArray");
        List<ActionAttribute> attributes = new ArrayList<ActionAttribute>();
        for (int attrIndex = 0, attrLength = attributesArr.length();
             attrIndex < attrLength; attrIndex++) {
            JSONObject attrJson = attributesArr.getJSONObject(attrIndex);
            attributes.add(ActionAttribute.create(
                    attrJson.getString("attributeType"),
                    attrJson.getString("attributeValue"),
                    attrJson.getBoolean("attributeIsRegEx")
            ));
        }
        // Wrapped read-only so that code holding this action cannot change its attribute list.
        attributes = Collections.unmodifiableList(attributes);

        return new ContentAction(sessionKey, csaNumber, ruleUUID, actionUUID,
                contentUUID, customId, idType, idValue,
                actionType, contentType, content, replacementURL, attributes);
    }

    ContentAction(String sessionKey, long csaNumber,
                  String ruleUUID, String actionUUID, String contentUUID, String customId,
                  ElementSelectorType idType, String idValue,
                  ContentEditAction actionType, ContentType contentType, String content,
                  String replacementURL, List<ActionAttribute>
                          attributes) {
        this.sessionKey = sessionKey;
        this.csaNumber = csaNumber;
        this.ruleUUID = ruleUUID;
        this.actionUUID = actionUUID;
        this.contentUUID = contentUUID;
        this.idType = idType;
        this.idValue = idValue;
        this.actionType = actionType;
        this.attributes = attributes;
    }

    ////////////
    // Overrides
    ////////////
    @Override
    public String toString() {
        // Prints only the session key, the number and the identifiers, not the content.
        return "sessionKey=" + sessionKey +
                "; csaNumber=" + csaNumber +
                "; ruleUUID=" + ruleUUID +
                "; actionUUID=" + actionUUID +
                "; contentUUID=" + contentUUID;
    }

    ///////////////
    // Getters
    ///////////////

    public ContentEditAction getActionType() {
        // CallbackKey reads this together with the id type and the id value to build the lookup
        // key.
        return actionType;
    }

    public String getIdValue() {
        return idValue;
    }

    public ElementSelectorType getIdType() {
        return idType;
    }

    ///////////////
    // Data members
    ///////////////


    private final String sessionKey;
    private final long csaNumber;
    private final String ruleUUID;
    private final String actionUUID;
    private final String contentUUID;

    /**
     * Null when the source type was FIXED_PAGE_LOCATION; CallbackKey compares it as it is.
     */
    private final ElementSelectorType idType;
    private final String idValue;

    private final ContentEditAction actionType;
    private final List<ActionAttribute> attributes;
}
