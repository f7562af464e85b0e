/*
 * Sets a new BigDecimal balance for one bucket, sent as an entry of the redistribution batch.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

@Keep
data class RedistributeBucketRequest(
    @Expose val accountBucketId: String,
    @Expose val bucketBalance: BigDecimal
)
