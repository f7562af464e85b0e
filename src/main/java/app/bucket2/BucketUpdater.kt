/*
 * Sends a bucket update with its goal fields removed.
 */
package app.bucket2

import account5.UiBucket
import app.bucket.transfer.UpdateBucketUseCase
import javax.inject.Inject

class BucketUpdater @Inject constructor(
    private val updateBucketUseCase: UpdateBucketUseCase
) {
    suspend fun updateBucket(uiBucket: UiBucket) {
        // Goal amount, target date and start date are cleared on a copy; the passed bucket stays
        // unchanged.
        val strippedData = uiBucket.copy(goalAmount= null,goalTargetDate= null ,goalStartDate= null)
        updateBucketUseCase.updateBuckets(strippedData)
    }
}
