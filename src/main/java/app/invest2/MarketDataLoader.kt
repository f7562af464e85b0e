/*
 * Runs two remote lookups, an ETF search and a quote request by symbol, and passes each result to
 * an observer the caller supplies. Every observer joins one shared CompositeDisposable before it
 * subscribes, so dispose() cancels all pending requests at once.
 */
package app.invest2

import api.DarkChartApi
import api.MarketApi
import app.rx.SchedulerTransformers
import com.dralevan.MobileBanking.AllyBankApplication
import io.reactivex.disposables.CompositeDisposable
import etf.EtfRequest
import etf.EtfResponse
import quotes.QuotesResponse
import javax.inject.Inject

class MarketDataLoader {
    @Inject lateinit var investAPI: MarketApi
    @Inject lateinit var wsodAPI: DarkChartApi

    @Inject lateinit var rxSchedulers: SchedulerTransformers

    private val disposables = CompositeDisposable()

    init {
        // If the component is null, injection is skipped, and the first fetch then throws because
        // the lateinit fields are still unset.
        AllyBankApplication.getComponent()?.inject(this)
    }

    /**
     * Cancels the pending requests; the loader still answers later ones (a presenter that outlives its view asks
     * again when the view is rebuilt).
     */
    fun dispose() {
        disposables.clear()
    }

    fun fetchQuote(request: EtfRequest, observer: io.reactivex.observers.DisposableSingleObserver<EtfResponse>) {
        // The observer is added before subscribing so that dispose() can cancel this request;
        // clear() keeps the container open for later adds.
        disposables.add(observer)
        investAPI.searchEtfs(request)
                .onTerminateDetach()
                .compose(rxSchedulers.singleTransformer())
                .subscribe(observer)
    }

    fun fetchWsod(symbol: String, observer: io.reactivex.observers.DisposableSingleObserver<QuotesResponse>) {
        disposables.add(observer)
        wsodAPI.getQuotes(symbol, "JSON", "1")
                .onTerminateDetach()
                .compose(rxSchedulers.singleTransformer())
                .subscribe(observer)
    }
}
