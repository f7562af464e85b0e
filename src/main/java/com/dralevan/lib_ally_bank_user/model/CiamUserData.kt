/*
 * Maps the CIAM login response JSON to fields through Gson @SerializedName keys, with
 * CiamAuthenticationData nested under ciam_authentication next to the access, AWS, JWT, chat, CSRF
 * and device tokens.
 */
package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The two CSRF fields read two differently spelled JSON keys; only csrfChallengeToken is a var, so
 * it can be reassigned after parsing.
 */
@Keep
data class CiamUserData(
    @SerializedName(CIAM_AUTHENTICATION)
    @Expose
    val ciamAuthentication: CiamAuthenticationData,

    @SerializedName("access_token")
    @Expose
    val accessToken: String?,

    @SerializedName("AwsAccessToken")
    @Expose
    val awsAccessToken: String = "",

    @SerializedName("CSRFChallangeToken")
    @Expose
    val csrfChallangeToken: String = "",

    @SerializedName("CSRFChallengeToken")
    @Expose
    var csrfChallengeToken: String = "",

    @SerializedName("jwtToken")
    @Expose
    val jwtToken: String? = "",

    @SerializedName("legacyChatToken")
    @Expose
    val legacyChatToken: String? = "",

    @SerializedName("deviceTokenCookie")
    @Expose
    val deviceTokenCookie: String?,

    @SerializedName("rsaStatusIndicator")
    @Expose
    val rsaStatusIndicator: String?,

    ) {
    companion object {
        const val CIAM_AUTHENTICATION: String = "ciam_authentication"
    }
}
