/*
 * Runs the deposit slip ordering screen. It loads a promotional banner chosen by feature flag and
 * environment, then shows either a URL built from the customer's mailing address or an empty
 * state, and submits the selected slips and envelopes. Subscriptions from the banner fetch and
 * from submit go into one CompositeDisposable, which detach disposes. Submit disables the button
 * and shows a dialog the user cannot dismiss; on success a confirmation message matching the
 * selection appears, and on failure the button is enabled again with the apology error.
 */
package app.deposit.ui;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;

import teasers.BannerData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.user.UserStatus;

import app.rx.SchedulerTransformers;

import customer.PostalAddress;

import app.adobe.AdobeBannerInteractor;
import app.adobe.NoAdobeBannerException;

import app.account.support.Logger;
import app.reactive.CompletableProvider;
import app.user.CoreBankSettings;
import app.bank.data.ServiceError;
import app.bank.data.ServiceException;

public class DepositSlipPresenter implements DepositSlipContract {

    private final CompletableProvider repository;

    private final AdobeBannerInteractor bannerRepository;

    private final SchedulerTransformers service;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final Resources resources;

    private final DepositSlipContract.View2 view;
    private final CustomerInfoManager profileStore;

    private final CoreBankSettings environment;

    private final UserStatus featureFlags;

    public DepositSlipPresenter(SchedulerTransformers service,
                                Resources resources,
                                DepositSlipContract.View2 view,
                                CompletableProvider repository,
                                CustomerInfoManager profileService,
                                AdobeBannerInteractor bannerRepository,
                                UserStatus featureFlags,
                                CoreBankSettings platformService) {
        this.service = service;
        this.resources = resources;
        this.view = view;
        this.repository = repository;
        this.profileStore = profileService;
        this.bannerRepository = bannerRepository;
        this.environment = platformService;
        this.featureFlags = featureFlags;
    }

    private String getUrl() {
        // The URL is the customer's mailing address as formatted by the profile store; a null or
        // empty result sends the view to its no-URL state.
        final PostalAddress address = profileStore.getMailingAddress(profileStore.getCustomerInfo());
        return profileStore.formatAddress(address);
    }

    /**
     * Get the banner to display for the current environment
     *
     * @return {@link String} resolved from the banner resource id
     */
    private String getBannerResId() {
        final int bannerResId;
        // The flag chooses between the kindle banner and the plain banner, and the environment
        // chooses between the production name and the test name; for example, flag on outside
        // production gives the kindle test banner.
        if (featureFlags.isEnabled()) {
            if (environment.isProd()) {
                bannerResId = R.string.adobe_target_deposit_slips_banner_kindle;
            } else {
                bannerResId = R.string.adobe_target_deposit_slips_banner_kindle_test;
            }

        } else {
            if (environment.isProd()) {
                bannerResId = R.string.adobe_target_deposit_slips_banner;
            } else {
                bannerResId = R.string.adobe_target_deposit_slips_banner_test;
            }
        }
        // The resolved string, not the resource id, is what observeBannerDetails receives.
        return resources.getString(bannerResId);
    }

    /**
     * @return true when deposit slip or envelope is selected
     */
    private boolean hasAnySlip() {
        return view.hasSolreRel() || view.hasEnvelopes();
    }

    private void onSubscribeShowProgress(final Disposable disposable) throws Exception {
        // Registering the subscription here means detach also cancels a banner fetch that is still
        // in flight.
        this.disposables.add(disposable);
        view.showProgressBar();
    }

    /**
     * unable to handle error then show default error state
     */
    private void onSubmitError(final Throwable e) throws Exception {
        // The throwable is not inspected; every submit failure gets the same apology state.
        showErrorState();
    }

