/*
 * Holds one card entry from an eligibility reply; every field is nullable, so callers must handle
 * any value the reply leaves out.
 */
package com.dralevan.debitcard.network.response.ordercards

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * Keep stops code shrinking from renaming or removing this class.
 */
@Keep
data class Card(
    @Expose val accountNumber: String?,
    @Expose val eligible: Boolean?,
    @Expose val reasonNotEligible: ReasonNotEligible?,
    @Expose val cardEligible: String?,
    @Expose val custCardId: String?,
    @Expose val lastFourDigits: String?,
    @Expose val expireDate: String?,
    @Expose val cardStatusDescription: String?,
)
