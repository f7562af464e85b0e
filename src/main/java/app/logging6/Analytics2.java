/*
 * Forwards info, error, warning and verbose logging to CrashReporter. The error and warning
 * variants report a Throwable through logException and then the text through logMessage.
 * logWarningMessage is the only method that reports a caught IllegalStateException, through
 * Logger; every other method silently drops it.
 */
package app.logging6;

import app.reporting.CrashReporter;

import app.account.support.Logger;

public class Analytics2 {
    public static void logInfo(String stringValue) {
        try {
            CrashReporter.logInfo(stringValue);
        } catch (IllegalStateException ignored) {
        }
    }

    public static void logError(String msg) {
        // Builds a fresh Throwable whose message is msg, so a plain error string still reaches
        // logException; its stack trace starts here, not where the problem arose.
        logErrorWithThrowable(msg, new Throwable(msg));
    }

    public static void logErrorWithThrowable(String stringValue, Throwable exception) {
        try {
            // The exception is reported before the text, so if logException throws
            // IllegalStateException the message is skipped too.
            CrashReporter.logException(exception, 1);
            CrashReporter.logMessage(stringValue);
        } catch (IllegalStateException ignored) {
        }
    }

    public static void logWarningMessage(String msg) {
        try {
          CrashReporter.logMessage(msg);
        } catch (IllegalStateException ex) {
            // The only catch block here that logs the failure, tagged "App Load", rather than
            // dropping it.
            Logger.error("App Load", "IllegalStateException: " + ex.getMessage());
        }
    }

    public static void logWarningWithoutThrowable(String msg) {
        logWarningWithThrowable(msg, null);
    }

    public static void logWarningWithThrowable(String exception, Throwable msg) {
        try {
            // The Throwable parameter goes to logException with 2, and the String parameter goes
            // to logMessage afterwards.
            CrashReporter.logException(msg, 2);
            CrashReporter.logMessage(exception);
        } catch (IllegalStateException ignored) {
        }
    }

    public static void logVerboseMessage(String stringValue) {
        try {
            CrashReporter.log(stringValue);
        } catch (IllegalStateException ignored) {
        }
    }
}
