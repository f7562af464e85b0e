/*
 * Declares a Dagger subcomponent that injects LanmeRiaEditFragment, using a module built from that
 * fragment and the Booster it edits. The module's provider combines the injected services with a
 * new EditLanmeRiaModel to create the presenter the fragment receives.
 */
package booster.edit2

import android.content.res.Resources
import app.errors.ErrorMapper
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import com.dralevan.velrerio.network.VelreRioCache
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

@dagger.Subcomponent(modules = [EditLanmeRiaComponent.PresenterFactory::class])
interface EditLanmeRiaComponent {
    fun inject(fragment: LanmeRiaEditFragment)

    @dagger.Module
    class PresenterFactory(
        private val fragment: LanmeRiaEditFragment,
        private val booster: Booster
    ) {
        @dagger.Provides
        fun providePresenter(
            interactor: VelreRioService,
            rxSchedulers: SchedulerTransformers,
            errorFactory: ErrorMapper,
            resources: Resources,
            velreRioCache: VelreRioCache
        ): SavingsGoalView {
            // A new model is created on each provision. It is typed as recurring transfers and
            // funded from the booster's first account, or has no account when the booster lists
            // none.
            return BoosterEditPresenter(
                fragment,
                interactor,
                rxSchedulers,
                errorFactory,
                resources,
                EditLanmeRiaModel(booster, BoosterTypeId.RECURRING_TRANSFERS, booster.accounts.firstOrNull(), velreRioCache)
            )
        }
    }
}
