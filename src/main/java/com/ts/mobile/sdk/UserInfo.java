package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyUserInfo), which implements it.
 */
public interface UserInfo {

    Boolean getDeviceBound();

    String getDisplayName();

    Boolean getHasLoggedIn();

    String getUserHandle();

    UserHandleType getUserHandleType();
}
