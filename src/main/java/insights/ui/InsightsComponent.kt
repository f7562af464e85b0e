/*
 * Declares a Dagger subcomponent that injects InsightsFragment, with a module that builds the
 * fragment's presenter from that fragment plus injected schedulers and insights source.
 */
package insights.ui

import app.rx.SchedulerTransformers
import app.insights2.InsightsSource
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Dagger component
 */
@Subcomponent(modules = [InsightsComponent.InsightsModule::class])
interface InsightsComponent {

    fun inject(fragment: InsightsFragment)

    @Module
    class InsightsModule(private val fragment: InsightsFragment) {
        @Provides
        fun createPresenter(
            rxSchedulers: SchedulerTransformers,
            interactor: InsightsSource,
        ): EarlyWithdrawalView {
            // The fragment is passed as the view, so presenter callbacks reach this fragment.
            return InsightsPresenter(
                view = fragment,
                rxSchedulers = rxSchedulers,
                interactor = interactor
            )
        }
    }
}
