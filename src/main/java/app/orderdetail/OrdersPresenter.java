/*
 * Declares the order list presenter, which loads all orders for an account and tracks the page
 * view, and the view that receives the loaded response.
 */
package app.orderdetail;

import app.home.PortfolioView;

import app.orderlist.OrdersResponse;

public interface OrdersPresenter {

    void loadOrders(String account);

    void refresh();

    void dispose2();

    void trackView();

    //region View
    interface OrdersView extends PortfolioView {
        void onOrdersLoaded(OrdersResponse response);
    }
    //endregion
}
