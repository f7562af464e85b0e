package app.event;

import app.tracking.AnalyticsEncoder;
import app.tracking.RequestMode;

/**
 * <p>Describes the details of an input that steps through the <code>INPUT:radio</code> hit event.</p>
 */
public class RadioHit extends KeyedHit {

    private final boolean checked;
    private final CharSequence valueA, valueB, valueC;

    /**
     * <p>Creates a new representation of a radio button event in the target analytics system.</p>
     *
     * <p>@param    timestamp   The timestamp for the occurrence of this hit.</p>
     * <p>@param    firstValue  The category of the field identified.</p>
     * <p>@param    secondValue The action of the field identified.</p>
     */
    public RadioHit(
            long timestamp,
            CharSequence firstValue,
            CharSequence secondValue,
            CharSequence name,
            CharSequence label,
            CharSequence value,
            boolean checked,
            RequestMode mode) {
        // Shares mask 4096 with CheckboxHit, so one session bit enables both.
        super(firstValue, secondValue, timestamp, mode, 4096L);

        this.valueA = name;
        this.valueB = label;
        this.valueC = value;
        this.checked = checked;
    }

    @Override
    protected String buildPayload(long maskCode) {
        final StringBuilder result = AnalyticsEncoder.buildBaseParams("C", getFirstValue(), getSecondValue(),
                valueA, valueB, valueC);

        // The checked state is sent as the text "true" or "false".
        AnalyticsEncoder.appendParam(result, "ac", checked+"");
        AnalyticsEncoder.appendParam(result, "aT", "radio");

        return result.toString();
    }

}
