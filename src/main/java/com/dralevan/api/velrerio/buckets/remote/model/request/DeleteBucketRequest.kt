/*
 * Names the single bucket id to delete, as one entry of a batch delete.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class DeleteBucketRequest(
    @Expose val accountBucketId: String
)
