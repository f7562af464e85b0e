/*
 * A ComplianceException subtype, so callers can catch it on its own or together with its parent.
 */
package app.compliance;

public class InvalidComplianceException extends ComplianceException {
    public InvalidComplianceException(String msg) {
        super(msg);
    }

    public InvalidComplianceException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
