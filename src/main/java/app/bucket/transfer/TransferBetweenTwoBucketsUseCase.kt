/*
 * Transfers an amount between two buckets of the savings account through the remote service, then
 * refreshes the shared cache and returns UI models. The returned bucket list is reordered so the
 * core savings bucket leads. It is stored in the cache with booster data cleared, announced
 * through update emissions, and mapped to UiBucket in that same order.
 */
package app.bucket.transfer

import account5.UiBucket
import account5.UiBucketMapper
import app.api.ResponseUnwrapper
import app.repository2.VelreRioComponent.SavingsAccount
import dispatchers.DispatcherProvider
import com.dralevan.api.velrerio.buckets.remote.model.request.TransferBetweenTwoBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.velrerio.network.VelreRioCache
import kotlinx.coroutines.withContext
import app.buckets.ApiService
import java.math.BigDecimal
import javax.inject.Inject
import category.BucketCategory

class TransferBetweenTwoBucketsUseCase @Inject constructor(
    private val savingsAccount: SavingsAccount,
    private val dispatcherProvider: DispatcherProvider,
    private val uiBucketMapper: UiBucketMapper,
    private val stkBucketsServices: ApiService,
    private val apiHandler: ResponseUnwrapper,
    private val velreRioCache: VelreRioCache
) {
    suspend operator fun invoke(
        fromBucketId: String,
        toBucketId: String,
        amount: BigDecimal
    ): List<UiBucket> {
        return withContext(dispatcherProvider.io) {
            // The inner switch targets the same io dispatcher as the outer block, so the request
            // is built on that dispatcher too.
            val request = withContext(dispatcherProvider.io) {
                TransferBetweenTwoBucketsRequest(
                    fromBucketId = fromBucketId,
                    toBucketId = toBucketId,
                    amount = amount.toString()
                )
            }
            val response = stkBucketsServices.transferBetweenBuckets(
                accountNumber = savingsAccount.accountId,
                transferBetweenTwoBucketsRequest = request
            )
            // A null bucket list becomes empty, so the cache is then set to an empty list and an
            // empty result is returned.
            val buckets = apiHandler.unwrap(response).buckets ?: listOf()

            val sortedBuckets = sortBuckets(buckets)
            velreRioCache.buckets = sortedBuckets
            velreRioCache.boosters = null
            velreRioCache.boosterGroups = null
            // Both emissions follow all cache writes, so observers reading the cache see the new
            // buckets and the cleared booster data.
            velreRioCache.emitBucketUpdate()
            velreRioCache.emitBoosterUpdate()

            sortedBuckets.map { uiBucketMapper.toUiBucket(it) }
        }
    }

    // Moves the core savings bucket, if present, to the front of the list.
    private suspend fun sortBuckets(buckets: List<BucketResponse>): List<BucketResponse> {
        return withContext(dispatcherProvider.io) {
            val mutableBuckets = buckets.toMutableList()
            // find returns only the first match, so if several buckets share the core savings
            // category only that one moves. For example, [A, core, B] becomes [core, A, B].
            val coreSavingsBucket = buckets.find { it.bucketCategoryId == BucketCategory.CORE_SAVINGS.value }
            if (coreSavingsBucket != null) {
                // Removing before inserting at index 0 keeps the bucket from appearing twice.
                mutableBuckets.remove(coreSavingsBucket)
                mutableBuckets.add(0, coreSavingsBucket)
            }
            mutableBuckets
        }
    }
}
