package eligibility

import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse

/**
 * Which buckets can take a goal: every bucket but the core savings one (isCoreSavings == 1, the
 * account's remainder bucket; see model.isGoalsEligible for the UI bucket).
 */
object BucketEligibility {
    fun isEligible(bucket: BucketResponse): Boolean = bucket.isCoreSavings != 1
}
