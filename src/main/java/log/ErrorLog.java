package log;

import transmit.log.Logger;

/**
 * Log tags of the SDK's error classes.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static String forClass(Class<?> component) {
        return Logger.tagFor(component);
    }
}
