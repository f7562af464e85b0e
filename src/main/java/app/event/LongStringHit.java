package app.event;

import app.tracking.RequestMode;

/**
 * <p>Describes a string that needs to be output to a target analytics system.</p>
 */
public class LongStringHit extends AbstractHit {

    //
    // Fields
    //

    /** @var    String  The string wrapped by this event. */
    private final String text;

    //
    // Constructor
    //

    /**
     * <p>Creates a new representation of a string in the target analytics system.</p>
     *
     * <p>@param   timestamp   The timestamp for the occurrence of this hit.</p>
     * <p>@param   text    The string to store with this event.</p>
     */
    public LongStringHit(long timestamp, String text, RequestMode mode) {
        // No mask is given, so -1 applies and an automatic mode makes the constructor throw.
        super(timestamp, mode);
        this.text = text;
    }

    //
    // Inherited Methods
    //

    /**
     * <p>Retrieves the payload for this event, which is simply the string wrapped by this hit.</p>
     *
     * <p>See parent method: buildPayload()</p>
     */
    @Override
    protected String buildPayload(long maskCode) {
        // The mask code is ignored; the text is sent exactly as given.
        return text;
    }

}
