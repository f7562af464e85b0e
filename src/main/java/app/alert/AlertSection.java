/*
 * Describes one section of alert settings as read from JSON. It holds a title and description, the
 * alert type the section covers, and flags for email-only delivery and for whether adding, editing
 * and deleting are allowed. Every value is read once in the constructor and is only read
 * afterwards.
 */
package app.alert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.support.Logger;

public class AlertSection {

    private String section;
    private String description;
    private int alertType;
    private boolean emailOnly;
    private boolean canAdd;
    private boolean canEdit;
    private boolean canDelete;

    /**
     * Each opt call tolerates a missing key and gives empty text, 0 or false, so only the eligible
     * account types list can raise an exception here.
     */
    public AlertSection(JSONObject jsonObject) {
        this.setSection(jsonObject.optString("section"));
        this.setDescription(jsonObject.optString("description"));
        this.setAlertType(jsonObject.optInt("alertType"));
        this.setEmailOnly(jsonObject.optBoolean("emailOnly"));
        this.setCanAdd(jsonObject.optBoolean("canAdd"));
        this.setCanEdit(jsonObject.optBoolean("canEdit"));
        this.setCanDelete(jsonObject.optBoolean("canDelete"));
        // The has check skips the array when the key is absent. A JSONException while reading it
        // is logged, and the fields set above are kept.
        if (jsonObject.has("eligibleAccountTypes")) {
            try {
                JSONArray jsonArr = jsonObject.getJSONArray("eligibleAccountTypes");
                // The array is sized from the JSON length, so an empty list gives a zero-length
                // array and the loop does not run.
                String[] eligibleAccountTypes = new String[jsonArr.length()];
                for (int i = 0; i < jsonArr.length(); ++i) {
                    eligibleAccountTypes[i] = jsonArr.getString(i);
                }

                this.setEligibleAccountTypes(eligibleAccountTypes);
            } catch (JSONException ex) {
                Logger.error(AlertSection.class.getSimpleName(), ex);
            }
        }
    }

    private void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    private void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    private void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    private void setEmailOnly(boolean emailOnly) {
        this.emailOnly = emailOnly;
    }

    // The parsed account types are not stored.
    private void setEligibleAccountTypes(String[] account) {

    }

    private void setSection(String section) {
        this.section = section;
    }

    public int getAlertType() {
        return this.alertType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getSection() {
        return this.section;
    }

    public boolean isCanAdd() {
        return this.canAdd;
    }

    public boolean isCanDelete() {
        return this.canDelete;
    }

    public boolean isCanEdit() {
        return this.canEdit;
    }

    public boolean isEmailOnly() {
        return this.emailOnly;
    }
}
