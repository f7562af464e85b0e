/*
 * Contract for reporting a setting toggle, with a nested view that shows the saved phone number.
 */
package alerts.presenters;

import mvp.MvpView;

public interface SettingsView {
    void onSettingChanged(String settingName, boolean isEnabled);

    interface SettingsSavedView extends MvpView {
        void showSettingSaved(String phoneNumber);
    }
}
