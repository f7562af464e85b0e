/*
 * Unchecked exception without message or cause that AnalyticsRequestSingle emits for empty or
 * rejected responses.
 */
package analytics;

public class AnalyticsException extends RuntimeException {
}
