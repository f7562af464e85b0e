package paging

import app.format.DateUtils2
import java.util.Calendar

/**
 * How far back the month-grouped card transaction list reaches. The transactions service returns
 * the last ninety days (the "last ninety days" filter passes its list through unchanged), so the
 * list covers every calendar month those days touch, the current month included.
 */
object TransactionPagingConfig {

    /** Days of history the transactions service returns, today included. */
    const val HISTORY_DAYS = 90

    @JvmStatic
    fun maxMonths(): Int {
        val today = DateUtils2.newCalendar()
        val first = DateUtils2.newCalendar().apply {
            time = DateUtils2.subtractDaysFromDate(today.time, -(HISTORY_DAYS - 1))
        }
        return (today.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12 +
                today.get(Calendar.MONTH) - first.get(Calendar.MONTH) + 1
    }
}
