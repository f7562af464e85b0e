package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyMultiInputStepDescription), which implements it.
 */
public interface MultiInputStepDescription {

    java.lang.String getStepTag();
}
