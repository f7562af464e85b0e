/*
 * Forwards messages, throwables and a user identifier to CrashReporter. Each call catches
 * IllegalStateException from the reporter and drops it, so that exception never reaches callers,
 * while any other exception still propagates.
 */
package app.logging6;

import app.reporting.CrashReporter;

public class Analytics {

    public static void log(String message) {
        try {
            CrashReporter.log(message);
        } catch (IllegalStateException ignored) {
        }
    }

    public static void logWarning(Throwable throwable) {
        try {
            // Passes 2 as the second argument, where logDebug passes 0, so the two methods differ
            // only in that value.
            CrashReporter.logException(throwable, 2);
        } catch (IllegalStateException ignored) {
        }
    }

    public static void logDebug(Throwable throwable) {
        try {
            CrashReporter.logException(throwable, 0);
        } catch (IllegalStateException ignored) {
        }
    }

    public static void setUserId(String userId) {
        try {
            // Stores the user identifier under the fixed key "User ID", so each call replaces the
            // value the key held before.
            CrashReporter.setKey("User ID", userId);
        } catch (IllegalStateException ignored) {
        }
    }
}
