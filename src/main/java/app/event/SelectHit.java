package app.event;

import app.tracking.AnalyticsEncoder;
import app.tracking.RequestMode;
import app.tracking.SelectOption;

/**
 * <p>Describes the details of a selection list event.</p>
 */
public class SelectHit extends KeyedHit {

    //
    // Fields
    //

    /** @var    CharSequence    The label and name of the selection list. */
    private final CharSequence label, name;
    private final int selectedIndex;
    private final CharSequence defaultValue, defaultOption;
    private final SelectOption[] options;

    //
    // Constructor
    //

    /**
     * <p>Creates a new representation of a selection list event in the target analytics
     *    system.</p>
     *
     * <p>@param   timestamp   The timestamp for the occurrence of this hit.</p>
     * <p>@param   firstValue  The category associated with this event.</p>
     * <p>@param   secondValue The action associated with this event.</p>
     * <p>@param   name    The name of the selection list.</p>
     * <p>@param   label   The label of the selection list.</p>
     * <p>@param   options The options of the selection list.</p>
     */
    public SelectHit(long timestamp, CharSequence firstValue, CharSequence secondValue,
                     CharSequence name, CharSequence label, SelectOption[] options,
                     RequestMode mode) {
        // Options are copied so later caller changes do not reach the payload; a null array fails
        // here, so the null branches below cannot be reached through this constructor.
        super(firstValue, secondValue, timestamp, mode, 2048L);

        this.name = name;
        this.label = label;
        this.options = options.clone();

        defaultValue = null;
        defaultOption = null;
        // These defaults are only used by the fallback payload path when options is null.
        selectedIndex = -1;
    }

    /**
     * Creates a list of option names joined together with commas.
     * @param options   The options to join.
     * @return          The resulting list of names.
     */
    public static String joinNames(SelectOption[] options) {
        if (options == null) {
            return "";
        }

        StringBuilder list = new StringBuilder();

        // Each option name is followed by a comma except the last; an empty array gives an empty
        // string.
        for (int a = 0, u = options.length; a < u; a ++) {
            list.append(options[a].getName());
            if (a != options.length - 1) {
                list.append(",");
            }
        }

        return list.toString();
    }

    /**
     * Joins together all option values, separated by <code>&lt;dlm&gt;</code>.
     *
     * @param options       The set of options to convert.
     * @param maskCode      The mask value to use.
     * @return              The resulting payload.
     */
    private String joinValues(SelectOption[] options, long maskCode) {
        // The mask code is accepted but values are joined as they are, without encoding.
        if (options == null) {
            return "";
        }

        StringBuilder list = new StringBuilder();

        // Example: values "a", "b", "c" become "a<dlm>b<dlm>c"; a single value has no separator.
        for (int a = 0, u = options.length; a < u; a ++) {
            list.append(options[a].getValue());
            if (a != options.length - 1) {
                list.append("<dlm>");
            }
        }

        return list.toString();
    }

    //
    // Inherited Methods
    //

    /**
     * <p>Retrieves the payload for this selection event, which is the text that will be submitted
     *    to the target analytics system.</p>
     *
     * <p>See parent method: buildPayload()</p>
     */
    @Override
    protected String buildPayload(long maskCode) {
        if (this.options != null) {
            // The first option's value is sent as the label value, or an empty string when there
            // are no options.
            final CharSequence labelVal = (options.length > 0) ? options[0].getValue() : "";
            final String option = joinValues(this.options, maskCode);
            final String names = joinNames(this.options);

            final StringBuilder result = AnalyticsEncoder.buildBaseParams("G", getFirstValue(), getSecondValue(), labelVal, name, label);
            AnalyticsEncoder.appendParam(result, "bf", names);
            AnalyticsEncoder.appendParam(result, "bg", option);
            AnalyticsEncoder.appendParam(result, "aT", "select");
            AnalyticsEncoder.appendParam(result, "at", "SELECT");
            return result.toString();
        }

        // Reached only when options is null, sending the default value, index -1 and a null
        // default option.
        final StringBuilder result = AnalyticsEncoder.buildBaseParams("G", getFirstValue(), getSecondValue(), defaultValue, name, label);
        AnalyticsEncoder.appendLong(result, "as", selectedIndex);
        AnalyticsEncoder.appendParam(result, "a0", defaultOption);
        AnalyticsEncoder.appendParam(result, "aT", "select");
        AnalyticsEncoder.appendParam(result, "at", "SELECT");
        return result.toString();
    }

}
