/*
 * Helpers for subclasses that read typed values from org.json objects. Instead of throwing, they
 * fall back to false, 0, "" or null, and they round doubles to four decimal places.
 */
package app.invest;

import org.json.JSONObject;

public class JsonFieldReader {
    protected boolean getBoolean(JSONObject json, String fieldName) {
        return json.optBoolean(fieldName, false);
    }

    /**
     * Example: 1.234567 times 10000 is 12345.67, which rounds to 12346 and gives 1.2346; a missing
     * field gives 0.
     */
    protected double getRoundedDouble(JSONObject object, String name) {
        double value = object.optDouble(name, 0);
        return (double) Math.round(value * 10000) / 10000;
    }

    /**
     * Returns null when the field is absent, empty, "undefined" or "null"; otherwise it rounds the
     * value the same way as getRoundedDouble.
     */
    protected Double getRoundedDoubleOrNull(JSONObject object, String name) {
        double value = 0d;
        String stringValue = getString(object, name);
        if (!stringValue.equals("")) {
            value = Double.valueOf(object.optDouble(name, 0) * 10000);
            return (double) Math.round(value) / 10000;
        }
        return null;
    }

    /**
     * Removes thousands separators before parsing, so "1,234.56789" becomes 1234.5679. Missing or
     * unparsable text returns 0.
     */
    protected double parseFormattedDouble(JSONObject object, String name) {
        String value = object.optString(name);
        value = value.replace(",", "");
        long rounded;
        try {
            rounded = Math.round(Double.parseDouble(value) * 10000);
        } catch (Exception e) {
            return 0;
        }
        return rounded / 10000.0;
    }

    protected int getInt(JSONObject json, String fieldName) {
        return json.optInt(fieldName, 0);
    }

    // the texts "undefined" and "null" are read as empty
    protected String getString(JSONObject json, String key) {
        String value = json.optString(key, "");
        return (value.equals("undefined") || value.equals("null")) ? "" : value;
    }
}
