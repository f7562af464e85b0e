package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyMobileApproveTarget), which implements it.
 */
public interface MobileApproveTarget extends AuthenticatorTarget {

    java.lang.String getDescription();

    com.ts.mobile.sdk.TargetDeviceDetails getDeviceDetails();
}
