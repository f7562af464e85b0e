/*
 * Declares the Dagger injection for the withdrawal settings screen: the module hands out the
 * fragment it holds as WithdrawalSettingsView, and createPresenter wires that view, the scheduler
 * transformers and VelreRioService into WithdrawalSettingsPresenterImpl.
 */
package settings.withdrawal

import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import dagger.Module
import dagger.Provides

interface WithdrawalSettingsComponent {
    fun inject(fragment: WithdrawalSettingsFragment)

    @Module
    class WithdrawalSettingsModule(private val fragment: WithdrawalSettingsFragment) {

        @Provides
        fun provideView(): WithdrawalSettingsView = fragment

        @Provides
        fun createPresenter(
                rxSchedulers: SchedulerTransformers, view: WithdrawalSettingsView, interactor: VelreRioService
        ): WithdrawalSettingsPresenter = WithdrawalSettingsPresenterImpl(rxSchedulers, view, interactor)
    }
}
