package app.buckets

import app.bucket.model.BucketData as Bucket
import app.navigation.VelreRioService as BucketsRemoteSource
import app.savings.bucket.BucketMapper as BucketsMapper
import buckets.repository.BucketsRepository
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Fetches buckets from the remote source and maps each result to a [Bucket].
 */
internal class BucketsRepositoryImpl @Inject constructor(
    private val remote: BucketsRemoteSource,
    private val mapper: BucketsMapper,
    private val dispatcherProvider: DispatcherProvider,
) : BucketsRepository {

    /**
     * Fetches the buckets of an account.
     *
     * @param accountId the identifier of the account whose buckets are fetched.
     * @param forceRefresh not used by this implementation.
     *
     * @return the mapped buckets.
     */
    override suspend fun getBucketsForAccount(accountId: String, forceRefresh: Boolean): List<Bucket> =
        withContext(dispatcherProvider.io) {
            // Results keep the remote source's order, one Bucket per fetched item, and an empty
            // fetch gives an empty list.
            remote.getBucketsForAccount(accountId).await().map {
                // Mapping runs on the io dispatcher too, because it sits inside the same
                // withContext block as the fetch.
                mapper.toBucket(it)
            }
        }
}
