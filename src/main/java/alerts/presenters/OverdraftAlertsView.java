/*
 * View contract for the automatic alerts list, adding a loading indicator next to the list, empty
 * state and enabled toggle.
 */
package alerts.presenters;

import app.alert.AlertCriteria;

import java.util.ArrayList;

import mvp.MvpView;

public interface OverdraftAlertsView extends MvpView {
    void showAlerts(ArrayList<AlertCriteria> alerts);

    void showEmpty();

    void hideLoading();

    void setEnabled(boolean enabled);
}
