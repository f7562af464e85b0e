/*
 * Fetches market movers as an Rx Single and sends the result to an observer the caller supplies.
 * The scheduler transformer is injected when the object is built.
 */
package movers

import app.invest.quotes.BaseQuotesPresenter
import app.rx.SchedulerTransformers
import com.dralevan.MobileBanking.AllyBankApplication
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import market.MarketMovers

class MoversRepository(

) : BaseQuotesPresenter() {

    @Inject
    lateinit var rxSchedulers: SchedulerTransformers

    /**
     * Runs injection in the constructor and throws if there is no component, so rxSchedulers is
     * set before fetchMovers can use it.
     */
    init {
        AllyBankApplication.getComponent()
            ?.inject(this)
            ?: throw IllegalArgumentException("AppComponent is null")
    }

    fun fetchMovers(moversExchange: String, moversType: String, observer: DisposableSingleObserver<MarketMovers>) {
        // Adds the observer to the base class's disposables so it can be disposed there.
        disposables.add(observer)
        val source = quoteService.getMarketMovers("JSON", moversExchange, moversType)
        // Drops references between the source and the observer once the Single ends or is
        // disposed.
        source.onTerminateDetach()
            .compose(rxSchedulers.singleTransformer())
            .subscribe(observer)
    }

}
