/*
 * Groups a bucket's credit rules, debit rules and interest setting, the object that
 * BucketRulesResponse nests under accountBucketSettings.
 */
package com.dralevan.api.velrerio.buckets.remote.model.response

import androidx.annotation.Keep
import com.dralevan.api.velrerio.buckets.remote.model.CreditSettingsRuleRemoteModel
import com.dralevan.api.velrerio.buckets.remote.model.DebitSettingsRuleRemoteModel
import com.dralevan.api.velrerio.buckets.remote.model.InterestBucketRemoteModel
import com.google.gson.annotations.Expose

/**
 * The Kotlin types say none of these can be null, but Gson can still leave a field null when the
 * JSON omits it.
 */
@Keep
data class BucketSettingsResponse(
    @Expose val creditSettingsRules: List<CreditSettingsRuleRemoteModel>,
    @Expose val debitSettingsRules: List<DebitSettingsRuleRemoteModel>,
    @Expose val interestBucket: InterestBucketRemoteModel
)
