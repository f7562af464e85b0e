/*
 * Exception for an unsupported function, with the message prefixed by the question's declarator id
 * and type name.
 */
package app.database.error

import survey.question.Question2

class UnsupportedFunctionException(
    exprObj: Question2, function: String
) : Exception(
    "[" + exprObj.declarator.declaratorId + "][" + exprObj.getTypeName() + "] Not supported function: " + function
)
