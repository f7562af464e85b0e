/*
 * Runtime error whose message is the reported error's description, which may be null.
 */
package app.errors2

class ErrorResponseException(error: ErrorResponse2) : RuntimeException(error.errorDescription)
