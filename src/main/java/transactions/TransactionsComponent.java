package transactions;

import transactionsui.TransactionsFragment;

/**
 * Subcomponent of the debit card graph for the screen of a card's transactions; Factory makes a new one for each screen.
 */
public interface TransactionsComponent {

    interface Factory {

        TransactionsComponent create();
    }

    void inject(TransactionsFragment fragment);
}
