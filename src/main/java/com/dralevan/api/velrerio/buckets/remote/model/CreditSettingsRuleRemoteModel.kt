/*
 * Pairs a bucket id with its BigDecimal credit distribution, which Gson writes as a JSON number.
 */
package com.dralevan.api.velrerio.buckets.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

@Keep
data class CreditSettingsRuleRemoteModel(
    @Expose val accountBucketId: String,
    @Expose val creditDistribution: BigDecimal
)
