package app.orderlist;

import java.util.List;

/**
 * The order service's answer to the order list request: the account's orders, read by the
 * orders tab (OrdersFragment) through OrdersPresenter.
 */
public class OrdersResponse {

    public List<OrderItem> orders;
}
