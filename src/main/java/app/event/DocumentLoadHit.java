package app.event;

import app.tracking.AnalyticsEncoder;
import app.tracking.RequestMode;
import com.ixmefen.android.dependencies.ProviderId;

public class DocumentLoadHit extends AbstractHit {

    //
    // Fields
    //

    /** @var    String  The query to transmit with the "load document" event. */
    private final String query;

    //
    // Constructor
    //

    /**
     * <p>Creates a new, manually collected representation of the "load document" event.</p>
     *
     * <p>@param   title   The title for the page to inspect.</p>
     * <p>@param   url The URL for the current page.</p>
     * <p>@param   shorthand   The value sent as the "au" parameter.</p>
     */
    public DocumentLoadHit(CharSequence title, String url, String shorthand) {
        // Mask 1 with manual mode; the payload is fixed here and isDeferred() skips session
        // checks.
        super(System.currentTimeMillis(), RequestMode.MANUAL, 1L);

        final StringBuilder result = new StringBuilder();

        AnalyticsEncoder.appendParam(result, "aE", "L");

        // Constructed event time - this is the current device time when logging. Units: ms
        AnalyticsEncoder.appendLong(result, "aD", System.currentTimeMillis());

        // Local event code - constant value "loaddocument"
        AnalyticsEncoder.appendParam(result, "ap", "loaddocument");

        AnalyticsEncoder.appendParam(result, "au", shorthand);

        AnalyticsEncoder.appendParam(result, "sj", url);

        // Page title presented by the document
        AnalyticsEncoder.appendParam(result, "cf", title);

        // The provider name is read once when the hit is created.
        AnalyticsEncoder.appendParam(result, "vb", ProviderId.getDefault().getName());

        this.query = result.toString();
    }

    //
    // Inherited Methods
    //

    /**
     * <p>Retrieves the payload built when this hit was created.</p>
     *
     * <p>See parent method: buildPayload()</p>
     */
    @Override
    protected String buildPayload(long maskCode) {
        // The mask code is ignored because the query was fully built in the constructor.
        return this.query;
    }

    @Override
    public boolean isDeferred() {
        return true;
    }
}
