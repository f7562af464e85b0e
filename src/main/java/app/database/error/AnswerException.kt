package app.database.error

/**
 * An answer that a question could not take; declared by the questions' setAnswer.
 */
class AnswerException(message: String) : Exception(message)

