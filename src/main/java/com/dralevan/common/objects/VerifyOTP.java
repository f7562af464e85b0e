/*
 * Wraps an OTP verification response. The base class reads the shared fields first, then the
 * constructor copies six string values from the same JSON into fields with plain getters and
 * setters. No value is parsed or checked.
 */
package com.dralevan.common.objects;

public class VerifyOTP extends APIResponse {
    private String deviceTokenCookieRSA;
    private String mfaVerified;
    private String safeKeyImage;
    private String rememberMeToken;
    private String maskedUsername;
    private String bankApiSessionState;


    public VerifyOTP(NullCheckingJSONObject responseJSON) {
        super(responseJSON);
        // The JSON keys for this value and the safe-key image end in PvtBlock, which the field
        // names drop, so searching by field name will not find the keys.
        setDeviceTokenCookieRSA(responseJSON.getString("deviceTokenCookieRSAPvtBlock"));
        // Kept as text, so callers must compare the string themselves rather than get a boolean.
        setMfaVerified(responseJSON.getString("mfaVerified"));
        setSafeKeyImage(responseJSON.getString("safeKeyImagePvtBlock"));
        setRememberMeToken(responseJSON.getString("rememberMeToken"));
        // The key spells maskedUserName with a capital N, unlike the field.
        setMaskedUsername(responseJSON.getString("maskedUserName"));
        setBankApiSessionState(responseJSON.getString("bankApiSessionState"));


    }

    public String getDeviceTokenCookieRSA() {
        return deviceTokenCookieRSA;
    }

    public void setDeviceTokenCookieRSA(String deviceTokenCookieRSA) {
        this.deviceTokenCookieRSA = deviceTokenCookieRSA;
    }

    public String getMfaVerified() {
        return mfaVerified;
    }

    public void setMfaVerified(String mfaVerified) {
        this.mfaVerified = mfaVerified;
    }

    public String getSafeKeyImage() {
        return safeKeyImage;
    }

    public void setSafeKeyImage(String safeKeyImage) {
        this.safeKeyImage = safeKeyImage;
    }

    public String getRememberMeToken() {
        return rememberMeToken;
    }

    public void setRememberMeToken(String rememberMeToken) {
        this.rememberMeToken = rememberMeToken;
    }

    public String getMaskedUsername() {
        return maskedUsername;
    }

    public void setMaskedUsername(String maskedUsername) {
        this.maskedUsername = maskedUsername;
    }

    public String getBankApiSessionState() {
        return bankApiSessionState;
    }

    public void setBankApiSessionState(String bankApiSessionState) {
        this.bankApiSessionState = bankApiSessionState;
    }
}
