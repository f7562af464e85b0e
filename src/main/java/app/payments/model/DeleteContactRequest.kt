/*
 * Read-only Gson body naming the contact to delete plus an isVerifyOnly string.
 */
package app.payments.model

import com.google.gson.annotations.Expose

data class DeleteContactRequest(
    @Expose
    val isVerifyOnly: String,
    @Expose
    val contactId: String
)
