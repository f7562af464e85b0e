package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyTSColor), which implements it.
 */
public interface TSColor {

    String getHexValue();
}
