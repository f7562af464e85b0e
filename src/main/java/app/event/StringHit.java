package app.event;

import app.tracking.RequestMode;

/**
 * <p>Describes a string that needs to be output to a target analytics system.</p>
 */
public class StringHit extends AbstractHit {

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
    public StringHit(long timestamp, String text, RequestMode mode, long mask) {
        // The caller chooses the mask, so passing -1 with an automatic mode makes this constructor
        // throw.
        super(timestamp, mode, mask);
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
        return text;
    }

}
