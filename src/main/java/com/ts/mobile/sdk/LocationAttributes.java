package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyLocationAttributes), which implements it.
 */
public interface LocationAttributes {

    String getCity();

    String getCountry();

    String getState();
}
