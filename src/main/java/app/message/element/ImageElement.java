/*
 * Message element holding an image URL and an optional caption parsed from JSON, dispatched to the
 * visitor's image handler.
 */
package app.message.element;

import app.model.action.ActionableElement;
import app.model.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageElement extends ActionableElement {

    private String caption;

    private String url;

    public ImageElement(JSONObject elementJsonObj) throws JSONException {
        super(elementJsonObj);
        // "url" is required: getString throws JSONException when it is absent.
        url = elementJsonObj.getString("url");
        // optString gives an empty string instead of null when "caption" is missing.
        caption = elementJsonObj.optString("caption");
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visitImage(this);
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        String string = ImageElement.class.getSimpleName() + " - Caption:" + caption + ", Url: " + url;
        return string + "";
    }

}
