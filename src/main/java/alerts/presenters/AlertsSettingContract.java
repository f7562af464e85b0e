/*
 * Contract for the alert settings screen: a view with empty and loaded states, plus actions to set
 * a contact value and to load.
 */
package alerts.presenters;

import mvp.BaseView;

public interface AlertsSettingContract {

    interface LoadedView extends BaseView {
        void showEmpty();
        void showLoaded();
    }

    void setAlertValue(String contactName);

    void load();
}
