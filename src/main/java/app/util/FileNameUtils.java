package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Names and ids for the messaging layer: unique file names for saved documents, unique event ids
 * for sent messages, and the current time in milliseconds.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** A file name (without extension) from the current time and a random suffix. */
    public static String generateFileName() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return time + "_" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A new unique event id. */
    public static String generateEventId() {
        return UUID.randomUUID().toString();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
