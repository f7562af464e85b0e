/*
 * Wraps a bucket's settings in the shared base response, reading them from the JSON key
 * accountBucketSettings.
 */
package com.dralevan.api.velrerio.buckets.remote.model.response

import androidx.annotation.Keep
import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * bucketSettings is null when that key is missing or null, and the other response fields come from
 * StkBaseResponse.
 */
@Keep
data class BucketRulesResponse(
    @SerializedName("accountBucketSettings")
    @Expose val bucketSettings: BucketSettingsResponse?
) : StkBaseResponse()
