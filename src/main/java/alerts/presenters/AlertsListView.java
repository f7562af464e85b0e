/*
 * View contract for the alert list: a loading state, the built list, an empty state and a save
 * confirmation.
 */
package alerts.presenters;

import app.alert.AlertWithPreference;

import java.util.ArrayList;

import mvp.BaseView;

public interface AlertsListView extends BaseView {
    void showAlertsSaved();

    void showLoadingAlerts();

    void showAlerts(ArrayList<AlertWithPreference> alerts);

    void showEmpty();
}
