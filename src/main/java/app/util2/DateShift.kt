package app.util2

import java.util.Date

/**
 * A date to be stored on an upload record, as it stands or shifted by a number of minutes.
 */
class DateShift(private val date: Date) {

    fun toDate(): Date = Date(date.time)

    fun shiftBy(minutes: Int): Date = Date(date.time + minutes * 60_000L)
}

fun Date.wrapDate(): DateShift = DateShift(this)
