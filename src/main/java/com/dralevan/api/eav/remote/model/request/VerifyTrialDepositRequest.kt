/*
 * Bundles account number, reference, routing number, type code and reference ID, all as non-null
 * strings.
 */
package com.dralevan.api.eav.remote.model.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class VerifyTrialDepositRequest(
    @Expose val externalAccountNumber: String,
    @Expose val externalAccountRef: String,
    @Expose val externalAccountRoutingNumber: String,
    @Expose val externalAccountTypeCode: String,
    @Expose val referenceId: String)
