package app.format

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date helpers shared by the app: parsing and formatting with US-locale patterns, calendar
 * arithmetic and day/month comparisons. Nothing here mutates a Date or Calendar passed in unless
 * the name says so (resetTime, dropTimeFromDate).
 */
object DateUtils2 {

    private const val ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss"
    private const val ISO_DATE = "yyyy-MM-dd"
    private const val US_DATE = "MM/dd/yyyy"

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US)

    @JvmStatic
    fun newCalendar(): Calendar = Calendar.getInstance(Locale.US)

    @JvmStatic
    fun today(): Calendar = newCalendar()

    @JvmStatic
    fun getCurrentDate(): Date = Date()

    @JvmStatic
    fun getTodayDate(): Date = Date()

    /** Today at midnight, local time. */
    @JvmStatic
    fun getTodayStartCalendar(): Calendar = newCalendar().apply { clearTime(this) }

    @JvmStatic
    fun getTodayDateWithoutTime(): Date = getTodayStartCalendar().time

    @JvmStatic
    fun fromMillis(millis: Long): Calendar = newCalendar().apply { timeInMillis = millis }

    @JvmStatic
    fun calendarForMillis(millis: Long): Calendar = fromMillis(millis)

    @JvmStatic
    fun createDate(year: Int, month: Int, day: Int): Date =
        newCalendar().apply { clear(); set(year, month, day) }.time

    private fun clearTime(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /** A new Date at midnight of the given day; the argument is left as it is. */
    @JvmStatic
    fun startOfDay(date: Date): Date = newCalendar().apply { time = date; clearTime(this) }.time

    /** Sets the time of day of the given date to midnight, in place. */
    @JvmStatic
    fun resetTime(date: Date?) {
        if (date == null) return
        date.time = startOfDay(date).time
    }

    @JvmStatic
    fun resetTime(calendar: Calendar?) {
        if (calendar != null) clearTime(calendar)
    }

    /** Drops the time of day of the given date in place and returns it. */
    @JvmStatic
    fun dropTimeFromDate(date: Date?): Date? {
        resetTime(date)
        return date
    }

    // ---- formatting ----

    /** Formats the date with the pattern; a null date gives an empty string. */
    @JvmStatic
    fun formatDate(date: Date?, dateFormatter: String): String =
        if (date == null) "" else format(dateFormatter).format(date)

    @JvmStatic
    fun formatDate(date: Calendar?, dateFormatter: String): String = formatDate(date?.time, dateFormatter)

    /** Formats a date string given as ISO date-time or ISO date; an unparsable one gives "". */
    @JvmStatic
    fun formatDate(date: String?, dateFormatter: String): String = formatDate(parseIsoDate(date), dateFormatter)

    /** Re-formats a date string from one pattern to another; an unparsable one gives "". */
    @JvmStatic
    fun formatDate(date: String?, inputFormat: String, outputFormat: String): String =
        formatDate(parseDate(date, inputFormat), outputFormat)

    @JvmStatic
    fun formatToday(pattern: String): String = formatDate(Date(), pattern)

    /** Month is 1-based (January = 1). */
    @JvmStatic
    fun formatMonthYear(month: Int, year: Int, pattern: String): String =
        formatDate(createDate(year, month - 1, 1), pattern)

    @JvmStatic
    fun formatIsoTimestamp(dateString: String?, pattern: String): String = formatDate(parseIsoDate(dateString), pattern)

    /** ISO date (with or without time) to MM/dd/yyyy; an unparsable string is returned as it is. */
    @JvmStatic
    fun convertIsoToUsDate(isoDate: String?): String {
        val date = parseIsoDate(isoDate) ?: return isoDate ?: ""
        return formatDate(date, US_DATE)
    }

    /** Re-formats a date string; an unparsable one is returned as it is (null as ""). */
    @JvmStatic
    fun reformatDate(date: String?, from: SimpleDateFormat, to: SimpleDateFormat): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            to.format(from.parse(date)!!)
        } catch (e: ParseException) {
            date
        }
    }

    @JvmStatic
    fun reformatDate(date: String?, from: String, to: String): String = reformatDate(date, format(from), format(to))

    /** yyyy-MM-dd of the date 120 days before the given one (the start of a history window). */
    @JvmStatic
    fun formatDateMinus120Days(date: Date): String = formatDate(addDays(date, -120), ISO_DATE)

    /** yyyy-MM-dd of the date 365 days after the given one (the end of a scheduled window). */
    @JvmStatic
    fun formatDatePlus365Days(date: Date): String = formatDate(addDays(date, 365), ISO_DATE)

    /**
     * The day [days] days before today, stepped back further past Saturday and Sunday when
     * [businessDaysOnly] is set, formatted with the pattern.
     */
    @JvmStatic
    fun formatOffsetDate(days: Int, pattern: String, businessDaysOnly: Boolean): String {
        val calendar = newCalendar()
        calendar.add(Calendar.DAY_OF_YEAR, -days)
        if (businessDaysOnly) {
            while (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
        }
        return formatDate(calendar.time, pattern)
    }

    // ---- parsing ----

    /** Parses with the pattern; null, empty or unparsable text gives null. */
    @JvmStatic
    fun parseDate(text: String?, pattern: String): Date? {
        if (text.isNullOrEmpty()) return null
        return try {
            format(pattern).parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /** Parses an ISO date (yyyy-MM-dd). */
    @JvmStatic
    fun parseDate(text: String?): Date? = parseDate(text, ISO_DATE)

    /** Parses with the pattern, throwing ParseException when the text does not match. */
    @JvmStatic
    fun parse(text: String, pattern: String): Date = format(pattern).parse(text)!!

    /** Parses with the pattern; null or unparsable text gives the current date and time. */
    @JvmStatic
    fun parseDateOrNow(text: String?, pattern: String): Date = parseDate(text, pattern) ?: Date()

    /** Parses an ISO date-time (yyyy-MM-dd'T'HH:mm:ss) or, failing that, an ISO date. */
    @JvmStatic
    fun parseIsoDate(text: String?): Date? = parseDate(text, ISO_DATE_TIME) ?: parseDate(text, ISO_DATE)

    // ---- arithmetic ----

    @JvmStatic
    fun addDays(date: Date, days: Int): Date =
        newCalendar().apply { time = date; add(Calendar.DAY_OF_YEAR, days) }.time

    @JvmStatic
    fun plusDays(date: Date?, days: Int): Date? = date?.let { addDays(it, days) }

    @JvmStatic
    fun addDaysToDate(date: Date, days: Int): Date = addDays(date, days)

    /**
     * Moves the date by [days] days. Callers pass the offset with its sign (-89 for 89 days back),
     * so the value is added as given.
     */
    @JvmStatic
    fun subtractDaysFromDate(date: Date, days: Int): Date = addDays(date, days)

    @JvmStatic
    fun addMonthsFromDate(date: Date, months: Int): Date =
        newCalendar().apply { time = date; add(Calendar.MONTH, months) }.time

    /** Whole days from [from] to [to] (negative when [to] is earlier), time of day included. */
    @JvmStatic
    fun daysBetween(from: Date?, to: Date?): Int {
        if (from == null || to == null) return 0
        return TimeUnit.MILLISECONDS.toDays(to.time - from.time).toInt()
    }

    @JvmStatic
    fun getYearFromDate(date: Date?): Int = if (date == null) 0 else newCalendar().apply { time = date }.get(Calendar.YEAR)

    @JvmStatic
    fun getYearFromDate(date: String?): Int = getYearFromDate(parseIsoDate(date))

    // ---- comparisons ----

    @JvmStatic
    fun isSameDay(a: Calendar?, b: Calendar?): Boolean {
        if (a == null || b == null) return false
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun isSameDay(a: Date?, b: Date?): Boolean {
        if (a == null || b == null) return false
        return isSameDay(newCalendar().apply { time = a }, newCalendar().apply { time = b })
    }

    @JvmStatic
    fun isToday(date: Date?): Boolean = isSameDay(date, Date())

    @JvmStatic
    fun isToday(calendar: Calendar?): Boolean = isSameDay(calendar, today())

    @JvmStatic
    fun isSameMonth(a: Calendar?, b: Calendar?): Boolean {
        if (a == null || b == null) return false
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
    }

    private fun monthIndex(calendar: Calendar) = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)

    /** True when [a]'s month comes before [b]'s month. */
    @JvmStatic
    fun isBeforeMonth(a: Calendar?, b: Calendar?): Boolean =
        a != null && b != null && monthIndex(a) < monthIndex(b)

    /** True when [a]'s month comes after [b]'s month. */
    @JvmStatic
    fun isAfterMonth(a: Calendar?, b: Calendar?): Boolean =
        a != null && b != null && monthIndex(a) > monthIndex(b)

    /** True when [a] falls on a calendar day before [b]'s day. */
    @JvmStatic
    fun isBefore(a: Calendar?, b: Calendar?): Boolean {
        if (a == null || b == null) return false
        return startOfDay(a.time).before(startOfDay(b.time))
    }

    /** True when [a] falls on a calendar day after [b]'s day. */
    @JvmStatic
    fun isAfter(a: Calendar?, b: Calendar?): Boolean {
        if (a == null || b == null) return false
        return startOfDay(a.time).after(startOfDay(b.time))
    }

    /**
     * True when the cutoff is still ahead of [now]. The cutoff is a full ISO date-time or a time of
     * day (HH:mm:ss or HH:mm) on [now]'s day; an unreadable cutoff gives false.
     */
    @JvmStatic
    fun isLaterThanMinutes(now: Date?, cutoff: String?): Boolean {
        if (now == null || cutoff.isNullOrEmpty()) return false
        parseDate(cutoff, ISO_DATE_TIME)?.let { return it.after(now) }
        val time = parseDate(cutoff, "HH:mm:ss") ?: parseDate(cutoff, "HH:mm") ?: return false
        val timeCal = newCalendar().apply { this.time = time }
        val cutoffCal = newCalendar().apply {
            this.time = now
            set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE))
            set(Calendar.SECOND, timeCal.get(Calendar.SECOND))
            set(Calendar.MILLISECOND, 0)
        }
        return cutoffCal.time.after(now)
    }
}

/** The date in the given pattern, e.g. "MMM dd". */
fun Date.formatDate(pattern: String): String = DateUtils2.formatDate(this, pattern)
