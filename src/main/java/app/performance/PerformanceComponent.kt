/*
 * Wires the performance screen. PresenterModule keeps the fragment it was built with and passes it
 * to PerformancePresenter as the view, so each fragment gets a presenter bound to itself, and
 * inject fills that fragment's presenter field.
 */
package app.performance

import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Built from the parent component via plus, which supplies SchedulerTransformers and
 * VelreRioService.
 */
@Subcomponent(modules = [PerformanceComponent.PresenterModule::class])
interface PerformanceComponent {
    fun inject(fragment: PerformanceFragment)

    @Module
    class PresenterModule(private val fragment: PerformanceFragment) {
        @Provides
        fun createPresenter(rxSchedulers: SchedulerTransformers, interactor: VelreRioService): PerformancePresenterContract {
            return PerformancePresenter(fragment, rxSchedulers, interactor)
        }
    }
}
