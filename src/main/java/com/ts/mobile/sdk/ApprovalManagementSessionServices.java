/*
 * Services offered during an approval-management session: refreshing approvals, approving or
 * denying a ManagedMobileApproval, and ending the session. Asynchronous results come back as
 * promises that fail with AuthenticationError.
 */
package com.ts.mobile.sdk;

import promise.Promise;

import java.util.Map;

public interface ApprovalManagementSessionServices {

	/** The name of the underlying interface, used for internal operations */
	String __norteraInterfaceName = "ApprovalManagementSessionServices";

	public UIContext getUiContext();
	public void finishSession();
	public Promise<Boolean, AuthenticationError> requestRefreshApprovals();
	public Promise<AuthenticationResult, AuthenticationError> approve(ManagedMobileApproval approval, Map<String, Object> params);
	public Promise<Boolean, AuthenticationError> deny(ManagedMobileApproval approval);

}
