/*
 * Public error properties; only the second has a default, -1.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep

@Keep
data class PublicPropertiesData(
    val AuthenticationErrorFailingActionType: String?,
    val AuthenticatorExternalConfigErrorReason: Int = -1
)
