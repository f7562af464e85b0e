/*
 * Batches delete entries, one per bucket id, into a single request body.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class DeleteBucketsRequest(
    @Expose val buckets: List<DeleteBucketRequest>
)
