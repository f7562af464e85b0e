/*
 * Holds the amount, frequency and per-bucket allocations for the distribute screen. It keeps a
 * snapshot of allocations taken before leaving to add a bucket, so they can be matched back onto
 * the rebuilt list.
 */
package distribute

import account5.BoosterBucket
import account5.toBucketOption
import category.BucketCategory
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.network.VelreRioCache
import java.math.BigDecimal

data class DistributeLanmeRiaModel(
        val amount: BigDecimal,
        val frequencyId: FrequencyId,
        val velreRioCache: VelreRioCache) {
    val boosterBuckets: MutableList<BoosterBucket> = mutableListOf()
    var coreSavingsAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Filled only by saveOriginalBuckets and emptied at the end of each applyAllocation, so a
     * snapshot is reapplied at most once.
     */
    private val originalBuckets = mutableListOf<BoosterBucket>()

    // Rebuilds the buckets from the cache; restores saved allocations if any, else puts the whole amount on core savings.
    fun applyAllocation() {
        boosterBuckets.clear()
        velreRioCache.buckets?.forEach {
            boosterBuckets.add(it.toBucketOption())
        }
        if (originalBuckets.isEmpty()) {
            // Only the first core-savings bucket receives the amount; if there is no such bucket,
            // no allocation is set.
            boosterBuckets.firstOrNull { it.categoryId == BucketCategory.CORE_SAVINGS.value }?.allocationAmount = amount
        } else {
            // Matches by id, so saved buckets that are no longer in the cache are skipped, and new
            // buckets keep whatever toBucketOption gave them.
            originalBuckets.forEach { originalBucket ->
                boosterBuckets.firstOrNull { it.id == originalBucket.id }?.allocationAmount = originalBucket.allocationAmount
            }
        }
        originalBuckets.clear()
    }

    fun saveOriginalBuckets() {
        originalBuckets.clear()
        originalBuckets.addAll(boosterBuckets)
    }
}
