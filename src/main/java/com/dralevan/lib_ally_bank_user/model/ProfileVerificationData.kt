package com.dralevan.lib_ally_bank_user.model

import androidx.annotation.Keep

/**
 * Top-level model for the profile verification section of the token.
 *
 * @param annualVerificationBypass - Annual Verification Bypass boolean
 * @param annualVerificationStatus - Annual Verification Status value
 * @param version - Version value
 */
@Keep
data class ProfileVerificationData(
    private val annualVerificationBypass: Boolean = false,
    private val annualVerificationStatus: String = "",
    private val version: String = ""
) {

    /**
     * Getter function for annual verification bypass value.
     *
     * @return Boolean - Annual Verification Bypass value in true/false
     */
    fun getAnnualVerificationBypass(): Boolean {
        // False when the key is missing, because the all-default constructor lets the default
        // survive deserialization.
        return annualVerificationBypass
    }

    /**
     * Getter function for annual verification status value.
     *
     * @return String - Annual Verification Status value is string values
     */
    fun getAnnualVerificationStatus(): String {
        // Empty string, not null, when the token has no status. Callers should treat "" as "not
        // supplied".
        return annualVerificationStatus
    }

    /**
     * Getter function for version value.
     *
     * @return String - Version value is string values
     */
    fun getVersion(): String {
        // Empty string when the version key is missing, by the same default.
        return version
    }
}
