/*
 * Error response carrying an account reference, a status message, and flags for online and
 * trial-deposit verification.
 */
package com.dralevan.api.eav.remote.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * Every field is nullable, so missing keys read as null.
 */
@Keep
data class VerifyExternalAccountErrorResponse(
    @Expose val externalAccountRef: String?,
    @Expose val onlineVerifyEnabled: Boolean?,
    @Expose val referenceId: String?,
    @Expose val statusMessage: String?,
    @Expose val trialDepositVerifyEnabled: Boolean?)
