/*
 * Carries the authentication object. Without SerializedName, Gson matches the JSON key to the
 * property name.
 */
package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

@Keep
data class ValidateUsernameData(
    val authentication: AuthenticationData
)
