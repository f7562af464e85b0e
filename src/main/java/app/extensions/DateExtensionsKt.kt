/*
 * Reads a Date's month and year in the default time zone. Months are zero-based, so January is 0.
 */
package app.extensions

import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.getMonthInt(): Int {
    val cal = Calendar.getInstance(Locale.US)
    cal.timeInMillis = this.time
    return cal[Calendar.MONTH]
}

fun Date.getYearInt(): Int {
    val cal = Calendar.getInstance(Locale.US)
    cal.timeInMillis = this.time
    return cal[Calendar.YEAR]
}
