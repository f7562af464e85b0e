/*
 * Pairs a bucket id with an integer debit priority for Gson mapping.
 */
package com.dralevan.api.velrerio.buckets.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class DebitSettingsRuleRemoteModel(
    @Expose val accountBucketId: String,
    @Expose val debitPriority: Int
)
