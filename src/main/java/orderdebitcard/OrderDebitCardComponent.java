package orderdebitcard;

import debitcard.order.ui.OrderDebitCardFragment;

/**
 * Subcomponent of the debit card graph for the order-card screen; Factory makes a new one for each screen.
 */
public interface OrderDebitCardComponent {

    interface Factory {

        OrderDebitCardComponent create();
    }

    void inject(OrderDebitCardFragment fragment);
}
