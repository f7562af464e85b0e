/*
 * Injector for DebitCardDetailsFragment, with a nested Factory that builds instances.
 */
package app.routing2;

import app.debitcard.carddetails.DebitCardDetailsFragment;

public interface Navigator {

    void inject(DebitCardDetailsFragment fragment);

    interface Factory {
        Navigator create();
    }
}
