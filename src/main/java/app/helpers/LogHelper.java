/*
 * Static logging entry points that each take a tag and a message text.
 */
package app.helpers;

public final class LogHelper {

    public static void logInfo(String tag, String text) {

    }

    public static void logWarning(String tag, String text) {

    }
}
