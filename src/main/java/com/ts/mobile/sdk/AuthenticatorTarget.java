package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyAuthenticatorTarget), which implements it.
 */
public interface AuthenticatorTarget {

    String getDescription();
}
