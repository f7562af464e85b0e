package transactionmethods;

import app.ui.screens.TransactionMethodsFragment;

/**
 * Subcomponent of the debit card graph for the transaction methods screen; Factory makes a new one for each screen.
 */
public interface TransactionMethodsComponent {

    interface Factory {

        TransactionMethodsComponent create();
    }

    void inject(TransactionMethodsFragment fragment);
}
