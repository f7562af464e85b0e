package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A date to be stored as answer text. */
class DateValue(private val date: Date) {
    fun toText(): String = answerDateFormat().format(date)
}

/** Answer text to be read back as a date; text in another form gives null. */
class DateString(private val text: String) {
    fun toDate(): Date? = try {
        answerDateFormat().parse(text)
    } catch (e: ParseException) {
        null
    }
}

fun wrapDate(date: Date): DateValue = DateValue(date)

fun wrapString(text: String): DateString = DateString(text)

private fun answerDateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
