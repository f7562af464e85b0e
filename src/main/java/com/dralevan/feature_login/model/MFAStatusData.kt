package com.dralevan.feature_login.model

import androidx.annotation.Keep

/**
 * MFA status with up to six OTP delivery methods and their values.
 * The companion object holds the lookup key for the MFA status.
 */
@Keep
data class MFAStatusData(
    val mfaStatus: String?,
    val allyRCotpDeliveryMethod1: String = "",
    val allyRCotpDeliveryValue1: String = "",
    val allyRCotpDeliveryMethod2: String = "",
    val allyRCotpDeliveryValue2: String = "",
    val allyRCotpDeliveryMethod3: String = "",
    val allyRCotpDeliveryValue3: String = "",
    val allyRCotpDeliveryMethod4: String = "",
    val allyRCotpDeliveryValue4: String = "",
    val allyRCotpDeliveryMethod5: String = "",
    val allyRCotpDeliveryValue5: String = "",
    val allyRCotpDeliveryMethod6: String = "",
    val allyRCotpDeliveryValue6: String = "",
)  {
    /**
     * Only the status key is declared here. The numbered delivery method and value fields default
     * to an empty string, so a missing pair reads as blank unless null is passed.
     */
    companion object {
        /**
         * The value matches the mfaStatus property name.
         */
        const val FAST_LOOKUP_KEY = "mfaStatus"
    }
}
