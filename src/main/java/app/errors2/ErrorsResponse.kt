/*
 * Open Gson model for a body listing API errors; errors defaults to null.
 */
package app.errors2

import com.google.gson.annotations.Expose

open class ErrorsResponse(@Expose val errors: List<ErrorResponse2>? = null)
