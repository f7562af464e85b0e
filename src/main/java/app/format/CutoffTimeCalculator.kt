/*
 * Works out US Eastern cutoff times and business days from holiday lists. cutoffFor sets the
 * Eastern cutoff hour on a date. nextBusinessDay rolls a calendar past that cutoff, weekends and
 * holidays. isWithinCutoffWindow applies that roll to the repository's end date to bound requests
 * dated in a later year than the server time.
 */
package app.format

import app.cms.CmsRepository
import com.dralevan.cms.network.model.Holiday
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object CutoffTimeCalculator {



    @JvmStatic
    fun isWeekend(date: Calendar): Boolean {
        // Reads the weekday in the calendar's own time zone, so an Eastern calendar and a
        // default-zone calendar for one instant can differ.
        val dayOfWeek = date[Calendar.DAY_OF_WEEK]
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY
    }

    private fun getUSEasternTimeZone() = TimeZone.getTimeZone("US/Eastern")

    /**
     * Returns the cutoff time in US Eastern time on the given date, earlier on early-cutoff holidays.
     */
    fun cutoffFor(
        date: Date,
        useInvestExternalHour: Boolean = false,
        earlyCutOffHolidays:List<Holiday>?
    ): Calendar {
        return Calendar.getInstance(getUSEasternTimeZone()).apply {
            time = date
            // The calendar is in Eastern time before the instant is set, so the hour and minute
            // fields below are Eastern wall time on the Eastern date of that instant.

            if (isHoliday(this, earlyCutOffHolidays)) {
                set(Calendar.HOUR_OF_DAY, 12)
                set(Calendar.MINUTE, 55)
            } else {
                set(Calendar.HOUR_OF_DAY, if (useInvestExternalHour) 14 else 15)
                set(Calendar.MINUTE, 55)
            }

            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)

        }
    }

    @JvmStatic
    fun isAfter8amEastern(date: Date?): Boolean {
        // A null date counts as not after 8 a.m. Otherwise 8:00:00.000 Eastern on the date's
        // Eastern day must be strictly earlier than the date, so exactly 8:00 gives false.
        if (date == null) return false
        return Calendar.getInstance(getUSEasternTimeZone()).apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time.before(date)
    }


    @JvmStatic
    fun isHoliday(date: Calendar, holidayList: List<Holiday>?): Boolean {
        // A null or empty list gives false without iterating; otherwise the first holiday on the
        // same day as the date returns true.
        holidayList?.takeIf { it.isNotEmpty() }?.let {
            for (holiday in it) {
                val holidayCal = Calendar.getInstance().apply { time = holiday.getDate() }
                if (DateUtils2.isSameDay(date, holidayCal)) return true
            }
        }
        return false
    }

    fun isWithinCutoffWindow(
        requestDate: Date?,
        serverTime: Calendar,
        cmsRepository: CmsRepository
    ): Boolean {
        // A null request date or a missing repository start date gives false.
        requestDate ?: return false
        cmsRepository.startDate ?: return false

        val requestCal = Calendar.getInstance().apply { time = requestDate }

        // A request in the same calendar year as the server time is never inside the window.
        if (isSameYear(requestCal, serverTime)) return false

        val requestYear = requestCal[Calendar.YEAR]
        // The lower bound is December 31 of the year before the request's year, keeping the
        // current time of day.
        val yearEndCutoff = yearEndCutoff(requestYear)

        val endDateCal = Calendar.getInstance().apply {
            cmsRepository.endDate?.let { time = it }
        }
        // With now true and no holiday lists, the end date moves a day on when at or after its
        // cutoff, then past weekends; a missing end date starts from the current time.
        val window = nextBusinessDay(endDateCal, true, false, null,null)

        return !requestCal.before(yearEndCutoff) && !requestCal.after(window)
    }

    private fun isSameYear(first: Calendar, second: Calendar): Boolean =
        second[Calendar.YEAR] == first[Calendar.YEAR]

    private fun yearEndCutoff(year: Int): Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, year - 1)
        set(Calendar.MONTH, Calendar.DECEMBER)
        set(Calendar.DAY_OF_MONTH, 31)
    }

    @JvmStatic
    fun nextBusinessDay(
        serverTime: Calendar,
        now: Boolean,
        useInvestExternalHour: Boolean,
        holidays: List<Holiday>?,
        earlyCutOffHolidays:List<Holiday>?
    ): Calendar {

        // With now false, the calendar is returned unchanged with no cutoff or holiday checks.
        if (now.not()) {
            return serverTime
        }

        val cutoff = cutoffFor(
            date = serverTime.time,
            useInvestExternalHour = useInvestExternalHour,
            earlyCutOffHolidays = earlyCutOffHolidays,
        )

        // Mutates the passed calendar in place while keeping its time of day. For example, Friday
        // 16:00 Eastern with no holidays is past the 15:55 cutoff, so it becomes Saturday, and the
        // loop below moves it on to Monday.
        if (cutoff.after(serverTime).not())  serverTime.add(Calendar.DAY_OF_YEAR, 1)

        while (isWeekend(serverTime) || isHoliday(serverTime, holidays)) {
            serverTime.add(Calendar.DAY_OF_YEAR, 1)
        }

        return serverTime
    }
}
