/*
 * Read-only view of one mobile approval: its ID, title, details, source, origin app and device,
 * custom JSON parameters, location, status, and creation, expiry and finish times.
 */
package com.ts.mobile.sdk;

import android.location.Location;

import java.util.Calendar;

import org.json.JSONObject;

public interface MobileApproval {
    String __norteraInterfaceName = "MobileApproval";

    String getApprovalId();

    Calendar getCreationTime();

    JSONObject getCustomParams();

    String getDetails();

    Calendar getExpiresAt();

    Calendar getFinishTime();

    Location getLocation();

    String getOriginAppId();

    TargetDeviceDetails getOriginDevice();

    String getSource();

    MobileApprovalStatus getStatus();

    String getTitle();

    Boolean isExpired();
}
