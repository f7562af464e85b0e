package app.user.ciam

import com.dralevan.lib_ally_bank_user.model.AllyUserRole
import com.dralevan.lib_ally_bank_user.model.CiamAuthenticationData
import com.dralevan.lib_ally_bank_user.model.CiamUserData
import com.dralevan.lib_ally_bank_user.model.ProfileVerificationData
import com.dralevan.lib_ally_bank_user.model.Relationships
import com.dralevan.lib_ally_bank_user.model.TokenId

/**
 * Builds the user data from the token response; the access token is passed in separately because
 * it is not taken from this TokenId.
 */
fun TokenId.toCiamUserData(accessToken: String): CiamUserData {
    // A missing last login time becomes an empty string; the other fields are passed through as
    // they are.
    val data = CiamAuthenticationData(lastLoginTime ?: "", sub,
            userRole, relationships, resourceIndex, profileVerificationData)
    return CiamUserData(data, accessToken, deviceTokenCookie = deviceTokenCookie,
            rsaStatusIndicator = rsaStatusIndicator)
}
