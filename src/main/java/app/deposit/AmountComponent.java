/*
 * Wires the amount screen: the fragment builds an AmountModule around itself and injects through
 * this component. The module serves the fragment as the AmountView and builds the presenter from
 * resources, navigation, limit state and the stored request.
 */
package app.deposit;

import android.content.res.Resources;

import deposit.DepositView;

import app.deposit.mapping.DepositState;

import app.deposit5.DepositRequest;

public interface AmountComponent {
    void inject(AmountFragment fragment);

    class AmountModule {
        private final AmountFragment module;

        public AmountModule(AmountFragment module) {
            this.module = module;
        }

        AmountView provideView() {
            return module;
        }

        /**
         * Returns a new AmountPresenterImpl on each call, so each injection gets its own presenter
         * bound to the given view.
         */
        AmountPresenter createPresenter(Resources resources,
                                        AmountView amountView,
                                        DepositView depositNavigator,
                                        DepositState formatter,
                                        DepositRequest store) {

            return new AmountPresenterImpl(resources, amountView, depositNavigator, formatter, store);

        }
    }

}
