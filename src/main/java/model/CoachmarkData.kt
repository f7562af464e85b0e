package model

import java.math.BigDecimal
import java.util.Date

/**
 * An account bucket as the coachmarks show it (mapped from BucketData by CoachmarkDataMapper).
 */
data class CoachmarkData(val accountBucketId: String,
                         val bucketCategoryId: Int,
                         val bucketCategoryName: String,
                         val bucketDescription: String?,
                         val bucketNickname: String?,
                         val bucketBalance: BigDecimal?,
                         val bucketBalanceLastUpdateDate: Date?,
                         val bucketGoalAmount: BigDecimal?,
                         val bucketGoalTargetDate: Date?,
                         val bucketCreationDate: Date?,
                         val updatedByUser: String?,
                         val updatedByAgent: String?)
