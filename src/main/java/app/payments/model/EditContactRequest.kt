/*
 * Carries a contact's ID, names, verify-only flag and its email, phone and account token lists as
 * exposed JSON fields. The three name fields go out under the keys firstNamePvtEncrypt,
 * lastNamePvtEncrypt and nickNamePvtEncrypt.
 */
package app.payments.model

import app.enroll.model.ZelleAccountToken
import app.enroll.model.ZelleEmailToken
import app.enroll.model.ZellePhoneToken
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class EditContactRequest (

    @Expose
    var isVerifyOnly: String = "",

    @get:JvmName("getFirstName1")

    @Expose
    @SerializedName(value = "firstNamePvtEncrypt")
    var firstName: String = "",

    @Expose
    @SerializedName(value = "lastNamePvtEncrypt")
    var lastName: String = "",

    @Expose
    @SerializedName(value = "nickNamePvtEncrypt")
    var nickName: String? = "",

    @Expose
    var contactId: String = "",

    @Expose
    var emailTokens: List<ZelleEmailToken> = ArrayList(),

    @Expose
    var phoneTokens: List<ZellePhoneToken> = ArrayList(),

    @Expose
    var accountTokens: List<ZelleAccountToken> = ArrayList()

)
