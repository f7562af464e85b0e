/*
 * Backs the settings home screen. getSettingItems builds the menu from the account type,
 * loadSettings fetches the profile to fill the header, and onSettingSelected routes a chosen title
 * to a fragment, the alerts screen or the Zelle flow. The Zelle flow first runs a ProfileCheck
 * completable. When it completes, retry asks ZelleDecider which screen applies and then either
 * opens the RTP screen or shows an error dialog. Subscriptions live in a CompositeDisposable, and
 * callbacks are ignored once dispose has set the disposed flag.
 */
package app.profile;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.settings.invest.InvestSettingsFragment;
import loginsettings.LoginSettingsFragment;
import app.account.support.StringUtils;
import app.profile.data.ProfileCheck;
import app.profile.data.ProfileCheckImpl;
import app.profile.data.ProfileLoader;
import app.rx.SchedulerTransformers;
import app.settings.SettingsItem;
import app.statements2.StatementsSettingsFragment;
import app.system.InputValidator;
import app.tracking2.AnalyticsTracker;
import app.zelle.core.ZelleDecider;
import app.zelle.core.ZelleScreen;
import customer.Customer;
import app.bank.data.ServiceError;

import java.util.ArrayList;

public class SettingsHomePresenter implements SettingsHomeView,
        ProfileLoader.LoadCallback {
    /**
     * Holds the ProfileCheck subscriptions so dispose can cancel them.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final SchedulerTransformers profileManager;
    private final SettingsHomeNavigator view;
    private final ProfileCheck customerService;
    private final ProfileLoader settingsService;
    private final ZelleDecider errorHandler;

    private boolean disposed;


    public SettingsHomePresenter(final SettingsHomeNavigator
                                                 view,
                                         final SchedulerTransformers profileManager,
                                         final ProfileLoader settingsService,
                                 final ZelleDecider errorHandler) {
        this.view = view;
        this.profileManager = profileManager;
        this.settingsService = settingsService;
        this.errorHandler = errorHandler;
        // ProfileCheckImpl is built with the same scheduler transformer that openZelleSettings
        // later applies to its completable.
        this.customerService = new ProfileCheckImpl(profileManager);
    }

    @Override
    public void retry() {
        if (!disposed) {
            errorHandler.start(event -> onErrorAction(event), true);
        }
    }

    private void openZelleSettings() {
        // The completable runs with the shared scheduler transformer; completion continues to
        // retry and failure goes to onLoadError.
        final io.reactivex.disposables.Disposable disposable = customerService
                .check().compose(profileManager.completableTransformer())
                .subscribe(() -> retry(),
                        throwable -> onLoadError(throwable));
        disposables.add(disposable);
    }


    private void showEmptyContent() {
        // Leaves the screen not loading, with its content shown.
        view.setLoading(false);
        view.setContentVisible(true);
    }

    private int onErrorAction(final ZelleScreen screen) {
        // Hides the progress dialog opened by onSettingSelected. RTP and INTERRUPT open the RTP
        // screen, and any other value is passed to showErrorDialog. The return value is always 0.
        if (!disposed) {
            view.hideProgressDialog();
            if (screen == ZelleScreen.RTP ||
                    screen == ZelleScreen.INTERRUPT) {
                view.openRtpScreen();
                return 0;
            }
            view.showErrorDialog(screen);
        }
        return 0;
    }


    private void onLoadError(final Throwable throwable) {
        // The throwable is not inspected; every check failure shows the generic error.
        if (!disposed) {
            view.hideProgressDialog();
            view.showGenericError();
        }
    }

    @Override
    public ArrayList<SettingsItem> getSettingItems() {
        ArrayList<SettingsItem> items = new ArrayList<>();
        items.add(new SettingsItem("Login", R.drawable.ic_login));
        if(InputValidator.isBankAccount()) {
            items.add(new SettingsItem("Zelle\u00ae Settings", com.dralevan.zelle.R.drawable.ic_zelle));
        }
        items.add(new SettingsItem("Paperless Settings", R.drawable.ic_paperless_billing));
        if(InputValidator.isInvestmentAccount()) {
            items.add(new SettingsItem("Brokerage", R.drawable.ic_holdings));
        }
        if(InputValidator.isBankAccount()) {
            items.add(new SettingsItem("Alerts", R.drawable.ic_alert));
        }
        return items;
    }

    @Override
    public void loadSettings() {
        view.showEmptyState();
        view.setLoading(false);
        view.setContentVisible(false);
        settingsService.fetchProfile(this);
    }

    @Override
    public void onSuccess(final Customer accountSettingsResponse) {
        if (!disposed) {
            view.hideProgress();
            if(accountSettingsResponse != null) {
                view.setLoading(true);
                view.setContentVisible(false);

                if(!StringUtils.isBlank(accountSettingsResponse.getFullName())){
                    view.showHeader(accountSettingsResponse.getFullName());
                }
            } else {
                showEmptyContent();
            }

        }
    }

    @Override
    public void onError(final ServiceError serviceError) {
        if (!disposed) {
            view.hideProgress();
            showEmptyContent();
        }
    }
    @Override
    public void onSettingSelected(String settingTitle) {
        switch (settingTitle){
            case "Zelle\u00ae Settings":
                view.showProgressDialog();
                openZelleSettings();
                break;
            case "Alerts":
                view.openAlerts();
                break;
            case "Paperless Settings":
                view.openFragment(StatementsSettingsFragment.newInstance(), true);
                AnalyticsTracker.getInstance().trackState("Paperless Settings Landing Screen",
                        "Paperless Settings",
                        "Paperless Settings");
                break;
            case "Login":
                view.openFragment(new LoginSettingsFragment(), true);
                break;
            case "Brokerage":
                view.openFragment(new InvestSettingsFragment(), true);
                break;
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        settingsService.dispose();
        disposables.dispose();
        settingsService.dispose();
    }
}
