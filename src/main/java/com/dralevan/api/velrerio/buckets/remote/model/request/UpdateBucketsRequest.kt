/*
 * Batches several UpdateBucketRequest items into one body under the JSON key buckets.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UpdateBucketsRequest(
    @Expose
    val buckets: List<UpdateBucketRequest>
)
