/*
 * Supplies ticket wait inputs as poll requests: both factories return a
 * TicketWaitInputPollRequestImpl, and withTimeout also sets its polling timeout.
 */
package ixlebex;

import com.ts.mobile.sdk.TicketWaitInput;
import com.ts.mobile.sdk.TicketWaitInputPollRequest;

public class TicketWaitInputImpl extends TicketWaitInput {
    /**
     * Creates an instance of {@link TicketWaitInput}.
     */

    public static TicketWaitInput create() {
        return new TicketWaitInputPollRequestImpl();
    }


    public static TicketWaitInput withTimeout(Integer timeout) {
        TicketWaitInputPollRequest result = new TicketWaitInputPollRequestImpl();
        result.setPollingTimeout(timeout);
        return result;
    }
}
