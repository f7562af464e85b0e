/*
 * Message element carrying text and its style, parsed from JSON and dispatched to the visitor's
 * text handler; the parent constructor reads its own fields first.
 */
package app.message.element;

import app.model.action.TooltipElement;
import app.model.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class TextElement extends TooltipElement {

    private String text;
    private TextStyle style;

    public TextElement(JSONObject elementJsonObj) throws JSONException {
        super(elementJsonObj);
        // "text" is required; getString throws JSONException when it is absent.
        text = elementJsonObj.getString("text");
        JSONObject styleJsonObj = elementJsonObj.optJSONObject("style");
        // A missing "style" object still produces a TextStyle holding defaults, so getStyle never
        // returns null.
        style = new TextStyle(styleJsonObj);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visitText(this);
    }

    public TextStyle getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }
    

    @Override
    public String toString() {
        String string = TextElement.class.getSimpleName() + " - " + text + "\n";
        return string + "";
    }
}
