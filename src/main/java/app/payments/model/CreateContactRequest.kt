/*
 * Gson body for creating a contact, made of an isVerifyOnly string, names and email, phone and
 * account token lists. @SerializedName sends the three name fields under keys ending in
 * PvtEncrypt. Every field has a default, so an unset token list serializes as an empty JSON array.
 */
package app.payments.model

import app.enroll.model.ZelleAccountToken
import app.enroll.model.ZelleEmailToken
import app.enroll.model.ZellePhoneToken
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateContactRequest(
    @Expose
    var isVerifyOnly: String = "",
    @SerializedName("firstNamePvtEncrypt")
    @Expose
    var firstName: String = "",
    @SerializedName("lastNamePvtEncrypt")
    @Expose
    var lastName: String = "",
    @SerializedName("nickNamePvtEncrypt")
    @Expose
    var nickName: String = "",
    @Expose
    var emailTokens: List<ZelleEmailToken> = arrayListOf(),
    @Expose
    var phoneTokens: List<ZellePhoneToken> = arrayListOf(),
    @Expose
    var accountTokens: List<ZelleAccountToken> = arrayListOf()
)
