/*
 * Gson-mapped reply to a one-time code check: status code, description and the code's validation
 * status.
 */
package app.token

import com.google.gson.annotations.Expose

data class OtpResponse(@Expose val statusCode: String,
                       @Expose val statusDescription: String,
                       @Expose val validationCodeStatus: ValidationCodeStatus)
