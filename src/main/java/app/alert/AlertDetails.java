/*
 * Reads one alert's message text, its numeric type and an email-only flag from a JSON object; the
 * values are fixed once built.
 */
package app.alert;

import org.json.JSONObject;

public class AlertDetails {
    private String message;
    private int alertType;
    private boolean emailOnly;

    /**
     * The message comes from the "alert" key. Missing keys fall back to the org.json defaults of
     * empty text, 0 and false.
     */
    public AlertDetails(JSONObject jsonObj) {
        this.setMessage(jsonObj.optString("alert"));
        this.setAlertType(jsonObj.optInt("alertType"));
        this.setEmailOnly(jsonObj.optBoolean("emailOnly"));
    }

    private void setMessage(String message) {
        this.message = message;
    }

    private void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    private void setEmailOnly(boolean emailOnly) {
        this.emailOnly = emailOnly;
    }

    public String getMessage() {
        return this.message;
    }

    public int getAlertType() {
        return this.alertType;
    }

    public boolean isEmailOnly() {
        return this.emailOnly;
    }
}
