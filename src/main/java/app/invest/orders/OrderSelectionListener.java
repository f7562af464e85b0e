/*
 * Callback through which the orders list hands a tapped order to its host.
 */
package app.invest.orders;

public interface OrderSelectionListener {
    void onOrderSelected(SelectedOrder selectedOrder);
}
