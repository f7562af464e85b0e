package goals.domain

import account5.UIBucket
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse

/**
 * The buckets waiting for goal enrollment (ids chosen first, buckets added as their goals are set)
 * and the enrollment of them all at the end (goals.data.repository.BucketGoalsEnrollmentRepositoryImpl).
 */
interface BucketRepository {
    suspend fun updateAllPendingBuckets(): List<UIBucket>
    fun getPendingBucketList(): List<UIBucket>
    fun getBucket(bucketId: String): UIBucket?
    fun getBuckets(): List<BucketResponse>?
    fun addBucket(bucket: UIBucket)
    fun retainPendingBuckets(list: List<String>)
    fun removeBucket(bucket: UIBucket)
    fun getPendingBucketIds(): List<String>
}
