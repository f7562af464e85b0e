/*
 * Gson model of a contact's status code and description, as used by Contact.
 */
package app.token

import com.google.gson.annotations.Expose

data class ZelleContactStatus(
        @Expose
        val statusCode: String,
        @Expose
        val statusDescription: String
)
