package app.quotes.streaming;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;

import app.account.support.Logger;
import app.bank.data.ServiceError;
import app.invest.quotes.BaseQuotesPresenter;
import app.invest.quotes.QuotesView;

/**
 * Loads the quotes of the requested symbols through the shared quote service and passes them to
 * the listener; stop() drops the requests in flight, dispose() ends the manager.
 */
public class QuoteSubscriptionManagerImpl extends BaseQuotesPresenter implements QuoteSubscriptionManager {

    private static final String TAG = "QuoteSubscriptionManager";

    private final QuoteListener listener;
    private String accountNumber;

    public QuoteSubscriptionManagerImpl(QuoteListener listener) {
        // The quote service is injected by the base class.
        this.listener = listener;
    }

    @Override
    public void fetchQuotes(List<String> symbols, final boolean recent) {
        getQuotesForSymbols(symbols, new QuotesView() {
            @Override
            public void onQuotesLoaded(List<Quote> quotes) {
                if (recent) {
                    listener.onQuotesCached(quotes);
                } else {
                    listener.onQuotesUpdated(quotes);
                }
            }

            @Override
            public void showError(String title, String error, ResponseCode status) {
                Logger.e(TAG, error);
            }

            @Override
            public void onServiceError(ServiceError error) {
                Logger.e(TAG, String.valueOf(error));
            }
        });
    }

    /** The account whose holdings the quotes are for. */
    @Override
    public void setAccount(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public void stop() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        dispose5();
    }
}
