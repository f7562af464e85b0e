package app.component;

import com.dralevan.zensario.ui.landing.ZensaRioLandingActivity;

import app.base.fragment.BaseViewModelFragment;
import zensario.deleteconfirm.DeleteConfirmationDialogFragment;
import app.landing.LandingFragment;
import app.presenter.InstitutionDetailFragment;

/**
 * Member injectors for the Plaid hub screens.
 */
public
interface AppComponent {
    /**
     * Inject members of the {@link InstitutionDetailFragment} class.
     */
    void injectInstitutionDetail(
        InstitutionDetailFragment fragment);

    /**
     * Inject members of the {@link ZensaRioLandingActivity} class.
     */
    void injectLanding(
        ZensaRioLandingActivity landingActivity);

    /**
     * Inject members of the {@link BaseViewModelFragment} class.
     */
    void injectBaseViewModelFragment(
        BaseViewModelFragment fragment);

    /**
     * Inject members of the {@link DeleteConfirmationDialogFragment} class.
     */
    void injectDeleteConfirmation(
        DeleteConfirmationDialogFragment fragment);

    /**
     * Inject members of the {@link LandingFragment} class.
     */
    void injectLandingFragment(
        LandingFragment fragment);

    /**
     * {@link AppComponent} Builder interface.
     */
    interface Builder {

        /**
         * Creates the AppComponent on top of the parent component.
         * @param appComponent parent component that supplies the shared dependencies
         * @return {@link AppComponent} returns AppComponent.
         */
        AppComponent create(
            app.di2.AppComponent appComponent);
    }
}
