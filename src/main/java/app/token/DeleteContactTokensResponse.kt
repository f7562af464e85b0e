/*
 * Gson model of a delete-contact-tokens reply: a status code and text, and a list of contact
 * tokens typed only as Any.
 */
package app.token

import com.google.gson.annotations.Expose

data class DeleteContactTokensResponse(
        @Expose
        val statusCode: String,
        @Expose
        val statusDescription: String,
        @Expose
        val contactTokens: List<Any>
)
