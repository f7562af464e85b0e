/*
 * Gson model naming a deleted contact by its id, together with that contact's own status.
 */
package app.token

import com.google.gson.annotations.Expose

data class DeletedContact(
        @Expose
        val contactId: String,
        @Expose
        val status: DeletedContactStatus
)
