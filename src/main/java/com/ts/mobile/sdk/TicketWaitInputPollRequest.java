package com.ts.mobile.sdk;

/**
 * Written from the SDK's script bridge proxy (JsToJavaProxyTicketWaitInputPollRequest), which implements it.
 */
public abstract class TicketWaitInputPollRequest extends TicketWaitInput {
    public static String __norteraInterfaceName = "TicketWaitInputPollRequest";
    private Integer mPollingTimeout;

    public Integer getPollingTimeout() {
        return this.mPollingTimeout;
    }

    public void setPollingTimeout(Integer timeout) {
        this.mPollingTimeout = timeout;
    }
}
