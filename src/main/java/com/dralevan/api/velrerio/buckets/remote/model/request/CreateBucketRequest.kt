/*
 * Body for creating one bucket: only the category id is required, and every other field defaults
 * to null.
 */
package com.dralevan.api.velrerio.buckets.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal

@Keep
data class CreateBucketRequest(
    @Expose val bucketCategoryId: Int,
    @Expose val bucketDescription: String? = null,
    @Expose val bucketNickName: String? = null,
    @Expose val bucketGoalAmount: BigDecimal? = null,
    @Expose val bucketGoalTargetDate: String? = null,
    @Expose val bucketCategoryName: String? = null
)
