/*
 * Operations a device-management session offers to its UI. They act on a chosen ManagedDevice
 * (identify, remove, rename), remove the current device, refresh the device list, or finish the
 * session. Every call except finishSession and getUiContext returns a Promise that resolves with a
 * Boolean or rejects with an AuthenticationError.
 */
package com.ts.mobile.sdk;

import promise.Promise;

import java.util.Map;

public interface DeviceManagementSessionServices {
    String __norteraInterfaceName = "DeviceManagementSessionServices";

    void finishSession();

    UIContext getUiContext();

    Promise<Boolean, AuthenticationError> identifyDevice(ManagedDevice managedDevice, Map<String, Object> params);

    Promise<Boolean, AuthenticationError> removeCurrentDeviceAndFinishSession(Map<String, Object> params);

    Promise<Boolean, AuthenticationError> removeDevice(ManagedDevice managedDevice, Map<String, Object> params);

    Promise<Boolean, AuthenticationError> renameDevice(ManagedDevice managedDevice, String newName, Map<String, Object> params);

    Promise<Boolean, AuthenticationError> requestRefreshDevices();
}
