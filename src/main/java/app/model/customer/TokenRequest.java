/*
 * Request body filled through its setters and serialized by Gson, carrying a contact token id, a
 * token type and a consent flag.
 */
package app.model.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenRequest {

    /**
     * Sent under the key "setSafeUseAlertConsent". As a primitive boolean it defaults to false, so
     * it is sent as false when its setter is not called.
     */
    @SerializedName("setSafeUseAlertConsent")
    @Expose
    private boolean safeUseAlertConsent;

    @SerializedName("contactTokenId")
    @Expose
    private String contactTokenId;

    @SerializedName("tokenType")
    @Expose
    private String tokenType;

    public TokenRequest() {
    }

    public void setContactTokenId(String contactTokenId) {
        this.contactTokenId = contactTokenId;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setSafeUseAlertConsent(boolean safeUseAlertConsent) {
        this.safeUseAlertConsent = safeUseAlertConsent;
    }

}
