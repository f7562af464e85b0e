/*
 * Groups four status strings: the raw status, its description, a display form and a reason code,
 * each marked with Expose.
 */
package com.dralevan.debitcard.network.response.common

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class StatusDetails(
    @Expose val status : String,
    @Expose val statusDescription: String,
    @Expose val statusDisplay: String,
    @Expose val statusReasonCode: String
)
