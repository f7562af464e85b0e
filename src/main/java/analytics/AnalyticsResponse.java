/*
 * Holds the response text that AnalyticsRequestSingle emits on success, set once by the
 * constructor.
 */
package analytics;

public class AnalyticsResponse {
    private final String text;

    public AnalyticsResponse(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
