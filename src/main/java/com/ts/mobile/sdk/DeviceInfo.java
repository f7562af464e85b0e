/*
 * Read-only view of one registered device: its IDs, name, model and OS, its registration, bind and
 * last-access times, last-access place, status, push support, use count and groups.
 */
package com.ts.mobile.sdk;

import android.location.Location;

import java.util.Calendar;
import java.util.List;

public interface DeviceInfo {
    String __norteraInterfaceName = "DeviceInfo";

    Calendar getLastAccess();

    Location getLastAccessLocation();

    LocationAttributes getLastAccessLocationAttributes();

    Calendar getLastBind();

    String getModel();

    String getName();

    String getOsType();

    String getOsVersion();

    /**
     * The return type is boxed, so null is possible and must be handled before unboxing.
     */
    Boolean getPushSupported();

    Calendar getRegistered();

    DeviceStatus getStatus();

    Integer getUseCount();

    List<DeviceGroup> getGroups();

    Boolean getIsCurrent();

    String getDeviceId();

    String getDeviceHwId();
}
