package debitcardhub;

import debitcard.cardhub.DebitCardHubFragment;

/**
 * Subcomponent of the debit card graph for the hub screen (the list of cards); Factory makes a new one for each screen.
 */
public interface DebitCardHubComponent {

    interface Factory {

        DebitCardHubComponent create();
    }

    void inject(DebitCardHubFragment fragment);
}
