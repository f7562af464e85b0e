/*
 * Sets out how the deposit slip screen and its presenter work together. The view reports whether
 * slips or envelopes are selected and shows loading, confirmation, banner and URL states; the
 * presenter responds to resume, submit, selection changes and banner requests.
 */
package app.deposit.ui;

import teasers.BannerData;

import app.base.BasePresenter;
import app.loading.BaseView;

public interface DepositSlipContract extends BasePresenter {

    interface View2 extends BaseView {

        /**
         * The presenter both disables this button during a submit and sets it from the current
         * selection.
         */
        void setSubmitEnabled(boolean enabled);

        void setLoading(boolean isLoading);

        void reset();

        boolean hasSolreRel();

        void showConfirmation(String message);

        boolean hasEnvelopes();

        void showNoUrl();

        void openUrl(String url);

        void showBannerData(BannerData bannerData);

        /** The submit request's progress dialog; cancelable says whether the user can dismiss it. */
        void showProgressDialog(boolean cancelable);

        void dismissProgressDialog();
    }

    void onResume();

    void onSubmit();

    void refreshSubmitButton();

    void loadBanner();
}
