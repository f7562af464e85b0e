/*
 * Decides whether the view shows margin content by checking the selected investment account's
 * linked accounts against the user's standard bank accounts. loadAccounts subscribes to the
 * linked-accounts stream and keeps the subscription in a CompositeDisposable. onDestroy disposes
 * that container, which ends the work.
 */
package linking

import app.account.support.Logger
import app.invest.InvestState
import com.dralevan.MobileBanking.managers.AccountsManager
import accounts3.AccountSummary
import accounts3.HoldingsSnapshot
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import linkedaccounts.LinkedAccountsApi

class AccountLinkPresenter(
        private val view: AccountLinkView,
        private val evlaRoManager: InvestState,
        private val accountsManager: AccountsManager,
        private val interactor: LinkedAccountsApi
) : AccountLinkContract {

    /**
     * Once disposed, any subscription added here is disposed at once, so loadAccounts has no
     * effect after onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun loadAccounts() {
        // Nothing is fetched when no account is selected or the account has no number, and margin
        // visibility stays as it was.
        evlaRoManager.optionsData.selectedAccount?.accountNumber?.let {
            interactor.fetchLinkedAccounts(it)
                    .subscribe(object : Observer<HoldingsSnapshot> {
                        override fun onSubscribe(disposable: Disposable) {
                            disposables.add(disposable)
                        }

                        override fun onNext(snapshot: HoldingsSnapshot) {
                            // Each emitted snapshot sets visibility again, so the last emission
                            // wins.
                            view.setMarginVisibility(hasInternalMatch(snapshot.linkedBankAccounts))
                        }

                        // A failed fetch is logged and the margin content is hidden.
                        override fun onError(throwable: Throwable) {
                            Logger.d(this, throwable)
                            view.setMarginVisibility(false)
                        }

                        override fun onComplete() {

                        }
                    })
        }
    }

    /**
     * Whether an eligible investment account has the same account number as an internal account.
     */
    private fun hasInternalMatch(investmentAccounts: List<AccountSummary>?): Boolean {

        // Null or empty input means there is no match.
        if (investmentAccounts.isNullOrEmpty())
            return false

        accountsManager.standardAccounts.let { standardAccounts ->
            investmentAccounts.forEach { investAccount ->
                standardAccounts.forEach { bankAccount ->
                    if (investAccount.accountNumber.equals(bankAccount.accountNumberEncrypted, ignoreCase = true) && investAccount.isEligible) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onDestroy() {
        disposables.dispose()
    }
}
