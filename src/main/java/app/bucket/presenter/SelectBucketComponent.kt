/*
 * Dagger subcomponent that injects SelectBucketFragment; its module, built around that fragment,
 * provides a BucketsPresenter as the BucketsContract, with the fragment as its view plus the
 * scheduler transformers and VelreRioService.
 */
package app.bucket.presenter

import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [SelectBucketComponent.SelectBucketModule::class])
interface SelectBucketComponent {

    fun inject(fragment: SelectBucketFragment)

    @Module
    class SelectBucketModule(private val fragment: SelectBucketFragment) {

        @Provides
        fun providePresenter(rxSchedulers: SchedulerTransformers, interactor: VelreRioService): BucketsContract {
            return BucketsPresenter(fragment, rxSchedulers, interactor)
        }
    }
}
