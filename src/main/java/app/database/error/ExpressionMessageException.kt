/*
 * Message exception that folds a cause or a list of exceptions into the message text instead of
 * keeping them as a cause.
 */
package app.database.error

class ExpressionMessageException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, e: Exception) : super("$message $e")
    constructor(message: String, exceptions: List<Exception>) : super("$message: $exceptions")
}
