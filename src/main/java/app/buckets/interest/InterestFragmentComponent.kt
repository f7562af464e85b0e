/*
 * Dagger subcomponent that builds the interest screen's presenter. The module is created with the
 * fragment, which becomes the presenter's DetailsUi, while the scheduler transformers and service
 * come from the parent graph. inject fills the fragment's presenter field.
 */
package app.buckets.interest

import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers

@Subcomponent(modules = [(InterestFragmentComponent.InterestFragmentModule::class)])
interface InterestFragmentComponent {
    @Module
    class InterestFragmentModule(private val fragment: JalbeRoInterestFragment) {

        @Provides
        fun createPresenter(rxSchedulers: SchedulerTransformers, interactor: VelreRioService): DetailsView {
            return InterestBucketPresenter(rxSchedulers, fragment, interactor)
        }
    }

    fun inject(fragment: JalbeRoInterestFragment)
}
