/*
 * Presenter that answers showError by showing progress and asking the unenroller to unenroll,
 * passing the given string and itself as callback. Each callback hides progress first. Success
 * finishes the screen, a failed request shows the generic error, and an unenroll failure shows the
 * service error in a dialog.
 */
package app.flow;

import app.enrollment.DeviceUnenroller;

import app.bank.data.ServiceError;

public class ErrorPresenter implements ErrorView, DeviceUnenroller.UnenrollCallback {

    private final ErrorViewActions view;
    private final DeviceUnenroller client;

    public ErrorPresenter(ErrorViewActions view, DeviceUnenroller client) {
        this.view = view;
        this.client = client;
    }

    @Override
    public void showError(String error) {
        view.showProgress();
        client.unenroll(error, this);
    }

    @Override
    public void onUnenrollSuccess() {
        view.hideProgress();
        view.finishScreen();
    }

    @Override
    public void onRequestFailed() {
        view.hideProgress();
        view.showGenericError();
    }

    @Override
    public void onUnenrollFailed(ServiceError error) {
        view.hideProgress();
        view.showErrorDialog(error);
    }
}
