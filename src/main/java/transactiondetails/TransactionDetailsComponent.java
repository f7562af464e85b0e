package transactiondetails;

import app.di.presenter.TransactionDetailsFragment;

/**
 * Subcomponent of the debit card graph for the transaction details screen; Factory makes a new one for each screen.
 */
public interface TransactionDetailsComponent {

    interface Factory {

        TransactionDetailsComponent create();
    }

    void inject(TransactionDetailsFragment fragment);
}
