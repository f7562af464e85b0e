/*
 * Holds an error response's account fields, status message, challenge question list and run ID for
 * Gson.
 */
package com.dralevan.api.eav.remote.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * Gson does not enforce these non-null types when a field is absent from the JSON.
 */
@Keep
data class VerifyByRealTimeErrorResponse(
    @Expose val referenceId: String,
    @Expose val statusMessage: String,
    @Expose val externalAccountNumber: String,
    @Expose val externalAccountTypeCode: String,
    @Expose val externalAccountRoutingNumber: String,
    @Expose val externalAccountRef: String,
    @Expose val challengeQuestions: ArrayList<String>,
    @Expose val runId: String)
