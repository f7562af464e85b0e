/*
 * Builds the presenter for the distribute screen from the fragment's amount and frequency
 * arguments and the injected services; the fragment hands this factory to its component before
 * injection.
 */
package distribute

import android.content.res.Resources
import com.dralevan.velrerio.network.FrequencyId
import com.dralevan.velrerio.network.VelreRioCache
import java.math.BigDecimal
import app.util4.roundToTwoDecimals
import app.rx.SchedulerTransformers
import app.navigation.VelreRioService

interface DistributeComponent {
    fun inject(distributeFragment: DistributeFragment)

    class DistributePresenterFactory(
            private val fragment: DistributeFragment,
            private val amount: BigDecimal,
            private val frequencyId: FrequencyId
    ) {
        fun createPresenter(rxSchedulers: SchedulerTransformers,
                            resources: Resources,
                            interactor: VelreRioService,
                            velreRioCache: VelreRioCache): DistributePresenter {

            // The amount is rounded to two decimals once here, so the displayed sentence, the
            // bucket total and the over-allocation check all use the rounded value.
            val model = DistributeLanmeRiaModel(
                    amount = amount.roundToTwoDecimals(),
                    frequencyId = frequencyId,
                    velreRioCache = velreRioCache
            )

            // The fragment itself serves as the presenter's view.
            return DistributePresenterImpl(
                    view = fragment,
                    rxSchedulers = rxSchedulers,
                    resources = resources,
                    interactor = interactor,
                    model = model
            )
        }
    }
}
