/*
 * Gson-serialized payload pairing a token type and value with a blackBox string.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class AddToken(
    @Expose
    var tokenType: String,
    @Expose
    var tokenValue: String,
    @Expose
    var blackBox: String
)
