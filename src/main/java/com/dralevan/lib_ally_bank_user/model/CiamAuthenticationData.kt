/*
 * Carries the CIAM login result for a user; every field except allyUserRole has a default, so it
 * can be built from just a role.
 */
package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

@Keep
data class CiamAuthenticationData(
    val lastLoginTime: String = "",
    val userNamePvtEncrypt: String = "",
    val allyUserRole: AllyUserRole,
    val relationships: Relationships? = Relationships(),
    val resourceIndex : String = "",
    val profileVerification : ProfileVerificationData? = ProfileVerificationData(),
)
