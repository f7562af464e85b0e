/*
 * Fetches a page of an invest account's history and reports it to a HistoryPresenterContract. The
 * parameters are the default request parameters plus the account, range, debit-or-credit filter
 * and paging values. The request is sent through the inherited market service on an io thread, and
 * its answer arrives on the main thread. Quote loads reuse the base's getQuotesForSymbols, and
 * asQuotesView maps the QuotesView results onto the contract. detach calls dispose5.
 */
package app.invest.history;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import java.util.List;
import java.util.Map;

import app.bank.data.ServiceError;
import app.invest.model.AccountHistory;
import app.invest.quotes.BaseQuotesPresenter;
import app.invest.quotes.QuotesView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import network.TapiRequestUtil;

/**
 * Loads a page of an invest account's history, and the quotes of its symbols, for the history
 * screen's presenter.
 */
public class HistoryLoader extends BaseQuotesPresenter {

    private final HistoryPresenterContract contract;

    public HistoryLoader(HistoryPresenterContract contract) {
        this.contract = contract;
    }

    public void loadTransactions(String accountIdentifier, int securityPosition, boolean cashBalance,
                                 String fromDate, String toDate,
                                 String debitOrCredit, int pageNumber, int recordPageSize) {
        // Starts from TapiRequestUtil's default parameters and adds the eight history fields, and
        // toJson turns the map into the request body.
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        params.put("accountId", accountIdentifier);
        params.put("securityPosition", securityPosition);
        params.put("cashBalance", cashBalance);
        params.put("fromDate", fromDate);
        params.put("toDate", toDate);
        params.put("debitOrCredit", debitOrCredit);
        params.put("pageNumber", pageNumber);
        params.put("recordPageSize", recordPageSize);
        // The subscription is kept in the inherited disposables.
        disposables.add(marketService.getHistory(TapiRequestUtil.toJson(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AccountHistory>() {
                    @Override
                    public void onNext(AccountHistory history) {
                        // handleResponse checks the status list with the inherited resources. When
                        // it returns false, the entries are not passed on, and the failure goes
                        // out as onAccountSelected with the title, symbol and status read from the
                        // base.
                        if (handleResponse(history.statusList, resources)) {
                            contract.showHistory(history);
                        } else {
                            contract.onAccountSelected(getErrorTitle(), getSymbol(), getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // handleError receives the server_error string id and the contract wrapped
                        // by the same adapter that quote loads use.
                        handleError(e, R.string.server_error, asQuotesView(contract));
                    }

                    // Results arrive only in onNext and onError, so completion needs no action.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Quotes go to the callback argument, which need not be the contract given to the constructor.
     */
    public void loadQuotes(List<String> symbols, HistoryPresenterContract callback) {
        getQuotesForSymbols(symbols, asQuotesView(callback));
    }

    public void detach() {
        dispose5();
    }

    /**
     * The adapter is static, so it holds no reference to the loader, only to the contract it
     * wraps.
     */
    private static QuotesView asQuotesView(final HistoryPresenterContract callback) {
        return new QuotesView() {
            @Override
            public void onQuotesLoaded(List<Quote> quotes) {
                callback.onQuotesLoaded(quotes);
            }

            @Override
            public void showError(String title, String message, ResponseCode status) {
                // The contract has no other method taking a title, message and status, so a failed
                // answer is reported through onAccountSelected.
                callback.onAccountSelected(title, message, status);
            }

            @Override
            public void onServiceError(ServiceError error) {
                callback.showError(error);
            }
        };
    }
}
