/*
 * Carries the same credit rules, debit rules and interest setting as BucketSettingsResponse, plus
 * the list of buckets, all in one flat object.
 */
package com.dralevan.api.velrerio.buckets.remote.model.response

import androidx.annotation.Keep
import com.dralevan.api.velrerio.buckets.remote.model.CreditSettingsRuleRemoteModel
import com.dralevan.api.velrerio.buckets.remote.model.DebitSettingsRuleRemoteModel
import com.dralevan.api.velrerio.buckets.remote.model.InterestBucketRemoteModel
import com.google.gson.annotations.Expose

/**
 * No SerializedName renames these fields, so the JSON keys must match the property names exactly:
 * buckets, creditSettingsRules, debitSettingsRules and interestBucket.
 */
@Keep
data class BucketSettingsWithBucketsResponse(
    @Expose val buckets: List<BucketResponse>,
    @Expose val creditSettingsRules: List<CreditSettingsRuleRemoteModel>,
    @Expose val debitSettingsRules: List<DebitSettingsRuleRemoteModel>,
    @Expose val interestBucket: InterestBucketRemoteModel
)
