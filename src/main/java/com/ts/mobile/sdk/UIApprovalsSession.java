package com.ts.mobile.sdk;

import java.util.List;
import java.util.Map;

/**
 * Interface to handle a user interface for Approvals session.
 *
 * @tsinterface
 **/
public interface UIApprovalsSession {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "UIApprovalsSession";

    /**
     * Set sessionApprovalsList property.
     * This list is a collection of {@link ManagedMobileApproval} objects which should be processed by user.
     */
    void setSessionApprovalsList(List<ManagedMobileApproval> holder);
    /**
     * Receives session services, the control action and data source.
     */
    void startSession(ApprovalManagementSessionServices sessionServices, PolicyAction control, Map<String, Object> dataSource);
    /**
     * Ends the session.
     */
    void endSession();
}
