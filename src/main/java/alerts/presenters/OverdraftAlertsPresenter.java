/*
 * Loads automatic alerts through an AutomaticAlertsPresenter, then lists one AlertCriteria per key
 * of the tracker's alerts map. detach sets a cancelled flag, which turns every view-touching
 * method into a no-op, so callbacks that arrive late leave the view alone. loadAlerts is not
 * guarded by that flag and still sends its request. Success enables the screen, and either error
 * disables it.
 */
package alerts.presenters;

import alerts.AlertsSaveView;
import alerts.AutomaticAlertsPresenter;

import app.alert.AlertCriteria;

import com.dralevan.MobileBanking.alerts.AlertTracker;

import java.util.ArrayList;

import app.base.BasePresenter;

import app.bank.data.ServiceError;

/**
 * Presenter responsible for fetching and maintaining the state of saved alerts
 */
public class OverdraftAlertsPresenter implements BasePresenter, AlertsSaveView {
    private final OverdraftAlertsView view;
    private final AutomaticAlertsPresenter store;
    /**
     * The flag is never reset, so a detached presenter stays inert for good.
     */
    private boolean cancelled;

    public OverdraftAlertsPresenter(OverdraftAlertsView view) {
        this.view = view;
        this.store = new AutomaticAlertsPresenter();
    }

    @Override
    public void onAlertsSaved() {
        if (!cancelled) {
            view.showAlerts(buildAlerts());
            view.showEmpty();
            view.hideLoading();
            view.setEnabled(true);
        }
    }

    @Override
    public void onError(ServiceError error) {
        if (!cancelled) {
            view.hideProgress();
            view.hideLoading();
            view.showError(error);
            view.setEnabled(false);
        }
    }

    @Override
    public void onGenericError() {
        if (!cancelled) {
            view.hideProgress();
            view.hideLoading();
            view.showGenericError();
            view.setEnabled(false);
        }
    }

    @Override
    public void detach() {
        this.cancelled = true;
    }

    public void refresh() {
        if (!cancelled) {
            view.showAlerts(buildAlerts());
            view.showEmpty();
            view.hideLoading();
        }
    }

    public void loadAlerts() {
        // The request starts whether or not the presenter is detached; only the callbacks check
        // the flag.
        store.loadAutomaticAlerts(this);
    }

    private ArrayList<AlertCriteria> buildAlerts() {
        ArrayList<AlertCriteria> alerts = new ArrayList<>();

        // A null map gives an empty list, which refresh and onAlertsSaved still pass to the view.
        if (AlertTracker.getInstance().getAlertsMap() != null) {
            // Entry order follows the key set's iteration order, with no sorting applied.
            for (String key : AlertTracker.getInstance().getAlertsMap().keySet()) {
                alerts.add(new AlertCriteria(key));
            }
        }
        return alerts;
    }
}
