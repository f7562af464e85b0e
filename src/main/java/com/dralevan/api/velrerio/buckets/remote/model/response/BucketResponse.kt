/*
 * Holds one bucket as the server returns it: its id and category, optional description and
 * nickname, balance, goal amount and dates, progress values and who last updated it.
 */
package com.dralevan.api.velrerio.buckets.remote.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.math.BigDecimal
import java.util.Date

/**
 * Gson sets these fields by reflection, so it does not enforce the non-null types of
 * accountBucketId, bucketCategoryId, bucketCategoryName and isCoreSavings when the JSON lacks
 * them. isCoreSavings is an Int, so the JSON must carry a number there, not true or false.
 */
@Keep
data class BucketResponse(
    @Expose val accountBucketId: String,
    @Expose val bucketCategoryId: Int,
    @Expose val bucketCategoryName: String,
    @Expose val bucketDescription: String?,
    @Expose val bucketNickName: String?,
    @Expose val bucketBalance: BigDecimal?,
    @Expose val bucketBalanceLastUpdateDate: Date?,
    @Expose val bucketGoalAmount: BigDecimal?,
    @Expose val bucketGoalTargetDate: Date?,
    @Expose val monetaryGoalProgress: Int?,
    @Expose val targetTimeProgress: Int?,
    @Expose val bucketGoalStartDate: Date?,
    @Expose val bucketCreationDate: Date?,
    @Expose val updatedByUser: String?,
    @Expose val updatedByAgent: String?,
    @Expose val isCoreSavings: Int
)
