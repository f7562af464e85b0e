/*
 * Gson request body for updating one bucket. accountBucketId and bucketCategoryId are required;
 * any optional field left unset stays null, and Gson omits null fields by default.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UpdateBucketRequest(
    @Expose
    val bucketCategoryId: Int,

    @Expose
    val bucketDescription: String? = null,

    @Expose
    val bucketNickName: String? = null,

    @Expose
    val bucketGoalAmount: String? = null,

    @Expose
    val bucketGoalTargetDate: String? = null,

    @Expose
    val accountBucketId: String
)
