package app.event;

import app.tracking.RequestMode;

/**
 * <p>Describes a string that needs to be output to a target analytics system.</p>
 */
public class CurrentTimeStringHit extends AbstractHit {

    //
    // Fields
    //

    /** @var    String  The string wrapped by this event. */
    private final String text;

    //
    // Constructor
    //

    /**
     * <p>Creates a new representation of a string in the target analytics system, timestamped
     *    with the current time.</p>
     *
     * <p>@param   text    The string to store with this event.</p>
     */
    public CurrentTimeStringHit(String text, RequestMode mode, long bitmask) {
        // The bitmask comes from the caller; -1 combined with an automatic mode is rejected by the
        // base constructor.
        super(System.currentTimeMillis(), mode, bitmask);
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
