/*
 * Gson model of the remaining resend and validation attempt counts, both carried as strings.
 */
package app.token

import com.google.gson.annotations.Expose

data class ValidationCodeStatus(
    @Expose
    val remainingResentAttempts: String,
    @Expose
    val remainingValidationAttempts: String
)
