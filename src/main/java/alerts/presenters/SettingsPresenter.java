/*
 * Saves a setting change through the injected PhoneNumberApi. On success, the returned number is
 * written into the tracker's settings and the pending flag is cleared before the view shows the
 * number. Both error paths hide progress and show the error.
 */
package alerts.presenters;

import alerts.PhoneNumberApi;

import com.dralevan.MobileBanking.alerts.AlertTracker;

import app.bank.data.ServiceError;

/**
 * Presenter for updating account alerts settings
 */
public class SettingsPresenter implements SettingsView, PhoneNumberApi.PhoneNumberCallback {

    private final SettingsSavedView view;
    private final PhoneNumberApi settings;

    public SettingsPresenter(SettingsSavedView view, PhoneNumberApi settings) {
        this.view = view;
        this.settings = settings;
    }

    @Override
    public void onError(ServiceError error) {
        view.hideProgress();
        view.showError(error);
    }

    @Override
    public void onGenericError() {
        view.hideProgress();
        view.showGenericError();
    }

    @Override
    public void onSettingChanged(String settingName, boolean isEnabled) {
        view.showProgress();
        // The setting name is sent as the phone number argument, along with the flag, and the
        // presenter is the callback.
        settings.addPhoneNumber(settingName, isEnabled, this);
    }

    @Override
    public void onPhoneNumberSaved(String phoneNumber) {
        view.hideProgress();
        // The tracker is updated before showSettingSaved, so the view sees the new number with
        // pending already false.
        AlertTracker.getInstance().getSettings().setPhoneNumber(phoneNumber);
        AlertTracker.getInstance().getSettings().setPending(false);

        view.showSettingSaved(phoneNumber);
    }
}
