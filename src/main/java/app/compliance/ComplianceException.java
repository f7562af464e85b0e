/*
 * Checked exception for compliance failures, with an optional cause.
 */
package app.compliance;

public class ComplianceException extends Exception {
    public ComplianceException(String msg) {
        super(msg);
    }

    public ComplianceException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
