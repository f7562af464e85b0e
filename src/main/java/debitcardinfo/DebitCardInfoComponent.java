package debitcardinfo;

import debitcardinfoui.DebitCardInfoFragment;

/**
 * Subcomponent of the debit card graph for the debit card information screen; Factory makes a new one for each screen.
 */
public interface DebitCardInfoComponent {

    interface Factory {

        DebitCardInfoComponent create();
    }

    void inject(DebitCardInfoFragment fragment);
}
