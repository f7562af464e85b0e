/*
 * Failure form of a FIDO2 input response that carries the AuthenticationError behind the failure
 * through a plain getter and setter.
 */
package com.ts.mobile.sdk;

public abstract class Fido2AuthenticationFailedResponse extends Fido2InputResponse {
    public static String __norteraInterfaceName = "Fido2AuthenticationFailedResponse";

    private AuthenticationError mFailureError;

    public AuthenticationError getFailureError() {
        return this.mFailureError;
    }

    public void setFailureError(AuthenticationError authenticationError) {
        this.mFailureError = authenticationError;
    }
}
