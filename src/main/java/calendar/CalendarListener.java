package calendar;

import java.util.Calendar;

/**
 * Receives the day picked in a calendar grid.
 */
public interface CalendarListener {
    void onDateSelected(Calendar selectedDate);
}
