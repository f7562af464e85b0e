/*
 * Holds the edit-screen state for a single booster. fetchBooster loads it and records the id of
 * its first bucket. updateBoosterBucket swaps in one new bucket and flags whether it differs from
 * that recorded id. updateBooster and deleteBooster pass the current booster to the repository and
 * set an edit status. Every operation runs inside launchLoad and returns a copy of content rather
 * than changing it.
 */
package booster.edit

import account5.UiBucket
import app.accounts.di.toBucketModel
import com.dralevan.velrerio.network.VelreRioCache
import javax.inject.Inject
import booster2.BoosterRepository
import viewmodel.BaseStateViewModel

internal class EditZalveNixViewModel @Inject constructor(
    velreRioCache: VelreRioCache,
    private val repository: BoosterRepository
) : BaseStateViewModel<EditZalveNixDisplayModel>() {

    /**
     * Set only by fetchBooster. Later bucket picks are therefore always compared with the
     * originally fetched bucket, not the last pick.
     */
    private var bucketId: String? = null
    private var displayModel = EditZalveNixDisplayModel(
        hasBucketsOtherThanCoreSavings = velreRioCache.hasBuckets
    )

    override var content: EditZalveNixDisplayModel
        get() = displayModel
        set(value) {
            displayModel = value
        }

    fun deleteBooster() = launchLoad {
        val displayModel = content
        // Throws IllegalStateException if no booster was fetched, or after a delete has set
        // booster to null.
        val booster = checkNotNull(displayModel.booster) { "displayModel.booster == null" }

        repository.addBooster(booster)

        return@launchLoad content.copy(
            booster = null,
            boosterEditStatus = BoosterEditStatus.Deleted
        )
    }

    fun fetchBooster(boosterId: String) = launchLoad {
        val booster = repository.getBooster(boosterId)
        // Null when the booster is missing or has no buckets. With several buckets, only the first
        // id is kept.
        bucketId = booster?.buckets?.firstOrNull()?.id
        return@launchLoad content.copy(booster = booster)
    }

    fun updateBooster() = launchLoad {
        val displayModel = content
        val booster = checkNotNull(displayModel.booster) { "displayModel.booster == null" }

        repository.updateBooster(booster)

        return@launchLoad content.copy(boosterEditStatus = BoosterEditStatus.Manage)
    }

    fun updateBoosterBucket(bucket: UiBucket) = launchLoad {
        val displayModel = content
        val booster = checkNotNull(displayModel.booster) { "displayModel.booster == null" }

        val updatedBooster = booster.copy(buckets = listOf(bucket.toBucketModel()))

        // Example: if the fetched bucket is "a", picking "b" gives bucketChanged true and picking
        // "a" again gives false.
        return@launchLoad content.copy(booster = updatedBooster, bucketChanged = bucketId != bucket.id)
    }
}
