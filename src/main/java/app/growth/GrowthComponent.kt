/*
 * Wires up the growth screen: inject fills the fragment's presenter, and PresenterModule builds a
 * GrowthPresenterImpl with that same fragment as its view and a new GrowthModel.
 */
package app.growth

import android.content.res.Resources
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers

interface GrowthComponent {
    fun inject(fragment: GrowthFragment)

    class PresenterModule(private val fragment: GrowthFragment) {
        fun providePresenter(
                resources: Resources,
                rxSchedulers: SchedulerTransformers,
                interactor: VelreRioService): GrowthPresenter {
            return GrowthPresenterImpl(fragment, rxSchedulers, resources, interactor, GrowthModel())
        }
    }
}
