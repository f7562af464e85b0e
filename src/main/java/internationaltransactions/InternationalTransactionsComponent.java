package internationaltransactions;

import debitcard.intltransactions.InternationalTransactionsFragment;

/**
 * Subcomponent of the debit card graph for the international transactions screen; Factory makes a new one for each screen.
 */
public interface InternationalTransactionsComponent {

    interface Factory {

        InternationalTransactionsComponent create();
    }

    void inject(InternationalTransactionsFragment fragment);
}
