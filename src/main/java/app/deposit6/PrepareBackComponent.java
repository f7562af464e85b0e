package app.deposit6;

import deposit.DepositRepository;
import deposit.DepositView;

/**
 * Dependency component for {@link PrepareBackFragment},
 * configured by {@link PrepareBackModule}
 */
public interface PrepareBackComponent {

    /**
     * Method to inject all @Inject fields of
     * {@link PrepareBackFragment}
     *
     * @param prepareBackFragment target class
     */
    void inject(PrepareBackFragment prepareBackFragment);

    /**
     * Supplies the presenter and the view for one PrepareBackFragment; the fragment itself serves
     * as the view.
     */
    class PrepareBackModule {

        private final PrepareBackFragment fragment;

        public PrepareBackModule(PrepareBackFragment fragment){
            this.fragment = fragment;
        }

        /**
         * Builds a new presenter on every call.
         */
        PrepareBackPresenter providePresenter(PrepareBackView view,
                                              DepositRepository depositSettings,
                                              DepositView depositView) {
            return new DefaultPrepareBackPresenter(view, depositSettings, depositView);
        }

        PrepareBackView provideView() {
            return fragment;
        }
    }
}
