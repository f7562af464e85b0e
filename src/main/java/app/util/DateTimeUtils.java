/*
 * Formats millisecond timestamps into date, time, date-time and minutes:seconds strings, and
 * classifies timestamps as today, tomorrow, yesterday or within the last 24 hours. Each formatter
 * is built fresh per call: a non-empty pattern becomes a SimpleDateFormat, and a null or empty
 * pattern falls back to a platform DateFormat style. The locale comes from LocaleManager, so its
 * load should have run before any formatting call. One static Calendar is shared by
 * getFirstMinuteOfDay, isTomorrow and isYesterday, each of which overwrites its time on every
 * call.
 */
package app.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date/Time utils
 */
public class DateTimeUtils {

  /**
   * Shared by the day helpers below; each one sets the time first, so nothing carries over from
   * one call to the next.
   */
  private static Calendar calendar = Calendar.getInstance();

  public static long getFirstMinuteOfDay(long mTakenTimeStamp) {
    calendar.setTimeInMillis(mTakenTimeStamp);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    // Minute is set to 1, not 0, so any time on a given day maps to 00:01:00.000 of that day in
    // the default zone.
    calendar.set(Calendar.MINUTE, 1);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    return calendar.getTimeInMillis();
  }


  /**
   * A non-empty pattern wins and both style ints are ignored; with a null or empty pattern, the
   * styles, such as DateFormat.SHORT or MEDIUM, choose the layout.
   */
  public static DateFormat getDateTimeFormat(String dateTimeFormat, int dateStyle, int timeStyle) {
    Locale defaultLocale = LocaleManager.getInstance().getLocale();
    if (!TextUtils.isEmpty(dateTimeFormat)) {
      return new SimpleDateFormat(dateTimeFormat, defaultLocale);
    } else {
      return DateFormat.getDateTimeInstance(dateStyle, timeStyle, defaultLocale);
    }
  }

  /**
   * Treats the value as a duration: 125000 ms gives "02:05", and minutes wrap at 60, so 3600000 ms
   * gives "00:00".
   */
  public static String formatMinutesSeconds(long timestamp) {
    Date date = new Date(timestamp);
    // Uses UTC, so a duration in millis formats without any zone offset added.
    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(date);
  }

  /**
   * Uses the same pattern-or-style choice as getDateTimeFormat, but the fallback formats the date
   * only.
   */
  public static String formatDate(String dateFormat, int dateStyle, long timeStamp) {
    String conversation_date;
    Locale defaultLocale = LocaleManager.getInstance().getLocale();
    DateFormat dateFormatter;
    if (!TextUtils.isEmpty(dateFormat)) {
      dateFormatter = new SimpleDateFormat(dateFormat, defaultLocale);
    } else {
      dateFormatter = DateFormat.getDateInstance(dateStyle, defaultLocale);
    }

    conversation_date = dateFormatter.format(new Date(timeStamp));
    return conversation_date;
  }

  public static String formatDateTime(String dateTimeFormat, int dateStyle, int timeStyle, long timeStamp) {
    String conversationTime;
    DateFormat dateTimeFormatter = getDateTimeFormat(dateTimeFormat, dateStyle, timeStyle);
    conversationTime = dateTimeFormatter.format(new Date(timeStamp));
    return conversationTime;
  }

  public static String formatTime(String dateFormat, int timeStyle, long timeStamp) {
    return createTimeFormat(dateFormat, timeStyle).format(new Date(timeStamp));
  }

  /**
   * A null or empty zone keeps the default zone; an ID that TimeZone.getTimeZone does not
   * recognise yields GMT.
   */
  public static String formatTimeInZone(String dateFormat, int timeStyle, long timeStamp, String timezone) {
    DateFormat timeFormat = createTimeFormat(dateFormat, timeStyle);
    if (!TextUtils.isEmpty(timezone)) {
      timeFormat.setTimeZone(TimeZone.getTimeZone(timezone));
    }
    return timeFormat.format(new Date(timeStamp));

  }

  /**
   * Uses the same pattern-or-style choice as getDateTimeFormat, but the fallback is a time-only
   * instance.
   */
  private static DateFormat createTimeFormat(String dateFormat, int timeStyle) {
    Locale defaultLocale = LocaleManager.getInstance().getLocale();
    DateFormat dateFormatter;
    if (!TextUtils.isEmpty(dateFormat)) {
      dateFormatter = new SimpleDateFormat(dateFormat, defaultLocale);
    } else {
      dateFormatter = DateFormat.getTimeInstance(timeStyle, defaultLocale);
    }
    return dateFormatter;
  }

  public static boolean isWithinLastDay(long timeStamp){
    // Uses a rolling window of 86400000 ms, one day: a timestamp 23 hours ago gives true and one
    // 25 hours ago gives false, whatever the calendar date. Future timestamps also give true.
    return System.currentTimeMillis() - 86400000 < timeStamp;
  }

  public static boolean isToday(long timestamp) {
    return DateUtils.isToday(timestamp);
  }

  /**
   * Compares the year, month and day of the timestamp with today plus one day in the default zone;
   * Calendar.add rolls the month and year, so on 31 December the match is 1 January of the next
   * year.
   */
  public static boolean isTomorrow(long timestamp) {
    calendar.setTimeInMillis(timestamp);

    int selectedCalendarYear = calendar.get(Calendar.YEAR);
    int selectedCalendarMonth = calendar.get(Calendar.MONTH);
    int selectedCalendarDay = calendar.get(Calendar.DAY_OF_MONTH);

    calendar.setTimeInMillis(System.currentTimeMillis()); //set to today
    calendar.add(Calendar.DAY_OF_MONTH, 1); //add one day - now we keep tomorrow date in the calendar object

    int tomorowCalendarYear = calendar.get(Calendar.YEAR);
    int tomorowCalendarMonth = calendar.get(Calendar.MONTH);
    int tomorowCalendarDay = calendar.get(Calendar.DAY_OF_MONTH);

    return (selectedCalendarYear == tomorowCalendarYear &&
        selectedCalendarMonth == tomorowCalendarMonth &&
        selectedCalendarDay == tomorowCalendarDay);

  }

  /**
   * Mirrors isTomorrow with one day subtracted, so on 1 March the match is the last day of
   * February.
   */
  public static boolean isYesterday(long timestamp) {
    calendar.setTimeInMillis(timestamp);

    int selectedCalendarYear = calendar.get(Calendar.YEAR);
    int selectedCalendarMonth = calendar.get(Calendar.MONTH);
    int selectedCalendarDay = calendar.get(Calendar.DAY_OF_MONTH);

    calendar.setTimeInMillis(System.currentTimeMillis()); //set to today
    calendar.add(Calendar.DAY_OF_MONTH, -1); //subtract one day - now we keep yesterday's date in the calendar object

    int yesterdayCalendarYear = calendar.get(Calendar.YEAR);
    int yesterdayCalendarMonth = calendar.get(Calendar.MONTH);
    int yesterdayCalendarDay = calendar.get(Calendar.DAY_OF_MONTH);

    return (selectedCalendarYear == yesterdayCalendarYear &&
        selectedCalendarMonth == yesterdayCalendarMonth &&
        selectedCalendarDay == yesterdayCalendarDay);

  }
}
