/*
 * Records a text-field hit keyed by a category/action pair and builds a "T" payload from the name,
 * label, text and, when present, the control type.
 */
package app.event;

import app.tracking.AnalyticsEncoder;
import app.tracking.RequestMode;
import com.ixmefen.android.dependencies.FormControlType;

/**
 * <p>Describes the details of an input that steps through the <code>INPUT:text</code> hit event.</p>
 */
public class TextHit extends KeyedHit {

    private final CharSequence valueA, valueB, valueC;
    private final FormControlType typeSource;

    public TextHit(
            long timestamp,
            CharSequence firstValue,
            CharSequence secondValue,
            CharSequence name, CharSequence label, CharSequence text,
            FormControlType typeSource,
            RequestMode mode) {
        // 65536 is 1L << 16, so matching succeeds only when the session's or exception rule's
        // flags have bit 16 set.
        super(firstValue, secondValue, timestamp, mode, 65536L);

        this.valueA = name;
        this.valueB = label;
        this.valueC = text;
        this.typeSource = typeSource;
    }

    @Override
    protected String buildPayload(long maskCode) {
        // Only the name passes through encodeValue, so it alone depends on the mask code from
        // countOf; the label and text are added unchanged.
        final StringBuilder result = AnalyticsEncoder.buildBaseParams("T", getFirstValue(), getSecondValue(),
                encodeValue(valueA, maskCode), valueB, valueC);

        if ( typeSource != null )
            AnalyticsEncoder.appendParam(result, "aT", typeSource.getType());

        return result.toString();
    }

}
