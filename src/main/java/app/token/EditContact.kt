/*
 * Gson model of an edited contact. @SerializedName ties each short name property to a JSON key
 * ending in PvtEncrypt, so renaming the Kotlin property keeps the wire format unchanged.
 */
package app.token

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EditContact(
        @Expose
        val contactId: String,
        @Expose
        @SerializedName("firstNamePvtEncrypt")
        val firstName: String,
        @Expose
        @SerializedName("lastNamePvtEncrypt")
        val lastName: String,
        @Expose
        @SerializedName("nickNamePvtEncrypt")
        val nickName: String,
        @Expose
        val contactStatus: String
)
