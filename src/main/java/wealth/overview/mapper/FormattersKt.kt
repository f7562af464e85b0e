/*
 * Formats currency amounts and UTC timestamps for display, and tolerates null input. Currency goes
 * through CurrencyFormatter.formatDollars, and null shows "--". formatUtcDate returns null for
 * blank or unparsable input, which formatDateOrPlaceholder then turns into "--/--/--".
 */
@file:JvmName("FormattersKt")

package wealth.overview.mapper

import app.account.support.Logger
import app.util3.CurrencyFormatter
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

// region CurrencyFormat
fun formatSignedCurrency(amount: Double?): String {
  if (amount == null) {
    return "--"
  }
  val formatted = CurrencyFormatter.formatDollars(amount)
  // A sign is only prepended when absent, so a negative amount is not double-signed. A result with
  // no "-" gets one in front.
  return if (formatted.contains("-")) {
    formatted
  } else {
    "-$formatted"
  }
}

fun formatCurrencyOrDash(amount: Double?): String {
  if (amount == null) {
    return "--"
  }
  return CurrencyFormatter.formatDollars(amount)
}
// endregion

// region DateFormat

fun formatUtcDate(
  dateUtc: String?,
  targetDateFormat: String
): String? {
  if (dateUtc.isNullOrBlank()) {
    return null
  }
  var formattedDate: String? = null
  // Input is expected with seven fraction digits, which are not read, and is read as UTC. Its
  // output is converted to New York time.
  val dateObservedUTCFormat = SimpleDateFormat(
    "yyyy-MM-dd'T'HH:mm:ss.",
    Locale.US
  )
  dateObservedUTCFormat.timeZone = TimeZone.getTimeZone("UTC")

  try {
    // parseObject parses from the start and ignores trailing text. Input that does not match up to
    // the dot throws ParseException.
    val date = dateObservedUTCFormat.parseObject(dateUtc)
    val dateFormat = SimpleDateFormat(targetDateFormat, Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("America/New_York")

    // The am and pm strings are replaced with lowercase ones, so an "a" in the target pattern
    // prints "am" or "pm".
    val amPmStrings =
      DateFormatSymbols(Locale.getDefault())
    amPmStrings.amPmStrings = arrayOf("am", "pm")
    dateFormat.dateFormatSymbols = amPmStrings

    formattedDate = dateFormat.format(date)
  } catch (e: ParseException) {
    // Only ParseException is caught, and the result stays null. An invalid targetDateFormat
    // pattern throws from the SimpleDateFormat constructor and propagates.
    Logger.e("formatUTCDateString", "Can not parse the date: $dateUtc")
  }
  return formattedDate
}

fun formatDateOrPlaceholder(timestampString: String?): String {
  // Null or empty input becomes "--/--/--". A blank but non-empty string passes through unchanged.
  return timestampString.takeIf { !it.isNullOrEmpty() }.orEmpty().ifEmpty { "--/--/--" }
}
// endregion

fun Double?.toDoubleOrZero(): Double = this ?: 0.0
fun Double?.toFloatOrZero(): Float = this?.toFloat() ?: 0f
