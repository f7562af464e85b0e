package app.event;

import app.tracking.RequestMode;
import app.tracking.SessionContext;
import app.tracking.TargetRule;

/**
 * <p>Provides a central implementation of code related to the context of a hit, consisting of its
 *    category and action type.</p>
 */
public abstract class KeyedHit extends AbstractHit {

    //
    // Fields
    //

    /** @var    CharSequence    The category or 'object' of this hit. */
    private final CharSequence firstValue;

    /** @var    CharSequence    The action associated with this hit. */
    private final CharSequence secondValue;

    /** @var    String  The exception rule value, if there was one for this category and action. */
    private String resultValue;

    //
    // Constructor
    //

    /**
     * <p>Creates a new, keyed representation of an event in the target analytics system.</p>
     *
     * <p>This class is only used for those events whose bit mask code should be matched against a
     *    category/action pair found on any exception rules. Other events should extend the regular
     *    AbstractHit class.</p>
     *
     * <p>@param   firstValue  The object this hit refers to.</p>
     * <p>@param   secondValue The action this hit refers to.</p>
     * <p>@param   timestamp   The timestamp for the occurrence of this hit.</p>
     */
    protected KeyedHit(CharSequence firstValue, CharSequence secondValue,
                       long timestamp, RequestMode mode, long eventMask) {
        // The event mask is fixed by each subclass, so all hits of one kind share the same bit.
        super(timestamp, mode, eventMask);

        this.firstValue = firstValue;
        this.secondValue = secondValue;
        // Stays null unless countOf finds an exception rule; a later call without a rule leaves
        // any earlier value in place.
        resultValue = null;
    }

    //
    // Getter/Setter Methods
    //

    /**
     * <p>Retrieves the category for this event.</p>
     *
     * <p>@return  CharSequence    The category for this event.</p>
     */
    protected CharSequence getFirstValue() {
        return firstValue;
    }

    /**
     * <p>Retrieves the action for this event.</p>
     *
     * <p>@return  CharSequence    The action for this event.</p>
     */
    protected CharSequence getSecondValue() {
        return secondValue;
    }

    /**
     * <p>Retrieves the value stored to the exception itself, retrieved in countOf().</p>
     *
     * <p>@return  String  The value.</p>
     */
    public String getResultValue() {
        return resultValue;
    }

    //
    // Inherited Methods
    //

    /**
     * <p>Sets the counter for this event hit, if there is an exception rule allowing it.</p>
     *
     * <p>See parent method: countOf()</p>
     */
    @Override
    protected long countOf(SessionContext session) {
        // A rule for this category and action takes priority over the session flags, so its flags
        // decide the match.
        TargetRule criteria = session.findExceptionRule(firstValue, secondValue);

        if (criteria != null) {
            // Recorded as a side effect of matching, so getResultValue only reflects a rule after
            // matches() has run.
            resultValue = criteria.getUuid();
            return criteria.getConfigFlags();
        }

        return super.countOf(session);
    }

}
