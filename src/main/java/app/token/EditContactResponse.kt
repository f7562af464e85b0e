/*
 * Gson model of an edit-contact reply: a status code and text, plus the edited contact.
 */
package app.token

import com.google.gson.annotations.Expose

data class EditContactResponse(
        @Expose
        val statusCode: String,
        @Expose
        val statusDescription: String,
        @Expose
        val contact: EditContact
)
