package app.event;

import app.tracking.PersonalDataLevel;
import app.tracking.RequestMode;
import app.tracking.SessionContext;

/**
 * <p>Describes the details of a hit potentially containing personal data.</p>
 */
public class PersonalDataHit extends AbstractHit {

    //
    // Fields
    //

    /** @var    PersonalDataLevel    Describes parameters for the data being tracked. */
    private final PersonalDataLevel personalInfo;

    /** @var    String  The payload to send through in the event. */
    private final String value;

    //
    // Constructor
    //

    /**
     * <p>Creates a new, manually collected representation of a hit carrying the given value in
     *    the target analytics system.</p>
     *
     * <p>@param   value   The payload to send out</p>
     * <p>@param   personalInfo The PII flags associated with the value.</p>
     */
    public PersonalDataHit(String value, PersonalDataLevel personalInfo) {
        // Always manual with the default -1 mask, so the constructor check never rejects it and
        // the hit is not masked.
        super(System.currentTimeMillis(), RequestMode.MANUAL);
        this.value = value;
        this.personalInfo = personalInfo;
    }

    //
    // Inherited Methods
    //

    /**
     * <p>Retrieves the payload for this event, which is simply the value wrapped by this hit.</p>
     *
     * <p>See parent method: buildPayload()</p>
     */
    @Override
    protected String buildPayload(long maskCode) {
        return value;
    }

    /**
     * <p>Checks if this event can be sent out to the servers. It will not be allowed to send
     *    if its PII settings prevent it.</p>
     *
     * <p>See parent method: matches()</p>
     */
    @Override
    public boolean matches(SessionContext session) {
        // The base match runs first, so the payload is built even when the personal-data check
        // then refuses the hit; personal data needs the session flag bit to be sent.
        return super.matches(session) && !(personalInfo.isPersonalData() && !session.isFlagBitSet());
    }
}
