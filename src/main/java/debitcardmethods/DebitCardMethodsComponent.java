package debitcardmethods;

import debitcardmethodsui.DebitCardMethodsFragment;

/**
 * Subcomponent of the debit card graph for the screen of a card's transaction methods; Factory makes a new one for each screen.
 */
public interface DebitCardMethodsComponent {

    interface Factory {

        DebitCardMethodsComponent create();
    }

    void inject(DebitCardMethodsFragment fragment);
}
