/*
 * Describes one authenticator's availability, enrollment, enabled, lockout and default flags.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep

@Keep
data class AuthenticatorData (
    val isAvailable: Boolean = false,
    val isEnrolled: Boolean = false,
    val isEnabled: Boolean = false,
    val isNotLockedOut: Boolean = true,
    val isDefaultAuthenticator: Boolean = false
) {
    /**
     * isAvailable and isDefaultAuthenticator are not checked; with the defaults this is false,
     * because isEnrolled defaults to false.
     */
    val isAutoPromptEligible : Boolean
        get() {
            return isNotLockedOut && isEnrolled && isEnabled
        }
}
