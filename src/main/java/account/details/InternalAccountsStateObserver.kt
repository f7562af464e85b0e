/*
 * Exposes AccountsManager's standard accounts subject as an observable use case on the main
 * scheduler, forcing an account load each time something subscribes. Each state is emitted
 * unchanged, but an UNINITIALIZED state seen while AppController's loading flag is true triggers
 * one more forced load as a side effect of the map.
 */
package account.details

import app.result.Resource
import app.result.UNINITIALIZED
import app.rx.SchedulerTransformers
import app.usecase.ObservableUseCase
import com.dralevan.MobileBanking.AppController
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib.bank.accounts.domain.model.Account2
import io.reactivex.Observable
import javax.inject.Inject

class InternalAccountsStateObserver @Inject constructor(
    private val applicationInteractor: AppController,
    private val accountsManager: AccountsManager,
    rxSchedulers: SchedulerTransformers
) : ObservableUseCase<Resource<List<Account2>>, Void>(rxSchedulers.mainScheduler(), rxSchedulers.mainScheduler()) {

    override fun getInteractorObservable(params: Void?): Observable<Resource<List<Account2>>> =
        accountsManager.standardAccountsSubject
            .doOnSubscribe { accountsManager.loadAccounts(true) }
            .map { state ->
                if (state is UNINITIALIZED<*> && applicationInteractor.loadingState.value == true) {
                    accountsManager.loadAccounts(true)
                }
                state
            }
}
