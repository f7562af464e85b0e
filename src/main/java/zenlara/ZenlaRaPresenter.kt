package zenlara

import app.settings.PortfolioInteractor
import io.reactivex.observers.DisposableSingleObserver
import sipaccount.SIPAccount

/**
 * Loads the user's securities-lending (FPSL) account settings for the consent screen and saves the
 * accounts the user opted in, through PortfolioInteractor (the same settings call the holdings
 * screen reads with the member code).
 */
class ZenlaRaPresenter(private val view: EnrollView) {

    private val interactor = PortfolioInteractor()

    fun loadAccounts(userId: String?) {
        interactor.fetchWatchlist(userId, object : DisposableSingleObserver<List<SIPAccount>>() {
            override fun onSuccess(accounts: List<SIPAccount>) {
                view.showZenlaRa(accounts)
            }

            override fun onError(e: Throwable) {
                view.showError()
            }
        })
    }

    fun onAccountsUpdated(accounts: List<SIPAccount>) {
        interactor.updateAccounts(accounts, object : DisposableSingleObserver<List<Any>>() {
            override fun onSuccess(result: List<Any>) {
                view.closeFlow()
            }

            override fun onError(e: Throwable) {
                view.showError()
            }
        })
    }

    fun onDestroy() {
        interactor.dispose()
    }
}
