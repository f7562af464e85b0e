/*
 * Dagger subcomponent that injects DepositSettingsFragment; its module keeps the fragment and
 * hands it to the presenter as its view, so each screen gets its own presenter.
 */
package velrerio.deposits

import android.content.res.Resources
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers

@Subcomponent(modules = [(DepositSettingsComponent.DepositSettingsModule::class)])
interface DepositSettingsComponent {

    fun inject(fragment: DepositSettingsFragment)

    @Module
    class DepositSettingsModule(private val fragment: DepositSettingsFragment) {

        @Provides
        fun createPresenter(rxSchedulers: SchedulerTransformers
                            , interactor: VelreRioService
                            , resources: Resources): DepositSettingsPresenter {
            // The fragment passes itself in as the DepositSettingsView that this presenter drives.
            return DepositSettingsPresenterImpl(rxSchedulers, fragment, interactor, resources)
        }
    }
}
