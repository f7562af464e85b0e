/*
 * Keeps an in-memory set of pending buckets keyed by id, plus a separate list of ids to keep,
 * until they are sent to the remote reorder call. Callers add and remove buckets one at a time, or
 * trim the set with an id list. They then call updateAllPendingBuckets, which sends the pending
 * buckets and wraps up. It returns the response entries that match pending ids and empties both
 * the map and the id list. getBuckets reads from the cache and does not touch the pending state.
 */
package goals.data.repository

import account5.UIBucket
import dispatchers.DispatcherProvider
import app.navigation.VelreRioService
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.velrerio.network.VelreRioCache
import goals.domain.BucketRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class BucketGoalsEnrollmentRepositoryImpl @Inject constructor(
    private val interactor: VelreRioService,
    private val dispatcherProvider: DispatcherProvider,
    private val velreRioCache: VelreRioCache
) : BucketRepository {

    /**
     * Only retainPendingBuckets replaces this list, and a finished update empties it; addBucket
     * and removeBucket never change it.
     */
    private var pendingBucketIds = listOf<String>()
    private val pendingBuckets = hashMapOf<String, UIBucket>()

    override suspend fun updateAllPendingBuckets(): List<UIBucket> {
        // The pending values are copied to a list before the call, and the Rx result is awaited on
        // the caller's dispatcher.
        val buckets = interactor.reorderBuckets(pendingBuckets.values.toList()).await()

        return withContext(dispatcherProvider.io) {
            // Keeps only response entries whose ids are pending, so pending {a,b} with response
            // [a,b,c] gives [a,b].
            val output = buckets.filter { pendingBuckets.containsKey(it.id) }
            pendingBucketIds = listOf()
            pendingBuckets.clear()
            output
        }
    }

    override fun getPendingBucketList(): List<UIBucket> = pendingBuckets.values.toList()

    override fun getBucket(bucketId: String): UIBucket? = pendingBuckets[bucketId]

    override fun getBuckets(): List<BucketResponse>? = velreRioCache.buckets

    override fun addBucket(bucket: UIBucket) {
        pendingBuckets[bucket.id] = bucket
    }

    override fun retainPendingBuckets(list: List<String>) {
        pendingBucketIds = list
        // Drops map entries whose ids are not listed, so map {a,b,c} with list [a,c] loses b;
        // listed ids with no entry add nothing.
        pendingBuckets.keys.removeAll { key -> !pendingBucketIds.contains(key) }
    }

    override fun removeBucket(bucket: UIBucket) {
        pendingBuckets.remove(bucket.id)
    }

    override fun getPendingBucketIds(): List<String> = pendingBucketIds
}
