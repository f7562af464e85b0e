package app.orderlist;

import app.trading.ConditionalType;
import app.trading.OrderStatus;

/**
 * One row of the order list as the order service returns it: the order's id, symbol, a line of
 * detail, when it was placed, its status and its conditional kind (both as the service's ids),
 * read by the orders tab (OrdersAdapter).
 */
public class OrderItem {

    public String orderId;
    public String symbol;
    public String detail;

    private String dateTime;
    private int status;
    private int conditionalType;

    public String getDateTime() {
        return dateTime;
    }

    public OrderStatus getStatus() {
        return OrderStatus.convertToEnum(status);
    }

    public ConditionalType getConditionalType() {
        return ConditionalType.convertToEnum(conditionalType);
    }
}
