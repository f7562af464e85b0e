package com.ts.mobile.sdk;

import java.util.List;
import java.util.Map;

/**
 * Interface to handle a user interface for Device Management session.
 *
 * @tsinterface
 **/
public interface UIDeviceManagementSession {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "UIDeviceManagementSession";

    /**
     * Set sessionDevicesList property.
     * This list is a collection of {@link ManagedDevice} objects which should be processed by user.
     */
    public void setSessionDevicesList(List<ManagedDevice> devices);

    /**
     * Receives device management services, the control action and data source.
     */
    public void startSession(DeviceManagementSessionServices sessionServices, PolicyAction control, Map<String, Object> dataSource);

    /**
     * Ends the session.
     */
    public void endSession();
}
