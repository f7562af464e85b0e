/*
 * Declares the injector for PrepareFrontFragment and the module that supplies its dependencies.
 * The module returns the fragment it wraps as the view. It builds a DepositPresenter from that
 * view, the repository and the capture-side target.
 */
package app.deposit2;

import deposit.DepositRepository;

public interface DepositComponent {

    void inject(PrepareFrontFragment prepareFrontFragment);


    class DepositModule {
        private final PrepareFrontFragment fragment;

        public DepositModule(PrepareFrontFragment fragment) {
            this.fragment = fragment;
        }

        DepositActions providePresenter(DepositView view, DepositRepository interactor,
                                        deposit.DepositView dataSaver) {
            return new DepositPresenter(view, interactor,dataSaver);
        }

        DepositView provideView() {
            return fragment;
        }
    }
}
