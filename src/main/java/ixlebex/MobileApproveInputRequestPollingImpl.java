/*
 * Builds polling requests for mobile approval input: create leaves the timeout unset, while
 * withTimeout stores the given polling timeout as passed.
 */
package ixlebex;

import com.ts.mobile.sdk.MobileApproveInputRequestPolling;

public class MobileApproveInputRequestPollingImpl extends MobileApproveInputRequestPolling {

    public static MobileApproveInputRequestPolling create() {
        return new MobileApproveInputRequestPollingImpl();
    }

    public static MobileApproveInputRequestPolling withTimeout(Integer timeout) {
        MobileApproveInputRequestPolling result = new MobileApproveInputRequestPollingImpl();
        result.setPollingTimeout(timeout);
        return result;
    }


}
