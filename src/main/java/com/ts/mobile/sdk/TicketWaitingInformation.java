package com.ts.mobile.sdk;

/**
 * Represents additional information for the Ticket wait step.
 *
 * @tsexport
 */
public interface TicketWaitingInformation {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "TicketWaitingInformation";

    /**
     * The title that can be associated with the Ticket wait step.
     *
     * @return the Ticket wait step's title
     *
     */
    public String getTitle();

    /**
     * The text that can be associated with the Ticket wait step.
     *
     * @return the Ticket wait step's text
     *
     */
    public String getText();

    /**
     * The {@link TicketId} associated with the Ticket wait step.
     *
     * @return the {@link TicketId} of the Ticket wait step
     *
     */
    public TicketId getTicketId();
}
