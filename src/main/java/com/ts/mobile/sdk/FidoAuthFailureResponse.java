/*
 * Failure form of a FIDO input response that records why authentication failed: the error, the
 * expired, locked and registered flags, and a registration status. Each field has its own setter,
 * and no setter checks one field against another, so any combination can be stored.
 */
package com.ts.mobile.sdk;

public abstract class FidoAuthFailureResponse extends FidoInputResponse {
    public static String __norteraInterfaceName = "FidoAuthFailureResponse";
    /**
     * These Boolean flags are boxed and stay null until set, so a reader must tell "not set" apart
     * from false.
     */
    private Boolean mExpired;
    private AuthenticationError mFailureError;
    private Boolean mLocked;
    private Boolean mRegistered;
    private AuthenticatorRegistrationStatus mRegistrationStatus;

    public Boolean getExpired() {
        return this.mExpired;
    }

    public AuthenticationError getFailureError() {
        return this.mFailureError;
    }

    public Boolean getLocked() {
        return this.mLocked;
    }

    public Boolean getRegistered() {
        return this.mRegistered;
    }

    public AuthenticatorRegistrationStatus getRegistrationStatus() {
        return this.mRegistrationStatus;
    }

    public void setExpired(Boolean expired) {
        this.mExpired = expired;
    }

    public void setFailureError(AuthenticationError authenticationError) {
        this.mFailureError = authenticationError;
    }

    public void setLocked(Boolean locked) {
        this.mLocked = locked;
    }

    public void setRegistered(Boolean registered) {
        this.mRegistered = registered;
    }

    public void setRegistrationStatus(AuthenticatorRegistrationStatus authenticatorRegistrationStatus) {
        this.mRegistrationStatus = authenticatorRegistrationStatus;
    }
}
