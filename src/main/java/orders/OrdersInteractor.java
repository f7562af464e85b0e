/*
 * Contract for loading an account's orders filtered by an integer status group, with results
 * reported to an OrdersListener.
 */
package orders;

import app.orderlist.OrdersResponse;
import app.invest.quotes.QuotesView;

public interface OrdersInteractor {

    interface OrdersListener extends QuotesView {
        void onOrdersLoaded(OrdersResponse response);
    }

    void getOrders(String acctNum, int statusGroup);

    void dispose();
}