    private void fetchBannerData() {
        // The work is subscribed on the IO scheduler and results are delivered on the main
        // scheduler. doFinally runs onFetchComplete after either outcome, so the URL state and the
        // disabled submit button follow every fetch.
        bannerRepository.observeBannerDetails(getBannerResId())
                .observeOn(service.mainScheduler())
                .subscribeOn(service.ioScheduler())
                .doOnSubscribe(disposable -> onSubscribeShowProgress(disposable))
                .doFinally(this::onFetchComplete)
                .subscribe(new io.reactivex.observers.DisposableSingleObserver<BannerData>() {
                    @Override
                    public void onSuccess(BannerData bannerData) {
                        view.showBannerData(bannerData);
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(this, e.getLocalizedMessage(), e);
                        view.setLoading(false);

                        // A missing banner is only logged; the user sees no error for it.
                        if (e instanceof NoAdobeBannerException) {
                            // don't do anything
                        } else if (e instanceof ServiceException) {
                            view.showError(((ServiceException) e).getError());
                        } else {
                            view.showError(ServiceError.apologyError());
                        }
                    }
                });
    }

    private void showOpenUrlOrEmpty() {
        final String url = getUrl();
        if (url != null && !url.isEmpty()) {
            view.openUrl(url);
        } else {
            view.showNoUrl();
        }
    }

    /**
     * show apology error state
     */
    private void showErrorState() {
        // Submit is enabled again so that the user can retry after the failure.
        view.setSubmitEnabled(true);
        view.dismissProgressDialog();
        view.showError(ServiceError.apologyError());
    }

    /**
     * show confirmation on success
     */
    private void showConfirmationMessage() {
        view.dismissProgressDialog();
        // The selection is read again when the submit succeeds, not the one captured when submit
        // started.
        String message = confirmationMessage(view.hasSolreRel(), view.hasEnvelopes());
        view.showConfirmation(message);
    }

    @Override
    public void onResume() {

        view.reset();
    }

    @Override
    public void onSubmit() {

        view.setSubmitEnabled(false);
        view.showProgressDialog(false);
        boolean hasDepositSlip = view.hasSolreRel();
        boolean hasEnvelops = view.hasEnvelopes();
        // The two selection flags are sent as the request; the result callbacks run through the
        // completable transformer from service.
        final Disposable disposable = repository.createCompletable(hasDepositSlip, hasEnvelops)
                .compose(service.completableTransformer())
                .subscribe(this::showConfirmationMessage, this::onSubmitError);
        this.disposables.add(disposable);
    }

    @Override
    public void refreshSubmitButton() {
        final boolean hasAnySlip = hasAnySlip();
        // Submit is enabled only while at least one deposit slip or envelope is selected.
        view.setSubmitEnabled(hasAnySlip);
    }

    @Override
    public void loadBanner() {
        fetchBannerData();
    }

    @Override
    public void detach() {
        // Disposing cancels every subscription added so far, and RxJava disposes any subscription
        // added after this point at once, so the presenter cannot start new work after detach.
        disposables.dispose();
    }

    /**
     * on fetch complete, on success or on error, update state accordingly
     */
    void onFetchComplete() {
        // This runs after success and after error alike; until refreshSubmitButton is called, the
        // button stays disabled even if items are already selected.
        view.hideProgressBar();
        // show open url or empty state
        showOpenUrlOrEmpty();
        // initially disable submit button
        view.setSubmitEnabled(false);
    }

    /**
     * generate message according to what was selected
     */
    String confirmationMessage(boolean hasSlip, boolean hasEnvelope) {
        // With a slip and an envelope both selected, the combined message is used; with neither,
        // an empty string is passed to showConfirmation unchanged.
        final String message;
        if (hasSlip && hasEnvelope) {
            message = resources.getString(R.string.submit_deposit_slips_and_envelopes_confirmation_message);
        } else if (hasSlip) {
            message = resources.getString(R.string.submit_deposit_slips_confirmation_message);
        } else if (hasEnvelope) {
            message = resources.getString(R.string.submit_envelopes_confirmation_message);
        } else {
            message = "";
        }
        return message;
    }
}
