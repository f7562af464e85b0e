/*
 * Mobile-approve input that requests polling. Both factories delegate to
 * MobileApproveInputRequestPollingImpl, one with a timeout and one without.
 */
package com.ts.mobile.sdk;

import ixlebex.MobileApproveInputRequestPollingImpl;

public abstract class MobileApproveInputRequestPolling extends MobileApproveInput {
    public static String __norteraInterfaceName = "MobileApproveInputRequestPolling";
    /**
     * Stays null unless a timeout is supplied; the no-argument factory takes none.
     */
    private Integer mPollingTimeout;

    /**
     * The timeout is stored as an Integer with no range or null check anywhere in this class.
     */
    public static MobileApproveInputRequestPolling createRequestLongPollingInput(Integer pollingTimeout) {
        return MobileApproveInputRequestPollingImpl.withTimeout(pollingTimeout);
    }

    public static MobileApproveInputRequestPolling createRequestPollingInput() {
        return MobileApproveInputRequestPollingImpl.create();
    }

    public Integer getPollingTimeout() {
        return this.mPollingTimeout;
    }

    public void setPollingTimeout(Integer pollingTimeout) {
        this.mPollingTimeout = pollingTimeout;
    }
}
