/*
 * Copies a consent's id, type and status from a JSONObject with opt reads, so missing keys give
 * org.json's defaults of 0 and an empty string. Values are read-only after construction.
 */
package app.bank.data;

import org.json.JSONObject;

public class ConsentRecord {

    private int consentId;
    private String consentType;
    private String consentStatus;

    /**
     * A null argument fails with NullPointerException at the first opt call.
     */
    public ConsentRecord(JSONObject consentRecord) {
        populateFromJson( consentRecord );
    }

    private void populateFromJson(JSONObject consentRecord) {
        setConsentId( consentRecord.optInt("consentId") );
        setConsentType( consentRecord.optString("consentType") );
        setConsentStatus( consentRecord.optString("consentStatus") );
    }

    public int getConsentId() {
        return consentId;
    }

    public String getConsentType() {
        return consentType;
    }

    public String getConsentStatus() {
        return consentStatus;
    }

    private void setConsentId(int consentId) {
        this.consentId = consentId;
    }

    private void setConsentType(String consentType) {
        this.consentType = consentType;
    }

    private void setConsentStatus(String consentStatus) {
        this.consentStatus = consentStatus;
    }
}
