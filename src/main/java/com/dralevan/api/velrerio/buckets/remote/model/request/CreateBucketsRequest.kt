/*
 * Wraps a list of create-bucket entries so that several buckets go in one request body.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CreateBucketsRequest(
    @Expose val buckets: List<CreateBucketRequest>
)
