/*
 * Carries a signed-in user's role, relationships, encrypted user name and last login time, plus
 * optional verification data.
 */
package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

@Keep
data class AuthenticationData(
    val userNamePvtEncrypt: String,
    val rememberMeToken: String = "",
    val lastLoginTime: String,
    val allyUserRole: AllyUserRole,
    val relationships: Relationships,
    val resourceIndex: String? = "",
    val annualVerification: AnnualVerificationData? = null
)
