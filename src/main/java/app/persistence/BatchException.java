/*
 * IOException subtype for batch failures, carrying a message and optionally an underlying cause.
 */
package app.persistence;

import java.io.IOException;

public class BatchException extends IOException {
    public BatchException(String message) {
        super(message);
    }

    public BatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
