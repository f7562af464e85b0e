/*
 * Sends edited buckets to the remote service for the current savings account and reorders the
 * returned buckets so the core-savings bucket comes first. It then stores them in the shared cache
 * and returns them as UI models. updateBuckets only gathers its varargs into a list for
 * updateBucketList. Cached boosters and booster groups are cleared whenever new buckets are
 * stored.
 */
package app.bucket.transfer

import account5.UiBucket
import account5.UiBucketMapper
import app.repository2.VelreRioComponent.SavingsAccount
import app.api.ResponseUnwrapper
import app.buckets.ApiService
import category.BucketCategory
import com.dralevan.api.velrerio.buckets.remote.model.request.UpdateBucketsRequest
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.velrerio.network.VelreRioCache
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class UpdateBucketUseCase @Inject constructor(
    private val savingsAccount: SavingsAccount,
    private val dispatcherProvider: DispatcherProvider,
    private val uiBucketMapper: UiBucketMapper,
    private val stkBucketsServices: ApiService,
    private val apiHandler: ResponseUnwrapper,
    private val velreRioCache: VelreRioCache
) {

    /**
     * The [BucketResponse] we are looking for is the first bucket with
     * bucketCategoryId = BucketCategory.CORE_SAVINGS.value.
     * It is moved to position 0.
     * We use this when updating Savings toolkit data from API calls.
     * @return The sorted list.
     */
    private suspend fun List<BucketResponse>.sortBuckets(): List<BucketResponse> {
        return withContext(dispatcherProvider.io) {
            val mutableList = toMutableList()
            // The search runs on the original receiver and only the first match moves, so [A,
            // B(core), C] becomes [B, A, C]; without a match the copy keeps its order.
            firstOrNull {
                it.bucketCategoryId == BucketCategory.CORE_SAVINGS.value
            }?.let { bucketResponseCoreSavings ->
                mutableList.remove(bucketResponseCoreSavings)
                mutableList.add(0, bucketResponseCoreSavings)
            }
            mutableList
        }
    }


    suspend fun updateBucketList(uiBuckets: List<UiBucket>): List<UiBucket> {
        return withContext(dispatcherProvider.io) {
            // Map each UiBucket to UpdateBucketRequest model
            val updateBucketsRequest = withContext(dispatcherProvider.io) {
                UpdateBucketsRequest(uiBuckets.map {
                    uiBucketMapper.toUpdateBucketRequest(it)
                })
            }
            val accountId = savingsAccount.accountId
            val bucketResponse = apiHandler.unwrap(
                stkBucketsServices.updateBuckets(
                    accountId,
                    updateBucketsRequest
                )
            )
            // A null bucket list from the response becomes an empty list, so the cache is
            // overwritten with no buckets rather than left unchanged.
            val newBuckets = bucketResponse.buckets.orEmpty().sortBuckets()
            velreRioCache.buckets = newBuckets
            // Boosters and booster groups are cleared before either signal fires, so listeners
            // reacting to the bucket update never read boosters from the previous state.
            velreRioCache.boosters = null
            velreRioCache.boosterGroups = null
            velreRioCache.emitBucketUpdate()
            velreRioCache.emitBoosterUpdate()
            // The result is mapped from the sorted list, so callers get the core-savings bucket
            // first, matching the cache.
            newBuckets.map {
                uiBucketMapper.toUiBucket(it)
            }
        }
    }

    suspend fun updateBuckets(vararg buckets: UiBucket): List<UiBucket> {
        return withContext(dispatcherProvider.io) {
            updateBucketList(buckets.toList())
        }
    }
}
