/*
 * Delegates to AccountSettings to fetch the bucket list for the given account id and returns that
 * list unchanged.
 */
package app.wealth.factory

import app.bucket.model.BucketData as StkkBucket
import settings.AccountSettings
import javax.inject.Inject

class GetStkkBucketsUseCase @Inject constructor(private val stkkBucketRepository: AccountSettings) {

    suspend fun getStkkBuckets(accountId: String?): List<StkkBucket> {
        return stkkBucketRepository.getStkkBuckets(accountId)
    }
}
