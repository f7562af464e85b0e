package com.ts.mobile.sdk;

import java.util.List;

/**
 * UI authenticator session that supports Mobile Approve authenticator.
 *
 * @tsinterface
 **/
public interface UIAuthenticatorSessionMobileApprove extends UIAuthenticatorSessionTargetBased<MobileApproveInput, MobileApproveTarget> {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "UIAuthenticatorSessionMobileApprove";

    /**
     * Set create approval information for the session UI to display.
     */
    public void setCreatedApprovalInfo(List<MobileApproveTarget> createdTargets, MobileApproveOtp createdOtp);
}
