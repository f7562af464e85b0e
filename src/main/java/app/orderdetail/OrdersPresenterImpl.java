/*
 * Presents the order list. loadOrders asks OrdersInteractorImpl for the orders of an account under
 * the All filter, and the interactor reports back through the OrdersListener methods, which pass
 * results and errors on to the view. refresh reloads with the base presenter's account number, and
 * dispose2 releases the view and the interactor.
 */
package app.orderdetail;

import android.content.res.Resources;

import app.bank.data.ServiceError;
import app.home.BasePortfolioPresenter;
import app.tracking2.AnalyticsTracker;
import app.trading.OrderFilter;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import orders.OrdersInteractor;
import orders.OrdersInteractorImpl;

import app.orderlist.OrdersResponse;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class OrdersPresenterImpl extends BasePortfolioPresenter implements OrdersPresenter, OrdersInteractor.OrdersListener {

    private OrdersView ordersView;
    private OrdersInteractor presenter;

    /**
     * Filled by OrdersPresenterInjector during component injection; no method here reads it.
     */
    @Inject Resources resources;

    public OrdersPresenterImpl(OrdersView view) {
        super(view);
        // Without an application component, injection is skipped and resources stays null.
        if (AllyBankApplication.getComponent() != null) {
            AllyBankApplication.getComponent().inject(this);
        }

        ordersView = view;
        presenter = new OrdersInteractorImpl(this);
    }

    @Override
    public void onQuotesLoaded(List<Quote> items) {
        //noop
    }

    @Override
    public void onOrdersLoaded(OrdersResponse response) {
        // The whole response goes to the view as it is; no status check happens here.
        ordersView.onOrdersLoaded(response);
    }

    @Override
    public void showError(String title, String message, ResponseCode type) {
        // Errors dispatch the result first and then call hideLoading, the same as the
        // service-error path.
        dispatchOrderResult(title, message, type);
        ordersView.hideLoading();
    }

    @Override
    public void onServiceError(ServiceError error) {
        ordersView.onServiceError(error);
        ordersView.hideLoading();
    }

    @Override
    public void loadOrders(String account) {
        // Always uses the All filter's id; there is no per-filter loading here.
        presenter.getOrders(account, OrderFilter.All.getId());
    }

    @Override
    public void refresh() {
        loadOrders(getAccountNumber());
    }

    @Override
    public void dispose2() {
        // Callbacks that arrive after this point would find ordersView null.
        ordersView = null;
        if (presenter != null) {
            presenter.dispose();
            presenter = null;
        }
    }

    @Override
    public void trackView() {
        HashMap<String, Object> contextData = new HashMap<>();
        // The page state carries the filter enum itself under analytics.view, the same filter that
        // loadOrders uses.
        contextData.put("analytics.view", OrderFilter.All);
        AnalyticsTracker.getInstance().trackPageState("Orders", "Invest", "Trade", contextData);
    }
}
