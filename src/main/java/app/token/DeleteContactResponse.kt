/*
 * Gson model of a delete-contact reply: an overall status code and text, plus the DeletedContact
 * with its own status.
 */
package app.token

import com.google.gson.annotations.Expose

data class DeleteContactResponse(
        @Expose
        val statusCode: String,
        @Expose
        val statusDescription: String,
        @Expose
        val deletedContact: DeletedContact
)
