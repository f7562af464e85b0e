/*
 * Carries a placeholder authenticator's failure outcome as one AuthenticationError, stored and
 * read back as given.
 */
package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyPlaceholderAuthFailureWithServerProvidedStatusResponse), which implements it.
 */
public abstract class PlaceholderAuthFailureWithServerProvidedStatusResponse extends PlaceholderInputResponse {
    public static String __norteraInterfaceName = "PlaceholderAuthFailureWithServerProvidedStatusResponse";
    /**
     * Null until setFailureError runs; the setter accepts null too and keeps the same object, not
     * a copy.
     */
    private AuthenticationError mFailureError;

    public void setFailureError(AuthenticationError param) {
        this.mFailureError = param;
    }

    public AuthenticationError getFailureError() {
        return this.mFailureError;
    }
}
