/*
 * Loads and saves a list of SipAccount settings through the injected MarketApi, handing each
 * single result to a caller-supplied observer after applying the injected scheduler transformer.
 * Every observer is kept in one shared CompositeDisposable, so dispose() cancels all of them at
 * once, and RxJava disposes any observer added after that right away.
 */
package app.settings

import api.MarketApi
import app.rx.SchedulerTransformers
import com.dralevan.MobileBanking.AllyBankApplication
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import sipaccount.SIPAccount as SipAccount

class PortfolioInteractor {

    @Inject
    lateinit var investAPI: MarketApi

    @Inject
    lateinit var rxSchedulers: app.rx.SchedulerTransformers

    private val disposables = DisposableBag()


    init {
        // Fills the injected fields when the app component is available
        AllyBankApplication.getComponent()?.inject(this)
    }

    fun fetchWatchlist(token: String?, observer: io.reactivex.observers.DisposableSingleObserver<List<SipAccount>>) {
        // With a null token nothing is requested or registered, and the observer is never called.
        if (token != null) {
            // The observer is registered before subscribing so that dispose() can cancel a request
            // still in flight.
            disposables.add(observer)
            investAPI.getFpslSettings(token)
                .onTerminateDetach()
                .compose(rxSchedulers.singleTransformer())
                .subscribe(observer)
        }
    }

    /**
     * Unlike fetchWatchlist, no token is checked here, so the save request always runs.
     */
    fun updateAccounts(updatedAccounts: List<SipAccount>, observer: io.reactivex.observers.DisposableSingleObserver<List<Any>>) {
            disposables.add(observer)
            investAPI.saveFpslSettings(updatedAccounts)
                .onTerminateDetach()
                .compose(rxSchedulers.singleTransformer())
                .subscribe(observer)

    }

    fun dispose() {
        disposables.dispose()
    }
}
