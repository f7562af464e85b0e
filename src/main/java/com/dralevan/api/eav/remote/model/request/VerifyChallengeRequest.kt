/*
 * Holds a challenge's answers with the external account's number, routing number, type code and
 * references, each field marked @Expose for Gson.
 */
package com.dralevan.api.eav.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Among these fields, only runId may be null.
 */
@Keep
data class VerifyChallengeRequest (
    @Expose
    val challengeAnswers: List<String>,
    @Expose
    val externalAccountNumber: String,
    @Expose
    val externalAccountRef: String,
    @Expose
    val externalAccountRoutingNumber: String,
    @Expose
    val externalAccountTypeCode: String,
    @Expose
    val referenceId: String,
    @Expose
    val runId: String?
)
