/*
 * Carries an ActionEscapeRequest alongside the TOTP provisioning result it extends; the request
 * sits in one mutable field, null until setEscapeRequest is called, and the setter replaces any
 * earlier value.
 */
package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.ActionEscapeRequest;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyTotpProvisionEscapeRequest), which implements it.
 */
public abstract class TotpProvisionEscapeRequest extends TotpProvisionResult {
    public static String __norteraInterfaceName = "TotpProvisionEscapeRequest";
    private ActionEscapeRequest mEscapeRequest;

    public ActionEscapeRequest getEscapeRequest() {
        return this.mEscapeRequest;
    }

    public void setEscapeRequest(ActionEscapeRequest escapeRequest) {
        this.mEscapeRequest = escapeRequest;
    }
}
