package com.ts.mobile.sdk;

import java.util.Calendar;

/**
 * Descriptor information about a target device.
 *
 * @tsexport
 */
public interface TargetDeviceDetails {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "TargetDeviceDetails";

    /**
     * Get the target device's ID.
     *
     * @return the unique ID for the device as String
     */
    public String getDeviceId();

    /**
     * Check whether the device specified in the object is the current device (i.e. device running the SDK).
     *
     * @return a boolean value indicating whether the device specified in the object is the current device
     */
    public Boolean getIsCurrent();

    /**
     * Get the OS type of the target device.
     *
     * @return the OS type for the device
     */
    public String getOsType();

    /**
     * Get the OS version of the target device.
     *
     * @return the OS version
     */
    public String getOsVersion();

    /**
     * Get the device alias.
     *
     * @return the device alias as String
     */
    public String getAlias();

    /**
     * Get the model of the target device.
     *
     * @return the model of the device
     */
    public String getModel();

    /**
     * Get the date and time that the device was last accessed.
     *
     * @return the date and time that the device was last accessed
     */
    public Calendar getLastAccessed();

    /**
     * Return a human-readable description of the device.
     *
     * @return the device description
     */
    public String describe();
}
