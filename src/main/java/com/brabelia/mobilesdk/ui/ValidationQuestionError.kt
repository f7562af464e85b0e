/*
 * Pairs a validation error code with its message text.
 */
package com.brabelia.mobilesdk.ui

class ValidationQuestionError (val code: ValidationError, val message: String)
