package com.ts.mobile.sdk;

/**
 * Represents an approval ticket ID with an optional alternative representation.
 *
 * @tsexport
 */
public interface TicketId {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "TicketId";

    /**
     * The format of the ticket ID.
     *
     * @return the format of the ticket ID
     */
    public TicketIdFormat getFormat();

    /**
     * The ticket ID in its plain text format.
     *
     * @return the ticket ID as a simple String
     */
    public String getValue();

    /**
     * The ticket ID in an alternative representation.
     *
     * @return the alternative representation of the ticket ID
     */
    public String getValueAltRepresentation();
}
