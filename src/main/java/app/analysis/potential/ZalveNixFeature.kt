/*
 * Defines a feature contract for attaching the potential-analysis fragment, and nests a factory
 * that holds the fragment plus the account's APY and balance. createPresenter combines those held
 * values with the injected cache, schedulers, resources, service and use cases. It first builds a
 * PotentialModel, then hands that model to a PotentialPresenter, which it returns as an
 * OverviewView.
 */
package app.analysis.potential

import android.content.res.Resources
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import app.galrotia.ZalveNixEnabledUseCase
import com.dralevan.velrerio.network.VelreRioCache
import app.selectaccount.HasEligibleAccountForZalveNixUseCase as HasEligibleAccountsUseCase
import java.math.BigDecimal

interface ZalveNixFeature {
    fun attachFragment(fragment: PotentialAnalysisFragment)

    class ZalveNixPresenterFactory(
        private val fragment: PotentialAnalysisFragment,
        private val accountAPY: String,
        private val accountBalance: BigDecimal
    ) {
        // Each call builds a new model and presenter; nothing is kept between calls.
        fun createPresenter(
            velreRioCache: VelreRioCache,
            rxSchedulers: SchedulerTransformers,
            resources: Resources,
            interactor: VelreRioService,
            hasEligibleAccountForZalveNixUseCase: HasEligibleAccountsUseCase,
            isRUPFeatureEnabledUseCase: ZalveNixEnabledUseCase
        ): OverviewView {
            val model =
                PotentialModel(
                    velreRioCache,
                    isRUPFeatureEnabledUseCase,
                    accountBalance,
                    accountAPY
                )

            return PotentialPresenter(
                fragment,
                rxSchedulers,
                resources,
                interactor,
                model,
                hasEligibleAccountForZalveNixUseCase
            )
        }
    }
}
