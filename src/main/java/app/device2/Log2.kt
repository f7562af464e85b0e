/*
 * Gates log calls on level flags held in LogLevels, which start off and change together through
 * setAll. Each logger call checks its flag and passes the message to print, which joins prefix and
 * message with a space. fail builds the same text and throws it as an Exception, and notSupported
 * goes through fail.
 */
package app.device2

/** Earlier name of [Log], still used by some callers. */
typealias Log2 = Log

class Log {

  /**
   * All four flags are false until setAll(true) runs; no level can be set on its own.
   */
  object LogLevels {
    private var traceEnabled: Boolean = false
    private var warningEnabled: Boolean = false
    private var infoEnabled: Boolean = false
    private var errorEnabled: Boolean = false

    fun setAll(state: Boolean) {
      traceEnabled = state
      warningEnabled = state
      infoEnabled = state
      errorEnabled = state
    }

    fun isTraceEnabled() = traceEnabled
    fun isWarningEnabled() = warningEnabled
    fun isInfoEnabled() = infoEnabled
    fun isErrorEnabled() = errorEnabled
  }

  companion object logger {

    private fun print(prefix: String, msg: String): String {
      return "$prefix $msg"
    }

    private fun indent(level: Int): String {
      // Four spaces per level, so level 2 gives eight; a negative level makes repeat throw
      // IllegalArgumentException.
      return " ".repeat(level * 4)
    }

    fun logTrace(msg: String) {
      if (LogLevels.isTraceEnabled()) {
        print("\ud83d\udd37\ufe0f", msg)
      }
    }

    fun logInfo(msg: String) {
      if (LogLevels.isInfoEnabled()) {
        print("\ud83d\udd36", msg)
      }
    }

    fun logIndented(msg: String, level: Int) {
      // Uses the info flag rather than a level of its own.
      if (LogLevels.isInfoEnabled()) {
        print("\ud83d\udd36", indent(level) + " " + msg)
      }
    }

    fun logError(msg: String) {
      if (LogLevels.isErrorEnabled()) {
        print("\u26a1\ufe0f", msg)
      }
    }

    /**
     * Like logError; the throwable is not used, only the message is prefixed.
     */
    fun error(msg: String, e: Throwable) {
      if (LogLevels.isErrorEnabled()) {
        print("\u26a1\ufe0f", msg)
      }
    }

    fun logThrowable(t: Throwable) {
      if (LogLevels.isErrorEnabled()) {
      }
    }

    fun logException(e: Exception) {
      if (LogLevels.isErrorEnabled()) {
      }
    }

    fun logWarning(msg: String, e: Exception) {
      if (LogLevels.isWarningEnabled()) {
        print("\u203c\ufe0f", msg)
      }
    }

    fun logDebug(msg: String) {
    }

    /**
     * Always throws, whatever the level flags, so it can end any expression.
     */
    fun fail(msg: String): Nothing {
      val text = print("\u2620\ufe0f", msg)
      throw Exception(text)
    }

    fun notSupported(): Nothing {
      fail("Not supported function")
    }
  }
}
