package app.invest.quotes;

import io.reactivex.Observable;

import quote.Event2;

/**
 * One request of an invest account's balances (the order preview's account quote); the JSON body
 * comes from BaseQuotesPresenter.buildParams.
 */
public class QuoteRequest extends BaseQuotesPresenter {

    public Observable<Event2> fetchQuote(String json) {
        return marketService.getAccountBalances(json);
    }
}
