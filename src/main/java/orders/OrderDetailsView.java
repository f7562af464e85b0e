/*
 * Callbacks that the order detail interactor invokes on the main thread after a successful load or
 * cancel.
 */
package orders;

import ordermodels.CancelOrderResponse;
import ordermodels.OrderDetailsResponse;
import app.invest.quotes.QuotesView;

public interface OrderDetailsView extends QuotesView {

    void onOrderDetailsLoaded(OrderDetailsResponse response);

    void onCancelOrderSuccess(CancelOrderResponse response);
}
