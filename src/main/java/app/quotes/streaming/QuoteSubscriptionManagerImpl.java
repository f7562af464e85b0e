package app.quotes.streaming;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.account.support.Logger;
import app.invest.InvestState;
import app.invest.account.InvestmentAccountInfo;
import app.bank.data.ServiceError;
import app.invest.quotes.BaseQuotesPresenter;
import app.invest.quotes.QuotesView;
import quote.Event2;

/**
 * Loads the quotes of the requested symbols through the shared quote service and passes them to
 * the listener; with the recent quotes of an account's holdings come the account's balances, kept
 * as its balance info. stop() drops the requests in flight, dispose() ends the manager.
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
                    if (accountNumber != null) {
                        loadBalances();
                    }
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

    /**
     * The account's balances from the balances service (an answer of one quote per account): each
     * is kept as its account's balance info, then the listener shows the holdings with them.
     */
    private void loadBalances() {
        disposables.add(marketService.getAccountBalances(buildParams(accountNumber)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                    if (handleResponse(event.portfolioStatuses, resources) && event.quotes != null) {
                        for (Event2.AccountQuote balances : event.quotes) {
                            InvestmentAccountInfo account = InvestState.getInstance().getOptionsData().findAccount(balances.accountNumber);
                            if (account != null) {
                                account.setBalanceInfo(balances);
                            }
                        }
                        listener.onHoldingsChanged();
                    }
                }, error -> Logger.e(TAG, String.valueOf(error))));
    }

    /** The account whose holdings the quotes are for, and whose balances come with them. */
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
