/*
 * Picks a bucket's display name and tells whether the bucket has a savings goal.
 */
package app.savings.bucket4

import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse

val BucketResponse.displayName: String
    get() = this.bucketNickName?.takeIf { !it.isBlank() } ?: this.bucketCategoryName

fun BucketResponse.hasGoal(): Boolean =
    bucketGoalAmount != null || bucketGoalTargetDate != null
