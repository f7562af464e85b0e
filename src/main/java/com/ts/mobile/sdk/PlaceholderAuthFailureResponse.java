/*
 * Failure form of a placeholder input response: the error, the expired, locked and registered
 * flags, and a registration status. Every field has its own setter, and none checks the others, so
 * any combination can be stored.
 */
package com.ts.mobile.sdk;

public abstract class PlaceholderAuthFailureResponse extends PlaceholderInputResponse {
    public static String __norteraInterfaceName = "PlaceholderAuthFailureResponse";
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
