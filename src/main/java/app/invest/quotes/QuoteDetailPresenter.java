/*
 * Loads one account's quote details for a QuoteListView: the request body comes from the base
 * buildParams, the fetch runs on the IO scheduler, and on the main thread the base handleResponse
 * decides between showing the response and showing the stored error details.
 */
package app.invest.quotes;

import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;

import app.auth3.AppSession;
import app.di6.AppException;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import quote.Event2;

import app.bank.data.ServiceError;

public class QuoteDetailPresenter extends BaseQuotesPresenter {
    @Inject
    Resources detailResources;
    private final QuoteListView view;

    public QuoteDetailPresenter(QuoteListView view) {
        // Injection runs again for the subclass after the base constructor has run; with no
        // component these fields stay null.
        if (AllyBankApplication.getComponent() != null) {
            AllyBankApplication.getComponent().inject(this);
        }

        this.view = view;
    }

    public void loadQuote(String accountNumber) {
        QuoteRequest request = new QuoteRequest();
        this.disposables.add(request.fetchQuote(this.buildParams(accountNumber)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<Event2>() {
            @Override
            public void onNext(Event2 response) {
                if (QuoteDetailPresenter.this.handleResponse(response.portfolioStatuses, QuoteDetailPresenter.this.detailResources)) {
                    QuoteDetailPresenter.this.view.showQuoteResponse(response);
                } else {
                    // Error title, symbol and status stored by handleResponse are passed in that
                    // order as showError's arguments.
                    QuoteDetailPresenter.this.view.showError(QuoteDetailPresenter.this.getErrorTitle(), QuoteDetailPresenter.this.getSymbol(), QuoteDetailPresenter.this.getStatus());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Only AppException failures reach the view; any other error is ignored here.
                if (e instanceof AppException) {
                    ServiceError error = AppSession.lookupError("1001");
                    view.onServiceError(error);
                }

            }

            @Override
            public void onComplete() { }
        }));
    }
}
