/*
 * Drives the alert settings screen through a ContactPresenter, acting as its own callback for both
 * delivery-method loading and contact deletion. setAlertValue removes the phone named by its
 * argument. When the deletion succeeds, the tracker's phone number is cleared and the view shows
 * its loaded state. load requests delivery methods: success only dismisses progress, while failure
 * shows the empty state.
 */
package alerts.presenters;

import alerts.ContactPresenter;
import alerts.DeleteContactView;
import alerts.DeliveryMethodsView;

import com.dralevan.MobileBanking.alerts.AlertTracker;

import java.util.List;

import app.bank.data.DeliveryMethod;
import app.bank.data.ServiceError;

public class AlertsSettingPresenter implements AlertsSettingContract, DeliveryMethodsView,
        DeleteContactView {
    private final LoadedView view;
    private final ContactPresenter store;

    public AlertsSettingPresenter(LoadedView view) {
        this.view = view;
        this.store = new ContactPresenter();
    }

    @Override
    public void setAlertValue(String contactName) {
        view.showProgressDialog();
        // The contact name goes straight to removePhone, and the answer arrives at
        // onContactDeleted or an error callback.
        store.removePhone(contactName, this);
    }

    @Override
    public void load() {
        // Load shows progress before the request.
        view.showProgressDialog();
        store.loadDeliveryMethods(this);
    }

    @Override
    public void onGenericError() {
        view.dismissProgress();
        view.showError(ServiceError.apologyError());
    }

    @Override
    public void onError(ServiceError error) {
        view.dismissProgress();
        view.showError(error);
    }

    @Override
    public void onSuccess(List<DeliveryMethod> deliveryMethods) {
        view.dismissProgress();
    }

    @Override
    public void onDeliveryMethodsFailed() {
        view.dismissProgress();
        // A failed delivery-method load is not reported as an error; the screen falls back to its
        // empty state.
        view.showEmpty();
    }

    @Override
    public void onContactDeleted() {
        // The tracker is cleared before showLoaded so that the view reads no phone number.
        AlertTracker.getInstance().getSettings().setPhoneNumber(null);

        view.dismissProgress();
        view.showLoaded();
    }
}
