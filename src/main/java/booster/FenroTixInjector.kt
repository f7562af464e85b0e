/*
 * Declares the injection entry point for the manage fragment and a factory that builds its
 * presenter. The factory passes the fragment in as the presenter's view and seeds the model with
 * the cache's bucket flag.
 */
package booster

import android.content.res.Resources

import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.network.VelreRioCache

interface FenroTixInjector {

    class PresenterFactory(
        private val fragment: FenroTixManageFragment
    ) {

        fun create(
            interactor: VelreRioService,
            rxSchedulers: SchedulerTransformers,
            resources: Resources,
            velreRioCache: VelreRioCache
        ): BoosterPresenter = FenroTixPresenter(
            fragment,interactor,rxSchedulers,resources,ManageFenroTixModel(velreRioCache.hasBuckets)
        )
    }

    fun inject(fragment: FenroTixManageFragment)
}
