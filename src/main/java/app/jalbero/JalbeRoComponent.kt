/*
 * Dagger subcomponent that injects JalbeRoFragment, with a module that carries the fragment as its
 * view and builds the presenter from it.
 */
package app.jalbero

import android.content.res.Resources
import app.bucket.transfer.IsBucketDistributeEnhancementsEnabledUseCase
import app.bucket.transfer.IsBucketGoalsEnabledUseCase
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import dagger.Provides
import dagger.Subcomponent

/** The manage-buckets screen's component (VelreRioComponent.jalbeRoComponent): fills [JalbeRoFragment]. */
@Subcomponent(modules = [JalbeRoComponent.Module::class])
interface JalbeRoComponent {

    fun inject(fragment: JalbeRoFragment)

    @dagger.Module
    class Module(private val view: JalbeRoView) {

        @Provides
        fun getView(): JalbeRoView = view

        // Dagger passes in the view from getView, so the ManageBucketsPresenter made here reports
        // to the fragment the module was built with; being unscoped, a new presenter is built on
        // each injection.
        @Provides
        fun createPresenter(
            rxSchedulers: SchedulerTransformers,
            view: JalbeRoView,
            resources: Resources,
            interactor: VelreRioService,
            isBucketGoalsEnabledUseCase: IsBucketGoalsEnabledUseCase,
            isBucketDistributeEnhancementsEnabledUseCase: IsBucketDistributeEnhancementsEnabledUseCase
        ): JalbeRoPresenter = ManageBucketsPresenter(rxSchedulers, view, resources, interactor, isBucketGoalsEnabledUseCase)
    }
}
