/*
 * Message element for a button: parses a title and an optional style from JSON and dispatches to
 * the visitor's button handler. The parent constructor parses the shared JSON fields before this
 * one reads its own.
 */
package app.message.element;

import app.model.action.ActionableElement;
import app.model.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonElement extends ActionableElement {

    private String title;
    private TextStyle style;

    public ButtonElement() {
        // Passes the fixed string "button" to the parent; title and style stay null with this
        // constructor.
        super("button");
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visitButton(this);
    }

    public TextStyle getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        String string = ButtonElement.class.getSimpleName() + " - " + title + "\n";
        return string + "";
    }
    
    public ButtonElement(JSONObject jsonObj) throws JSONException {
        super(jsonObj);
        // Casting the result of get means a missing "title" throws JSONException and a non-string
        // value throws ClassCastException.
        title = ((String) jsonObj.get("title"));
        JSONObject styleJsonObj = jsonObj.optJSONObject("style");
        // A missing or non-object "style" yields null, which TextStyle turns into default styling,
        // so style is never null here.
        style = new TextStyle(styleJsonObj);
    }

}
