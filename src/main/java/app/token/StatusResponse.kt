/*
 * Minimal reply holding only a status code and its description.
 */
package app.token

import com.google.gson.annotations.Expose

data class StatusResponse(@Expose val statusCode: String,
                          @Expose val statusDescription: String)
