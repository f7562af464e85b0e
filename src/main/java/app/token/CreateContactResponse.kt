/*
 * Gson model of a create-contact reply: the created Contact plus a status code and description.
 */
package app.token

import com.google.gson.annotations.Expose

data class CreateContactResponse(
        @Expose
        val contact: Contact,
        @Expose
        val statusCode: String,
        @Expose
        val statusDescription: String
)
