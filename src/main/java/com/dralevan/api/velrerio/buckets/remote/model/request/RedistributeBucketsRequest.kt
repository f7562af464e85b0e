/*
 * Collects per-bucket balance entries so that one request redistributes across several buckets.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RedistributeBucketsRequest(
    @Expose val buckets: List<RedistributeBucketRequest>
)
