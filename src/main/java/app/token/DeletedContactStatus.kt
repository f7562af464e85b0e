/*
 * Gson model holding the status code and description for one deleted contact.
 */
package app.token

import com.google.gson.annotations.Expose

data class DeletedContactStatus(
        @Expose
        val statusCode: String,
        @Expose
        val statusDescription: String
)
