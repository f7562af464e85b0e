/*
 * Holds the credit, debit and interest settings nested inside UpdateBucketRulesRequest, and each
 * of them is optional with a null default.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.dralevan.api.velrerio.buckets.remote.model.CreditSettingsRuleRemoteModel
import com.dralevan.api.velrerio.buckets.remote.model.DebitSettingsRuleRemoteModel
import com.dralevan.api.velrerio.buckets.remote.model.InterestBucketRemoteModel
import com.google.gson.annotations.Expose

/**
 * Under Gson's default settings a null group is left out of the JSON, while an empty list is still
 * written as [].
 */
@Keep
data class UpdateBucketSettingsRequest(

    @Expose
    val creditSettingsRules: List<CreditSettingsRuleRemoteModel>? = null,

    @Expose
    val debitSettingsRules: List<DebitSettingsRuleRemoteModel>? = null,

    @Expose
    val interestBucket: InterestBucketRemoteModel? = null
)
