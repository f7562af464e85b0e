package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyTotpTarget), which implements it.
 */
public interface TotpTarget extends AuthenticatorTarget {

    String getDescription();

    TargetDeviceDetails getDeviceDetails();
}
