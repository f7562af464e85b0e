/*
 * Groups an optional bucket summary with an optional list of booster summaries.
 */
package com.dralevan.lib.bank.accounts.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class StkSummary(
    @Expose val bucketSummary: BucketSummary?,
    @Expose val boosterSummary: List<BoosterSummary>?,
)
