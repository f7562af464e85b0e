/*
 * Pairs an alert type number with a delivery preference string, either read from JSON or given
 * directly; neither value can change afterwards.
 */
package app.alert;

import org.json.JSONObject;

public class AlertPreference {

    private int alertType;
    private String deliveryPreference;

    /**
     * An absent key yields 0 for the type and empty text for the delivery preference, following
     * org.json's opt methods.
     */
    public AlertPreference(JSONObject jsonObject) {
        this.setAlertType(jsonObject.optInt("alertType"));
        this.setDeliveryPreference(jsonObject.optString("deliveryPreference"));
    }

    private void setDeliveryPreference(String deliveryPreference) {
        this.deliveryPreference = deliveryPreference;
    }

    private void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public String getDeliveryPreference() {
        return this.deliveryPreference;
    }

    public int getAlertType() {
        return this.alertType;
    }

    public AlertPreference(int alertType, String deliveryPreference) {
        this.alertType = alertType;
        this.deliveryPreference = deliveryPreference;
    }
}
