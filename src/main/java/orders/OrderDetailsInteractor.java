/*
 * Sends cancel and detail requests for one order, identified by order id and account number, and
 * reports the results to an OrderDetailsView. Each public call builds a JSON body with buildParams
 * and subscribes to the marketService call on the computation scheduler. The response comes back
 * on the Android main thread and goes to the view. Failures are logged and passed, with a
 * call-specific string resource, to handleError. Every subscription is added to the inherited
 * disposables, so dispose should be called once the view no longer wants callbacks.
 */
package orders;

import com.dralevan.MobileBanking.R;

import io.reactivex.observers.DisposableObserver;
import java.util.Map;
import app.account.support.Logger;
import ordermodels.CancelOrderResponse;
import ordermodels.OrderDetailsResponse;
import network.TapiRequestUtil;
import app.invest.quotes.BaseQuotesPresenter;

public class OrderDetailsInteractor extends BaseQuotesPresenter {

    /**
     * Receives each success callback, and is handed to handleError on failure.
     */
    private final OrderDetailsView view;

    public OrderDetailsInteractor(OrderDetailsView view) {
        this.view = view;
    }

    /**
     * Starts from the default request map and adds the order id under ordId and the account under
     * acctNum, so cancel and details send the same body shape.
     */
    private String buildParams(String orderId, String accountNumber) {
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        params.put("ordId", orderId);
        params.put("acctNum", accountNumber);
        return TapiRequestUtil.toJson(params);
    }

    public void cancelOrder(String orderId, String accountNumber) {
        disposables.add(marketService.cancel(buildParams(orderId, accountNumber))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CancelOrderResponse>() {
                    @Override
                    public void onNext(CancelOrderResponse tapResponse) {
                        view.onCancelOrderSuccess(tapResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("OrderDetailsInteractorImpl", "cancelOrder", e);
                        handleError(e, R.string.orders_cancel_error, view);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void getOrderDetails(String orderId, String accountNumber) {
        disposables.add(marketService.details(buildParams(orderId, accountNumber))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<OrderDetailsResponse>() {
                    @Override
                    public void onNext(OrderDetailsResponse tapResponse) {
                        view.onOrderDetailsLoaded(tapResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("OrderDetailsInteractorImpl", "getOrderDetails", e);
                        handleError(e, R.string.orders_detail_error, view);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Disposes the inherited container that every request observer was added to; the null check
     * covers it never having been set.
     */
    public void dispose() {
        if (disposables != null) disposables.dispose();
    }
}
