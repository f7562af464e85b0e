package ixlebex;

import com.ts.mobile.sdk.TicketWaitInputPollRequest;

/**
 * Poll request with no fields set; the timeout is applied by its callers.
 */
public class TicketWaitInputPollRequestImpl extends TicketWaitInputPollRequest {

    /**
     * Creates an instance of {@link TicketWaitInputPollRequest}.
     */
    public TicketWaitInputPollRequestImpl() {

    }

}
