package com.ts.mobile.sdk;

import ixlebex.TicketWaitInputImpl;

/**
 * Represents a ticket wait input. The ticket wait could have a timeout, in this case the call will be long poll
 * otherwise it will be a normal poll.
 *
 * @tsinterface
 */
public abstract class TicketWaitInput extends InputResponseType {
    /**
     * The no-argument factory builds a normal poll; a timeout makes it a long poll.
     */
    public static String __norteraInterfaceName = "TicketWaitInput";

    /**
     * @tsinit
     */
    public static TicketWaitInput createPollRequest() { return TicketWaitInputImpl.create(); }

    /**
     * @tsinit
     */
    public static TicketWaitInput createLongPollRequest(Integer timeout) { return TicketWaitInputImpl.withTimeout(timeout); }
}
