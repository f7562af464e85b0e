/*
 * View contract for the overdraft alerts list: the criteria list, an empty state and enabling or
 * disabling the screen.
 */
package alerts.presenters;

import app.alert.AlertCriteria;

import java.util.ArrayList;

import mvp.MvpView;

public interface OverdraftAlertsContract extends MvpView {
    void showAlerts(ArrayList<AlertCriteria> alerts);

    void showEmpty();

    void setEnabled(boolean enabled);
}
