/*
 * Gson model of one contact: an id; display, first, last and nickname strings; three token lists
 * typed only as Any; and a status that carries its own code and description.
 */
package app.token

import com.google.gson.annotations.Expose

data class Contact(
        @Expose
        val contactId: String,
        @Expose
        val displayNamePvtEncrypt: String,
        @Expose
        val emailTokens: List<Any>,
        @Expose
        val phoneTokens: List<Any>,
        @Expose
        val accountTokens: List<Any>,
        @Expose
        val firstNamePvtEncrypt: String,
        @Expose
        val lastNamePvtEncrypt: String,
        @Expose
        val nickNamePvtEncrypt: String,
        @Expose
        val status: ZelleContactStatus
)
