/*
 * Holds a status code and its description, both as strings.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class ErrorResponse(
        @Expose val statusCode: String,
        @Expose val statusDescription: String,
)
