/*
 * Message element for a map point: reads latitude and longitude as strings under "la" and "lo",
 * converts them to floats and dispatches to the visitor's location handler.
 */
package app.message.element;

import app.model.action.ActionableElement;
import app.model.visitor.ElementVisitor;
import app.util.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationElement extends ActionableElement {

    private float latitude;
    private float longitude;

    public LocationElement(JSONObject rootJsonObj) throws JSONException {
        super(rootJsonObj);
        // Both keys are required; a missing one throws JSONException before any conversion
        // happens.
        String la = rootJsonObj.getString("la");
        String lo = rootJsonObj.getString("lo");

        // Coordinates are stored as float, which keeps only about seven significant digits, so
        // 37.7749295 is held as roughly 37.77493.
        latitude = AppContextHolder.parseFloat(la, 0.0F);
        longitude = AppContextHolder.parseFloat(lo, 0.0F);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visitLocation(this);
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        String string = LocationElement.class.getSimpleName() + " - " + latitude + " : " + longitude + " \n";
        return string + "";
    }

}
