/*
 * IOException whose message is kept in its own field and returned from getMessage rather than
 * through the superclass.
 */
package app.di6;

import java.io.IOException;

public class AppException  extends IOException {
    private final String message;

    public AppException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
