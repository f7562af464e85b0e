/*
 * Describes a ticket waiting session: startSession and endSession bracket it, setWaitingTicket
 * pushes ticket details into it, and promiseInput returns a Promise of InputOrControlResponse
 * wrapping TicketWaitInput.
 */
package com.ts.mobile.sdk;

import promise.Promise;

import java.util.Map;

public interface UITicketWaitSession
{
    static String __norteraInterfaceName = "UITicketWaitSession";


    // void methods

    void setWaitingTicket(
            TicketWaitingInformation waitingTicket
    );

    void startSession(
            PolicyAction policyAction,
            Map<String, Object> metadata
    );

    void endSession();


    // non-void methods

    Promise<InputOrControlResponse<TicketWaitInput>, Void> promiseInput();

    
}
