/*
 * Gson model of an add-token reply: status code and text, the new token id, and an optional
 * verified phone type.
 */
package app.token

import com.google.gson.annotations.Expose

data class AddTokenResponse(
        @Expose
        val statusCode: String,
        @Expose
        val statusDescription: String,
        @Expose
        val tokenId: String,
        @Expose
        val verifiedPhoneType: String?
)
