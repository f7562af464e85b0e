/*
 * Converts strings, dates, doubles and ints to text and back; any other type gives null.
 */
package app.device2

import java.util.Date
import dates.wrapDate
import dates.wrapString

object ValueConverter {
  fun <T> toText(value: T): String? {
    return when (value) {
      is String -> value
      is Date -> value.let(::wrapDate).toText()
      is Double -> value.toString()
      is Int -> value.toString()
      else -> null
    }
  }

  /**
   * Null text, unparsable text or an unlisted class all give null; for example,
   * parse(Int::class.java, "12a") returns null.
   */
  fun <T> parse(clazz: Class<T>, text: String?): T? {
    @Suppress("UNCHECKED_CAST")
    return text?.let {
      when (clazz) {
        String::class.java -> text
        Int::class.java, Int::class.javaObjectType -> text.toIntOrNull()
        Double::class.java, Double::class.javaObjectType -> text.toDoubleOrNull()
        Date::class.java -> text.let(::wrapString).toDate()
        else -> null
      } as T
    }
  }
}
