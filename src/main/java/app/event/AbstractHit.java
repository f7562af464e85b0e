package app.event;

import app.tracking.AnalyticsEncoder;
import app.tracking.RequestMode;
import app.tracking.SessionContext;

/**
 * <p>Describes the details of a hit that has either already occurred, or needs to occur at some
 *    point in the future.</p>
 */
public abstract class AbstractHit {

    //
    // Fields
    //

    /** @var    long    A bitmask indicating which events should cause submission of this hit. */
    private final long eventMask;

    /** @var    RequestMode The collection method to use for this hit. */
    private final RequestMode mode;

    /** @var    String  The generated payload for this hit. */
    private String payload = null;

    /** @var    long    The timestamp for the occurrence of this hit. */
    private final long timestamp;

    //
    // Constructor
    //

    /**
     * <p>Creates a new abstract representation of a previous or upcoming event in the target
     *    analytics system.</p>
     *
     * <p>@param    timestamp   The timestamp for the occurrence of this hit.</p>
     * <p>@param    mode        The collection mode for this hit.</p>
     */
    protected AbstractHit(long timestamp, RequestMode mode) {
        // Without an explicit mask the hit gets -1, which the next constructor rejects for
        // automatic modes, so only non-automatic hits may use this form.
        this(timestamp, mode, -1);
    }

    /**
     * A mask of -1 stands for every event; zero or any other value not above zero makes isMasked()
     * false, so such a hit matches on any non-zero session flags.
     */
    protected AbstractHit(long timestamp, RequestMode mode, long maskCode) {
        this.timestamp = timestamp;
        this.mode = mode;
        eventMask = maskCode;

        // Automatic collection must name specific event bits, so the everything mask is refused
        // here before the object can be used.
        if (eventMask == -1 && mode.isAutomatic()) {
            throw new IllegalArgumentException("Cannot have automatic collection events with " +
                    "everything bitmask");
        }
    }

    //
    // Getter/Setter Methods
    //

    /**
     * <p>Retrieves the mode of this hit, between automatic and manual collection.</p>
     *
     * <p>@return  RequestMode  The collection mode for this hit.</p>
     */
    public RequestMode getCollection() {
        return mode;
    }

    /**
     * <p>Gets the generated payload that is used when making a request to the analytics server.
     *    The payload is set once the event is matched against a list of events that should be
     *    handled.</p>
     *
     * <p>@return  String  The generated payload.</p>
     */
    public final String getPayload() {
        // The payload stays null until matches() has returned true at least once, so callers must
        // run matching before asking for it.
        if (payload == null) {
            throw new IllegalStateException("Attempt to retrieve payload before it has been " +
                    "calculated");
        }

        return payload;
    }

    /**
     * <p>Retrieves the timestamp for occurrence of this hit, in milliseconds since 1st January
     *    1970 UTC.</p>
     *
     * <p>@return  long    A timestamp indicating when this hit was collected.</p>
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * <p>Checks if this hit declares a positive event mask.</p>
     *
     * <p>@return  boolean  True if there is a mask declared for this event, false otherwise.</p>
     */
    public final boolean isMasked() {
        return eventMask > 0;
    }

    //
    // Logic Methods
    //

    /**
     * <p>Determines if this hit matches the configuration of the given session, and builds its
     *    payload if it does.</p>
     *
     * <p>@param   session The session to work with.</p>
     *
     * <p>@return    boolean True if this hit matched and its payload was built.</p>
     */
    public boolean matches(SessionContext session) {
        // Deferred hits skip every session check and always build their payload, passing -1 as the
        // mask code.
        if (isDeferred()) {
            payload = buildPayload( -1 );
        }
        else {
            // A session with no flags set never matches a non-deferred hit, masked or not.
            if (session.getConfigFlags() == 0) {
                return false;
            }

            // Subclasses may override countOf, so the mask code can come from an exception rule
            // rather than the session itself.
            long maskCode = countOf(session);

            if (!isMasked()) {
                payload = buildPayload(maskCode);
            }
            else {
                // Bitmasked events only match when all of their mask bits are set.
                if ((getEventMask() & maskCode) != getEventMask()) {
                    return false;
                }

                payload = buildPayload(maskCode);
            }
        }

        return true;
    }

    /**
     * <p>Helper method used to retrieve the bitmask code to match this hit against.</p>
     *
     * <p>@param   session The session to work with.</p>
     *
     * <p>@return    long    The configuration flags of the given session.</p>
     */
    protected long countOf(SessionContext session) {
        // The default match code is the raw session flags; KeyedHit replaces it when a rule
        // applies.
        return session.getConfigFlags();
    }

    /**
     * <p>Constructs the payload that will be sent to the analytics server, given the occurrence
     *    of this hit. This is presented with an opportunity to alter the payload based on the
     *    given unique event mask.</p>
     *
     * <p>@param   maskCode The event mask for the collected event.</p>
     *
     * <p>@return    String  A payload of event data to send to the analytics server.</p>
     */
    protected abstract String buildPayload(long maskCode);

    /**
     * <p>Retrieves the bitmask value that determines what matching events (such as a click) this
     *    buffered data is allowed to reference. By providing a distinct mask value for this buffer
     *    instance, you can restrict the firing of this data to just a specific event type.</p>
     *
     * <p>@return  long    The bitmask code associated with this buffer instance.</p>
     */
    long getEventMask() {
        return eventMask;
    }

    /**
     * Encodes the given value using the given mask code.
     *
     * @param value     The value to encode.
     * @param maskCode  The mask code to use.
     * @return          The encoded result.
     */
    protected CharSequence encodeValue(CharSequence value, long maskCode) {
        // The mask code passed here is the one matches() handed to buildPayload, not necessarily
        // this hit's own event mask.
        return AnalyticsEncoder.maskValue(maskCode, value);
    }

    /**
     * Deferred hits build their payload without checking the session's flags.
     */
    public boolean isDeferred() {
        // Returning true makes matches() build the payload without reading the session at all.
        return false;
    }
}
