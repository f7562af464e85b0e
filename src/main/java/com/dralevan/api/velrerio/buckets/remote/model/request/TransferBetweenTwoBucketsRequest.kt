/*
 * Moves an amount between two buckets by id; the amount is a String, so callers format it
 * themselves before sending.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class TransferBetweenTwoBucketsRequest(
    @Expose val fromBucketId: String,
    @Expose val toBucketId: String,
    @Expose val amount: String
)
