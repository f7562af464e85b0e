/*
 * Maps JSON objects to UI element instances by their type string and detects containers that have
 * no child elements. Both methods read the type field first. parseElement returns null for an
 * unknown type or a JSON error, and isEmptyContainer returns false for any JSON error.
 */
package parser;

import app.layout.elements.PaddingContainer;
import app.layout.elements.ReplyGrid;
import app.layout.elements.VerticalContainer;
import app.log2.Logger;
import app.message.element.ButtonElement;
import app.message.element.ImageElement;
import app.message.element.LocationElement;
import app.message.element.TextElement;
import app.model.action.TooltipElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for parser json into ui elements
 */
public class ElementParser {

    public static final String TAG = "b";

    /**
     * Checks whether the jsonObject is a container without elements
     *
     * @param jsonObject a json object representing a container (Vertical / Horizontal)
     * @return <code>true</code> if the json object represent empty container.
     */
    public static boolean isEmptyContainer(final JSONObject jsonObject) {
        // Only vertical and horizontal types are checked; any other type, or a container with at
        // least one element, returns false. A container without an elements array throws, is
        // logged and also returns false.
        try {
            String elementType = jsonObject.getString("type");
            if ("vertical".equals(elementType) || "horizontal".equals(elementType)) {
                final JSONArray elements = jsonObject.getJSONArray("elements");
                if (elements.length() == 0) {
                    return true;
                }
            }
        } catch (JSONException e) {
            Logger.warnWithThrowable(TAG, "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: " + jsonObject, e);
        }

        return false;
    }

    /**
     * Returns a new element for the object's type; callers get null both for unsupported types and
     * for malformed JSON, and only the latter is logged.
     */
    public static TooltipElement parseElement(JSONObject jsonObject) {
        try {
            String elementType = jsonObject.getString("type");
            switch (elementType) {
                case "vertical":
                    return new VerticalContainer(jsonObject);
                // horizontal builds the same container class as vertical.
                case "horizontal":
                    return new VerticalContainer(jsonObject);
                case "text":
                    return new TextElement(jsonObject);
                case "button":
                    return new ButtonElement(jsonObject);
                case "image":
                    return new ImageElement(jsonObject);
                case "map":
                    return new LocationElement(jsonObject);
                case "carousel":
                    return new PaddingContainer(jsonObject);
                case "quickReplies":
                    return new ReplyGrid(jsonObject);
                default:
                    return null;
            }
        } catch (JSONException e) {
            Logger.warnWithThrowable(TAG, "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: " + jsonObject, e);
            return null;
        }
    }
}
