/*
 * Defines the settings home contract in both directions. The outer interface is what the presenter
 * offers the screen: load, menu items, selection and dispose. The nested SettingsHomeNavigator is
 * what the screen offers the presenter: loading state, header text, fragment navigation and the
 * Zelle result screens.
 */
package app.profile;

import androidx.fragment.app.Fragment;

import app.dialog2.LoadingView;
import app.loading.BasePresenter;
import app.settings.SettingsItem;
import app.zelle.core.ZelleScreen;

import java.util.ArrayList;

public interface SettingsHomeView extends BasePresenter {

    interface SettingsHomeNavigator extends LoadingView{

        void setContentVisible(boolean visible);

        void showHeader(String fullName);

        void setLoading(boolean visible);

        void showEmptyState();

        void openFragment(Fragment fragment, boolean showTitle);

        void showErrorDialog(ZelleScreen screen);

        void hideProgress();

        void openAlerts();

        void openRtpScreen();

    }
    void loadSettings();

    /**
     * The titles of the returned items are the exact strings onSettingSelected expects back.
     */
    ArrayList<SettingsItem> getSettingItems();

    void onSettingSelected(String settingTitle);

    /** Stops the loading; the presenter is not used after this. */
    void dispose();
}
