/*
 * Declares the Dagger subcomponent that injects ManualEntryFragment. Its Factory module holds the
 * fragment and the Account, and answers every SummaryView request with a VerifyAccountPresenter
 * built from them plus dependencies taken from the parent graph.
 */
package app.accounts.verify

import android.content.Context
import app.accounts.usecase.UpdateAccountsUseCase
import app.navigation.VelreRioService
import app.rx.SchedulerTransformers
import account5.Account
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import plaid.PlaidAggregationFlags

@Subcomponent(modules = [ManualEntryComponent.Factory::class])
interface ManualEntryComponent {
    fun inject(fragment: ManualEntryFragment)


    @Module
    class Factory(private val fragment: ManualEntryFragment, private val account: Account) {

        // Each call builds a new VerifyAccountPresenter. Argument order matters here: the fragment
        // and account come from the module, and the rest are injected.
        @Provides
        fun getSummaryView(
            context: Context,
            interactor: VelreRioService,
            rxSchedulers: SchedulerTransformers,
            isPlaidAggregationEnabledUseCase: PlaidAggregationFlags,
            updateAccountsUseCase: UpdateAccountsUseCase,
        ): SummaryView = VerifyAccountPresenter(
            fragment,
            context,
            rxSchedulers,
            account,
            interactor,
            isPlaidAggregationEnabledUseCase,
            updateAccountsUseCase,
        )
    }

}
