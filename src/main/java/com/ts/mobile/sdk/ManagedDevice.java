package com.ts.mobile.sdk;

import java.util.LinkedList;
import java.util.List;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyManagedDevice), which implements it.
 */
public interface ManagedDevice {

    List<DeviceManagementAction> getAvailableActions();

    DeviceInfo getInfo();
}
