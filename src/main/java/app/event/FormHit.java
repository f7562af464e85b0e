package app.event;

import app.tracking.AnalyticsEncoder;
import app.tracking.Attribute;
import app.tracking.RequestMode;

/**
 * <p>Describes the details of a form hit event.</p>
 */
public class FormHit extends KeyedHit {

    //
    // Fields
    //

    /** @var    CharSequence    The unique identifier for this form. */
    private final CharSequence formId;

    /** @var    CharSequence    The name of this form. */
    private final CharSequence formName;

    /** @var    Attribute[] The attributes of this form, describing each label/value pair. */
    private final Attribute[] values;

    //
    // Constructor
    //

    /**
     * <p>Creates a new representation of a form event in the target analytics system.</p>
     *
     * <p>@param   timestamp   The timestamp for the occurrence of this hit.</p>
     * <p>@param   formId      The identifier of this form.</p>
     * <p>@param   formName    The name of this form.</p>
     * <p>@param   fields  An array of name/value pairs that contain information about this form.</p>
     */
    public FormHit(long timestamp, CharSequence formId, CharSequence formName, RequestMode mode,
                   Attribute... fields) {
        // Form id and name double as the category and action used to look up exception rules.
        super(formId, formName, timestamp, mode, 67108864L);

        this.formId = formId;
        this.formName = formName;
        // The fields are copied so later changes to the caller's array do not alter the payload.
        this.values = fields.clone();
    }

    //
    // Inherited Methods
    //

    /**
     * <p>Retrieves the payload for this form hit, which is the actual request built from the
     *    formId, formName, etc and the fields that were added to this hit.</p>
     *
     * <p>See parent method: buildPayload()</p>
     */
    @Override
    protected String buildPayload(long maskCode) {
        final StringBuilder result = new StringBuilder();

        AnalyticsEncoder.appendParam(result, "aE", "S");

        AnalyticsEncoder.appendParam(result, "ap", "formvalues");

        AnalyticsEncoder.appendParam(result, "at", "FORM");

        // The time is taken when the payload is built, not when the hit was created, so it can
        // differ from getTimestamp().
        AnalyticsEncoder.appendLong(result, "aD", System.currentTimeMillis());

        AnalyticsEncoder.appendParam(result, "tu", formId);
        AnalyticsEncoder.appendParam(result, "uv", formName);

        // "tu" and "uv" are written unconditionally, while "an" and "ai" repeat the same values
        // only when present.
        if (formId != null) {
            AnalyticsEncoder.appendParam(result, "an", formId);
        }

        if (formName != null) {
            AnalyticsEncoder.appendParam(result, "ai", formName);
        }

        // The mask code from matching is passed on so field values can be encoded according to the
        // session or rule flags.
        AnalyticsEncoder.appendEventParams(getCollection(), maskCode, result, values);

        return result.toString();
    }

}
