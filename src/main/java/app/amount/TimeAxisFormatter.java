/*
 * Turns chart x values, taken as millisecond offsets from a base time, into date labels in a fixed
 * English-locale pattern, reusing one Date and formatter for every call.
 */
package app.amount;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeAxisFormatter {
    private final long baseTime;
    private SimpleDateFormat formatter;
    private Date date;

    public TimeAxisFormatter(long baseTime, String format) {
        this.baseTime = baseTime;
        formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        date = new Date();
    }

    private String formatTime(long millis) {
        // Any formatting failure, including calls after release has nulled the date and formatter,
        // returns the placeholder "xx".
        String s = "xx";
        try {
            date.setTime(millis);
            s = formatter.format(date);
        } catch (Exception ex) {
        }
        return s;
    }

    public void release() {
        date = null;
        formatter = null;
    }

    public String getFormattedValue(float x) {
        String value = formatTime(baseTime + (long) x);
        return value;
    }
}
