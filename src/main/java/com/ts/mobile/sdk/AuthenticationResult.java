package com.ts.mobile.sdk;

import org.json.JSONObject;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyAuthenticationResult), which implements it.
 */
public interface AuthenticationResult {

    JSONObject getData();

    String getDeviceId();

    String getToken();
}
