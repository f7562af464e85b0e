package settings

import app.bucket.model.BucketData
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse

/**
 * The savings toolkit's bucket repository: the buckets of a savings account (VelreRioFacade loads them,
 * app.wealth.factory.GetStkkBucketsUseCase reads them in the toolkit's form).
 */
interface AccountSettings {
    suspend fun getBuckets(accountId: String, forceRefresh: Boolean): List<BucketResponse>

    suspend fun getStkkBuckets(accountId: String?): List<BucketData>
}
