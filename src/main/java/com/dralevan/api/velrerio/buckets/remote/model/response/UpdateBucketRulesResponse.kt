/*
 * Carries the bucket settings returned after a rules update, read from the JSON key
 * accountBucketSettings rather than the property name, plus inherited errors.
 */
package com.dralevan.api.velrerio.buckets.remote.model.response

import androidx.annotation.Keep
import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateBucketRulesResponse(
    @Expose
    @SerializedName("accountBucketSettings")
    val bucketSettings: BucketSettingsWithBucketsResponse?
) : StkBaseResponse()
