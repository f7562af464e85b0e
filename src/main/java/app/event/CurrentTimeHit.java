package app.event;

import app.tracking.RequestMode;

/**
 * Timestamped at construction; the caller's mask and mode obey the same automatic-mode rule as
 * every other hit.
 */
public class CurrentTimeHit extends AbstractHit {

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
    public CurrentTimeHit(String text, RequestMode mode, long mask) {
        // The timestamp is the moment of creation, not when the hit is later matched or sent.
        super(System.currentTimeMillis(), mode, mask);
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
