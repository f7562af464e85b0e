package app.savings.surprise

import android.content.res.Resources
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

/**
 * Wires the enrollment fragment to its presenter. The Builder creates a model for surprise
 * savings, with account and bucket left unset, and passes the fragment in as the presenter's view.
 */
interface FenroTixViewComponent {
    fun attach(view: FenroTixFragment)

    class Builder(private val fragment: FenroTixFragment) {
        fun createPresenter(interactor: VelreRioService, rxSchedulers: SchedulerTransformers, resources: Resources,
                            velreRioCache: VelreRioCache): FenroTixPresenter {
            val addModel = AddFenroTixModel(
                    BoosterTypeId.SURPRISE_SAVINGS,
                    velreRioCache.hasBuckets)

            return FenroTixPresenterImpl(
                    fragment,
                    interactor,
                    rxSchedulers,
                    resources,
                    addModel)
        }
    }
}
