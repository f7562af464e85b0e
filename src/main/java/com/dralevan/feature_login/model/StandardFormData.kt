package com.dralevan.feature_login.model

import androidx.annotation.Keep

/**
 * Data for a standard form: biometrics, passcode and display data,
 * and whether the form was opened from settings.
 */
@Keep
data class StandardFormData(
    val fromSettings: Boolean = false,
    val biometricsData: BiometricsData? = null,
    val passcodeData: PasscodeData? = null,
    val formDisplayData: FormDisplayData? = null,
)
