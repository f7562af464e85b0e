package app.debitcard.reflect

/**
 * An exception wrapping a reflective [IllegalAccessException].
 */
class ReflectiveAccessException(cause: IllegalAccessException) : Exception(cause)
