package app.event;

import app.tracking.AnalyticsEncoder;
import app.tracking.RequestMode;
import com.ixmefen.android.dependencies.FormControlType;

/**
 * <p>Describes the details of an input that steps through the <code>INPUT:text</code> hit event.</p>
 */
public class InputHit extends KeyedHit {

    private final CharSequence valueA, valueB, valueC;
    private final FormControlType typeSource;

    /**
     * <p>Creates a new representation of an input event in the target analytics system.</p>
     *
     * <p>@param    timestamp   The timestamp for the occurrence of this hit.</p>
     * <p>@param    firstValue  The category of the field identified.</p>
     * <p>@param    secondValue The action of the field identified.</p>
     */
    public InputHit(
            long timestamp,
            CharSequence firstValue,
            CharSequence secondValue,
            CharSequence valueA,
            CharSequence valueB,
            CharSequence valueC,
            FormControlType typeSource,
            RequestMode mode) {
        // Mask 2 ties this hit to its own session bit; the same bit in an exception rule also
        // enables it.
        super(firstValue, secondValue, timestamp, mode, 2L);

        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.typeSource = typeSource;
    }

    @Override
    protected String buildPayload(long maskCode) {
        final StringBuilder result = AnalyticsEncoder.buildBaseParams("C", getFirstValue(), getSecondValue(),
                valueA, valueB, valueC);

        // The "aT" parameter is left out entirely when no control type was given.
        if ( typeSource != null )
            AnalyticsEncoder.appendParam(result, "aT", typeSource.getType());

        return result.toString();
    }

}
