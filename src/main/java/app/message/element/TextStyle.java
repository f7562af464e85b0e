/*
 * Parses an optional style object into text formatting: bold and italic flags, text, background
 * and border colours, a corner radius and a size. Each field is read on its own, so a missing or
 * invalid value affects only that field and never fails the whole style. Colours and radius stay
 * null when absent or invalid, and size falls back to small.
 */
package app.message.element;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

public class TextStyle {

    private boolean bold = false;
    private boolean italic = false;
    private Integer textColor = null;
    private Integer backgroundColor;
    private Integer borderColor;
    private TextSize size;
    private Integer borderRadius;

    public TextStyle(JSONObject styleJsonObj) throws JSONException {
        // Defaults are applied before parsing, so a null JSON object still yields size small with
        // the flags false and the colours and radius unset.
        resetDefaults();
        if (styleJsonObj != null) {
            bold = styleJsonObj.optBoolean("bold", false);
            italic = styleJsonObj.optBoolean("italic", false);

            // Color.parseColor accepts forms such as "#FF0000" or names like "red"; an unparsable
            // string throws IllegalArgumentException, which is swallowed so the colour stays null.
            try {
                textColor = Color.parseColor(styleJsonObj.getString("color"));
            } catch (IllegalArgumentException e) {
            } catch (JSONException jex) {
            }

            try {
                backgroundColor = Color.parseColor(styleJsonObj.getString("background-color"));
            } catch (IllegalArgumentException e) {
            } catch (JSONException jex) {
            }
            
            try {
                borderColor = Color.parseColor(styleJsonObj.getString("border-color"));
            } catch (IllegalArgumentException e) {
            } catch (JSONException jex) {
            }
            
            try {
                // getInt also accepts numeric strings such as "8"; a missing or non-numeric value
                // leaves the radius null.
                borderRadius = styleJsonObj.getInt("border-radius");
            } catch (JSONException jex) {
            }
            
            try {
                // The name is lower-cased to match the enum constants, so "Large" becomes large;
                // an unknown name or a missing key falls back to small.
                size = TextSize.valueOf(styleJsonObj.getString("size").toLowerCase());
            } catch (IllegalArgumentException e) {
                size = TextSize.small;
            } catch (JSONException jex) {
              size = TextSize.small;
            }
        }
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public Integer getBorderColor() {
        return borderColor;
    }

    public Integer getBorderRadius() {
        return borderRadius;
    }

    public TextSize getSize() {
        return size;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    protected void resetDefaults() {
        bold = false;
        italic = false;
        backgroundColor = null;
        borderColor = null;
        size = TextSize.small;
        borderRadius = null;
    }

    /**
     * Constant names are lower case so that valueOf matches the lower-cased JSON string directly.
     */
    public enum TextSize {
        small, medium, large;
    }
}
