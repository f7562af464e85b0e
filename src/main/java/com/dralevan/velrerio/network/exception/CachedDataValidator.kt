package com.dralevan.velrerio.network.exception

import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.api.velrerio.buckets.remote.model.response.BucketSettingsResponse

object CachedDataValidator {
    /**
     * Validate the bucket and budget data rules syncing the id information.
     *
     * Throw [OutdatedDataException]  if data is not synced.
     */
    fun validateBucketsAndSettings(
        buckets: List<BucketResponse>,
        settings: BucketSettingsResponse
    ) {
        // Counts are compared first because the sets below drop duplicates. For example, 2 buckets
        // against 3 rules throws here.
        if (buckets.size != settings.creditSettingsRules.size) {
            throw OutdatedDataException()
        }

        val bucketIds = buckets.map { it.accountBucketId }.toSet()
        val budgetRuleBucketIds = settings.creditSettingsRules.map { it.accountBucketId }.toSet()

        // Set equality ignores order, so the same ids in any order pass.
        if (bucketIds != budgetRuleBucketIds) {
            throw OutdatedDataException()
        }
    }
}
