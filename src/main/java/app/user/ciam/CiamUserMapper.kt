/*
 * Builds CiamUserData from a TokenId: login time, subject, role, relationships, resource index and
 * profile verification form the authentication data, joined with the access token, device-token
 * cookie and RSA status indicator.
 */
package app.user.ciam

import com.dralevan.lib_ally_bank_user.model.AllyUserRole
import com.dralevan.lib_ally_bank_user.model.CiamAuthenticationData
import com.dralevan.lib_ally_bank_user.model.CiamUserData
import com.dralevan.lib_ally_bank_user.model.ProfileVerificationData
import com.dralevan.lib_ally_bank_user.model.Relationships
import com.dralevan.lib_ally_bank_user.model.TokenId

object CiamUserMapper {
fun toCiamUserData(tokenId: TokenId, accessToken: String): CiamUserData {
    with(tokenId) {
    // A missing last login time becomes an empty string.
    val data = CiamAuthenticationData(lastLoginTime ?: "", getSub(),
            getUserRole(), getRelationships(), getResourceIndex(), getProfileVerificationData())
    return CiamUserData(data, accessToken, deviceTokenCookie = deviceTokenCookie,
            rsaStatusIndicator = getRsaStatusIndicator())
    }
}
}
