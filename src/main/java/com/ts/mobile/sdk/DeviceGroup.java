package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyDeviceGroup), which implements it.
 */
public interface DeviceGroup {

    String getId();

    String getName();
}
