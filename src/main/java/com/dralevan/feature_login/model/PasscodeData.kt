package com.dralevan.feature_login.model

import androidx.annotation.Keep

/**
 * Passcode settings.
 *
 * @property isEnrolled Is user enrolled in passcode
 * @property isEnabled Is passcode enabled
 * @property regex Regular expression for the passcode
 *
 */
@Keep
data class PasscodeData(
    val isEnrolled: Boolean = false,
    val isEnabled: Boolean = false,
    val regex: String = "",
)
