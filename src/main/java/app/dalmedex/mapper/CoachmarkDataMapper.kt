/*
 * Copies a BucketData into a CoachmarkData field by field with no conversion or defaults, so each
 * value passes through unchanged; bucketNickName feeds bucketNickname.
 */
package app.dalmedex.mapper

import app.bucket.model.BucketData
import javax.inject.Inject
import model.CoachmarkData

class CoachmarkDataMapper @Inject constructor() {

  /**
   * Holds no state, so one injected instance can serve any number of calls.
   */
  fun map(data: BucketData): CoachmarkData =
    CoachmarkData(
      accountBucketId = data.accountBucketId,
      bucketCategoryId = data.bucketCategoryId,
      bucketCategoryName = data.bucketCategoryName,
      bucketDescription = data.bucketDescription,
      bucketNickname = data.bucketNickName,
      bucketBalance = data.bucketBalance,
      bucketBalanceLastUpdateDate = data.bucketBalanceLastUpdateDate,
      bucketGoalAmount = data.bucketGoalAmount,
      bucketGoalTargetDate = data.bucketGoalTargetDate,
      bucketCreationDate = data.bucketCreationDate,
      updatedByUser = data.updatedByUser,
      updatedByAgent = data.updatedByAgent
    )
}
