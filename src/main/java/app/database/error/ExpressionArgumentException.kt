/*
 * Exceptions for invalid expression arguments. The Question2 constructor prefixes the message with
 * the declarator id and type name in square brackets.
 */
package app.database.error

import survey.question.Question2

class ExpressionArgumentException : Exception {
    constructor(exprObj: Question2, message: String) :
            super("[" + exprObj.declarator.declaratorId + "][" + exprObj.getTypeName() + "] $message")

    constructor(message: String) : super(message)

    constructor(message: String, e: Exception) : super(message, e)

    constructor(args: List<*>, function: String) : super("Arguments[$args] are not valid for function: $function")
}
