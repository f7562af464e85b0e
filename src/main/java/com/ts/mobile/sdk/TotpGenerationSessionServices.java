package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyTotpGenerationSessionServices), which implements it.
 */
public interface TotpGenerationSessionServices {

    void finishSession();

    UIContext getUiContext();

    void startCodeGeneration();
}
