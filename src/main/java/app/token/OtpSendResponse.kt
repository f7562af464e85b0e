/*
 * Gson-mapped reply to sending a one-time code, adding a message code and description to the
 * status pair and validation status.
 */
package app.token

import com.google.gson.annotations.Expose

data class OtpSendResponse(@Expose val messageCode: String,
                           @Expose val messageDescription: String,
                           @Expose val statusCode: String,
                           @Expose val statusDescription: String,
                           @Expose val validationCodeStatus: ValidationCodeStatus)
