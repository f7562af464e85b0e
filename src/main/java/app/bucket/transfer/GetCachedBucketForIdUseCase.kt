/*
 * Looks up a cached bucket by its account bucket id on the IO dispatcher and maps it to a
 * UiBucket, returning null when the cache has no bucket list or no bucket matches.
 */
package app.bucket.transfer

import account5.UiBucket
import account5.UiBucketMapper
import dispatchers.DispatcherProvider
import com.dralevan.velrerio.network.VelreRioCache
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetCachedBucketForIdUseCase @Inject constructor(
    private val cache: VelreRioCache,
    private val uiBucketMapper: UiBucketMapper,
    private val dispatcherProvider: DispatcherProvider
) {

    suspend operator fun invoke(bucketId: String): UiBucket? = withContext(dispatcherProvider.io) {
        cache.buckets?.find { it.accountBucketId == bucketId }
            ?.let { uiBucketMapper.toUiBucket(it) }
    }
}
