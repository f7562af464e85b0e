/*
 * Wraps the eligibility reply as a status plus an optional list of Card entries.
 */
package com.dralevan.debitcard.network.response.ordercards

import androidx.annotation.Keep

import com.dralevan.debitcard.network.response.base.DebitCardBaseResponse
import com.dralevan.debitcard.network.response.common.DapiStatus
import com.google.gson.annotations.Expose

/**
 * cards is nullable, so callers must treat null apart from an empty list.
 */
@Keep
data class EligibilityResponse(
    @Expose val dapiStatus: DapiStatus,
    @Expose val cards: List<Card>?,
) : DebitCardBaseResponse()
