/*
 * Picks a pending bucket by index and wraps it as enrollment navigation params, marked MULTIPLE
 * with position and count, or SINGLE.
 */
package app.bucket2

import enrollment.SetBucketGoalsEnrollmentNavParams as BucketEnrollment
import enrollment.SetBucketGoalsEnrollmentNavParams.BucketEnrollmentMode
import goals.domain.BucketRepository
import javax.inject.Inject

class BucketEnrollmentSelector @Inject constructor(
    private val repository: BucketRepository
) {
    fun selectBucket(index: Int): BucketEnrollment {
        val bucketIds = repository.getPendingBucketIds()
        if (bucketIds.isEmpty()) throw IllegalStateException("Bucket Ids must not be empty for enrollment")
        if (index >= bucketIds.size) throw IllegalArgumentException("Index larger than Bucket Ids")

        // With ids [a, b, c] and index 1 this returns b, MULTIPLE, 1, 3; with one id the index
        // must be 0 and is not passed on.
        if (bucketIds.size > 1) {
            return BucketEnrollment(bucketIds[index], BucketEnrollmentMode.MULTIPLE, index, bucketIds.size)
        } else {
            return BucketEnrollment(bucketIds.first(), BucketEnrollmentMode.SINGLE)
        }
    }
}
