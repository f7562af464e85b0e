/*
 * Wraps a single bucket id in a Gson-mapped model.
 */
package com.dralevan.api.velrerio.buckets.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class InterestBucketRemoteModel(
    @Expose val accountBucketId: String
)
