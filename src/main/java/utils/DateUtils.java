package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts shown with quotes. */
public final class DateUtils {

    private DateUtils() {
    }

    /** Date and time of day, e.g. "03/14/2024 4:00 PM". */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US).format(date);
    }
}
