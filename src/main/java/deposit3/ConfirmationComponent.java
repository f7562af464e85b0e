/*
 * Declares the injection contract for the deposit confirmation screen and the module that feeds
 * it. The module is built with the fragment and the DepositConfirmation read from the fragment's
 * arguments. It hands the fragment back as the ConfirmationView and passes that stored
 * confirmation into every presenter it creates, along with the resources, deposit flow and state
 * supplied by the graph.
 */
package deposit3;

import android.content.res.Resources;

import app.deposit.mapping.DepositState;
import app.deposit5.DepositConfirmation;
import deposit.DepositView;

public interface ConfirmationComponent {
    void inject(ConfirmationFragment fragment);

    class ConfirmationModule {
        private final ConfirmationFragment fragment;
        private final DepositConfirmation confirmation;

        public ConfirmationModule(ConfirmationFragment fragment, DepositConfirmation confirmation) {
            this.fragment = fragment;
            this.confirmation = confirmation;
        }

        ConfirmationPresenter createPresenter(
                Resources resources,
                ConfirmationView view,
                DepositView manager,
                DepositState repository
        ) {
            return new ConfirmationPresenterImpl(resources, view, manager, repository, confirmation);
        }

        ConfirmationView provideView() {
            return fragment;
        }
    }
}
