/*
 * Builds a BucketData by passing twelve BucketResponse fields positionally to its constructor, so
 * their order must match its parameters. Values pass through with no null handling or conversion.
 * The injectable empty constructor lets the mapper be supplied by dependency injection.
 */
package app.savings.bucket

import app.bucket.model.BucketData
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import javax.inject.Inject

class BucketMapper @Inject constructor() {

    fun toBucket(response: BucketResponse): BucketData {
        return BucketData(
            response.accountBucketId,
            response.bucketCategoryId,
            response.bucketCategoryName,
            response.bucketDescription,
            response.bucketNickName,
            response.bucketBalance,
            response.bucketBalanceLastUpdateDate,
            response.bucketGoalAmount,
            response.bucketGoalTargetDate,
            response.bucketCreationDate,
            response.updatedByUser,
            response.updatedByAgent
        )
    }
}
