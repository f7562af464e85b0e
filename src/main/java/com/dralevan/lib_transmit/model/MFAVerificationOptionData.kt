/*
 * Carries an OTP-suppressed flag and string pairs, defaulting to false and an empty list.
 */
package com.dralevan.lib_transmit.model

import androidx.annotation.Keep

@Keep
data class MFAVerificationOptionData(
  val isOTPSuppressed: Boolean = false,
  val verificationOptionList: List<Pair<String, String>> = listOf()
) {
  companion object {

    /**
     * key to look up
     */

    const val FAST_LOOKUP_KEY: String = "isOTPSuppressed"
  }
}
