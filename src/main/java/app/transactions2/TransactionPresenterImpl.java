/*
 * Loads transaction details in two stages: TransactionManager fetches check image URLs, onSuccess
 * passes the first two to a TransactionDetailRequest, and that request reports back through
 * onDetailsLoaded or onLoadError, both forwarding to the view. setView must come before any
 * result, since these callbacks dereference view.
 */
package app.transactions2;

import com.dralevan.MobileBanking.managers.TransactionManager;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;

import detailrequest.TransactionCallback;
import detailrequest.TransactionDetailRequest;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.SingleObserver;

import api2.ResponseCallback;

import java.util.ArrayList;

import com.dralevan.common.objects.TransactionDetail;

import app.model.customer.ErrorBody;
import app.model.customer.CheckImageUrlsResponse;

import app.bank.data.ServiceError;

public class TransactionPresenterImpl implements TransactionPresenter, ResponseCallback<ArrayList<String>>, TransactionCallback {
    private final TransactionManager managers;
    /**
     * Holds the manager subscription from onSubscribe so onDestroyView can cancel it; clear()
     * leaves the container usable for later loads.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private View2 view;

    public TransactionPresenterImpl(TransactionManager managers) {
        this.managers = managers;
    }

    @Override
    public void onDetailsLoaded(TransactionDetail detail, String type) {
        view.showDetails(detail);
    }

    @Override
    public void onLoadError(ServiceError error) {
        view.showError();
    }

    @Override
    public void loadTransaction(final Account2 data, TransactionResponse item) {
        // No schedulers are applied here, so callbacks arrive on whichever thread the manager's
        // Single signals on.
        managers.fetchTransactionDetail(data, item).subscribe(new SingleObserver<CheckImageUrlsResponse>() {

            @Override
            public void onSuccess(CheckImageUrlsResponse data) {
                TransactionPresenterImpl.this.onSuccess(data.getCheckImageUrls());
            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the fetch is replaced by the default ErrorBody error before it
                // reaches the view.
                onResponseError(ErrorBody.getDefaultError());
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        });
    }

    @Override
    public void setView(View2 view) {
        this.view = view;
    }

    @Override
    public void onSuccess(ArrayList<String> response) {
        TransactionDetailRequest detailRequest = new TransactionDetailRequest();
        // Needs at least two URLs, passed first and second as the request's arguments; a shorter
        // list throws IndexOutOfBoundsException.
        detailRequest.execute(this, response.get(0), response.get(1));
    }

    @Override
    public void onResponseError(ServiceError error) {
        onLoadError(error);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
    }
}
