package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyVersionInfo), which implements it.
 */
public interface VersionInfo {

    Integer getApiLevel();

    String getPlatformName();

    String getSdkVersion();

    String getNorteraVersion();
}
