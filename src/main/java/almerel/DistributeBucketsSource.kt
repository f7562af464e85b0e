package almerel

import accounts.model.AccountInfo
import app.result.Resource
import kotlinx.coroutines.flow.Flow

/**
 * The stream of the savings account whose buckets a screen shows (written from its
 * implementation and its callers).
 */
interface DistributeBucketsSource {
    fun observeBuckets(): Flow<Resource<AccountInfo>>
}
