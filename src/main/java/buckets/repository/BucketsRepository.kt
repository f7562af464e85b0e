package buckets.repository

import app.bucket.model.BucketData

/** The buckets (savings sub-accounts) of an account. */
interface BucketsRepository {
    suspend fun getBucketsForAccount(accountId: String, forceRefresh: Boolean): List<BucketData>
}
