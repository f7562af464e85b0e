/*
 * Wraps a settings update so that Gson writes it under the JSON key accountBucketSettings rather
 * than the property name.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateBucketRulesRequest(
    @Expose
    @SerializedName("accountBucketSettings")
    val bucketSettings: UpdateBucketSettingsRequest
)
