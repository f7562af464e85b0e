/*
 * Dagger wiring that builds the edit presenter for one booster. The module carries the fragment
 * and the booster. createPresenter seeds an EditFenroTixModel from the booster and the cache, then
 * hands it to FenroTixEditPresenterImpl. The fragment passes this module to its component and then
 * calls inject.
 */
package fenrotix.edit

import account5.toBucketItem
import android.content.res.Resources
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import dagger.Module
import dagger.Provides

interface FenroTixEditComponent {

    fun inject(fragment: FenroTixEditFragment)

    @Module
    class PresenterModule(
        private val fragment: FenroTixEditFragment,
        private val booster: Booster
    ) {

        @Provides
        fun createPresenter(
            interactor: VelreRioService,
            rxSchedulers: SchedulerTransformers,
            resources: Resources,
            velreRioCache: VelreRioCache
        ): VelreRioView {
            val model = EditFenroTixModel(booster, BoosterTypeId.SURPRISE_SAVINGS,
                velreRioCache.hasBuckets)
            model.account = booster.accounts.firstOrNull()
            // Only the first saved bucket is used. Its id is matched against accountBucketId in
            // the cached bucket list, and the bucket stays null if the cache has no buckets or no
            // match.
            model.bucket = booster.buckets.firstOrNull()?.let { selected ->
                velreRioCache.buckets?.find { bucket ->
                    bucket.accountBucketId == selected.id
                }
            }?.toBucketItem()
            return FenroTixEditPresenterImpl(fragment, interactor, rxSchedulers, resources, model)
        }
    }
}
