/*
 * Pairs a code with readable text giving why a Card is not eligible.
 */
package com.dralevan.debitcard.network.response.ordercards

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ReasonNotEligible(
    @Expose val reasonCode: String,
    @Expose val reasonDescription: String,
)
