/*
 * Loads the order list for an account and status group and hands the response to an
 * OrdersListener. getOrders builds the request body and runs the marketService call on the io
 * scheduler. Results and errors are delivered on the Android main thread. dispose drops the
 * subscriptions kept in the inherited disposables.
 */
package orders;

import com.dralevan.MobileBanking.R;

import io.reactivex.observers.DisposableObserver;
import java.util.Map;
import app.account.support.Logger;
import app.orderlist.OrdersResponse;
import network.TapiRequestUtil;
import app.invest.quotes.BaseQuotesPresenter;

public class OrdersInteractorImpl extends BaseQuotesPresenter implements OrdersInteractor {

    private final OrdersListener listener;

    public OrdersInteractorImpl(OrdersListener listener) {
        this.listener = listener;
    }

    /**
     * Puts statusGroup in as an int under ordStatGrp, next to acctNum, on top of the default
     * parameters; TapiRequestUtil turns the map into the JSON body.
     */
    private String buildParams(String acctNum, int statusGroup) {
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        params.put("acctNum", acctNum);
        params.put("ordStatGrp", statusGroup);
        return TapiRequestUtil.toJson(params);
    }

    @Override
    public void getOrders(String acctNum, int statusGroup) {
        // This subscribes on io.reactivex.schedulers.Schedulers.io(), while the order detail calls use io.reactivex.schedulers.Schedulers.computation().
        disposables.add(marketService.orders(buildParams(acctNum, statusGroup))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<OrdersResponse>() {
                    @Override
                    public void onNext(OrdersResponse tapResponse) {
                        listener.onOrdersLoaded(tapResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("OrdersInteractorImpl", "getOrders", e);
                        // The listener can be passed as the view here because OrdersListener
                        // extends QuotesView.
                        handleError(e, R.string.orders_error, listener);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void dispose() {
        if (disposables != null) disposables.dispose();
    }
}
