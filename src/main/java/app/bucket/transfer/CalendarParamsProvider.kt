/*
 * Produces calendar bounds measured from the current time: the minimum is one day ahead and the
 * maximum one hundred years ahead, with holidays left empty and weekends not grayed out.
 */
package app.bucket.transfer

import com.dralevan.cms.network.model.Holiday
import java.util.Calendar
import javax.inject.Inject

class CalendarParamsProvider @Inject constructor() {

    data class CalendarParams(
        val holidays: List<Holiday> = emptyList(),
        val isWeekendGrayedOut: Boolean = false,
        val minDateMillis: Long,
        val maxDateMillis: Long
    )

    fun createCalendarParams(): CalendarParams {
        /**
         * Each bound gets its own Calendar instance because both helpers mutate the one they
         * receive. Sharing one instance would push the maximum one extra day out.
         */
        val minDateMillis = addDays(Calendar.getInstance())
        val maxDateMillis = addYears(Calendar.getInstance())

        return CalendarParams(
            minDateMillis = minDateMillis,
            maxDateMillis = maxDateMillis
        )
    }

    private fun addDays(calendar: Calendar): Long {
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return calendar.timeInMillis
    }

    private fun addYears(calendar: Calendar): Long {
        calendar.add(Calendar.YEAR, 100)
        return calendar.timeInMillis
    }
}
