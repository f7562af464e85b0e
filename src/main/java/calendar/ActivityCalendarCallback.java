package calendar;

import java.util.Calendar;

/**
 * Implemented by an activity hosting a calendar screen: receives the confirmed date, and whether
 * it was shown greyed (today, or a weekday not open for the action).
 */
public interface ActivityCalendarCallback {
    void onDateSelected(Calendar selectedDate, boolean isWeekdayGrayed);
}
