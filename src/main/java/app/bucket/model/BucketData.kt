package app.bucket.model

import java.math.BigDecimal
import java.util.Date

/**
 * Represents an account bucket.
 */
data class BucketData (val accountBucketId:String,
                       val bucketCategoryId:Int,
                       val bucketCategoryName:String,
                       val bucketDescription:String?,
                       val bucketNickName:String?,
                       val bucketBalance:BigDecimal?,
                       val bucketBalanceLastUpdateDate:Date?,
                       val bucketGoalAmount:BigDecimal?,
                       val bucketGoalTargetDate:Date?,
                       val bucketCreationDate:Date?,
                       val updatedByUser:String?,
                       val updatedByAgent:String?)
