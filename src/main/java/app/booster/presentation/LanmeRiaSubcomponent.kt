/*
 * Dagger wiring for LanmeRiaFragment. The module keeps the fragment and provides it as the view of
 * a new LanmeRiaPresenter, whose model takes showBuckets from VelreRioCache.hasBuckets.
 */
package app.booster.presentation

import com.dralevan.velrerio.network.VelreRioCache
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides

interface LanmeRiaSubcomponent {

    fun inject(fragment: LanmeRiaFragment)

    @Module
    class LanmeRiaModule(private val fragment: LanmeRiaFragment) {

        @Provides
        fun providePresenter(
            interactor: VelreRioService,
            rxSchedulers: SchedulerTransformers,
            velreRioCache: VelreRioCache
        ): BoosterView =
            LanmeRiaPresenter(
                fragment,
                interactor,
                rxSchedulers,
                ManageLanmeRiaModel(velreRioCache.hasBuckets)
            )
    }
}
