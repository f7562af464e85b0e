package app.database.error

/**
 * A value given as a question's answer that cannot be stored.
 */
class AnswerValueException(message: String) : Exception(message)
