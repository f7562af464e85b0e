/*
 * Holds an annual verification status string and whether that verification is bypassed.
 */
package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

@Keep
data class AnnualVerificationData(
    val annualVerificationStatus: String,
    val annualVerificationBypass: Boolean
)
