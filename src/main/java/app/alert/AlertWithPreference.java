/*
 * Couples an alert's details with its delivery preference in one holder. The constructor sets both
 * references, and afterwards they can only be read.
 */
package app.alert;

public class AlertWithPreference {

    private AlertDetails alert;
    private AlertPreference preference;

    public AlertWithPreference(AlertDetails alert, AlertPreference preference) {
        this.setAlert(alert);
        this.setPreference(preference);
    }

    private void setPreference(AlertPreference alertPreference) {
        this.preference = alertPreference;
    }

    private void setAlert(AlertDetails alert) {
        this.alert = alert;
    }

    public AlertPreference getPreference() {
        return this.preference;
    }

    public AlertDetails getAlert() {
        return this.alert;
    }
}
