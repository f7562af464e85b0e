package com.ts.mobile.sdk;

import java.util.LinkedList;
import java.util.List;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyManagedMobileApproval), which implements it.
 */
public interface ManagedMobileApproval {

    MobileApproval getApproval();

    List<MobileApprovalAction> getAvailableActions();
}
