package data

import app.api.ResponseUnwrapper
import app.bucket.model.BucketData
import app.buckets.ApiService
import app.savings.bucket.BucketMapper
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import settings.AccountSettings

/**
 * The savings toolkit's buckets of an account, read from the bucket service on every call (it keeps
 * no cache, so forceRefresh changes nothing here).
 */
class DyadicRepository(
    private val api: ApiService,
    private val mapper: BucketMapper,
    private val unwrapper: ResponseUnwrapper
) : AccountSettings {

    override suspend fun getBuckets(accountId: String, forceRefresh: Boolean): List<BucketResponse> =
        unwrapper.unwrap(api.getBuckets(accountId)).buckets.orEmpty()

    override suspend fun getStkkBuckets(accountId: String?): List<BucketData> =
        getBuckets(requireNotNull(accountId) { "accountId == null" }, false).map(mapper::toBucket)
}
