/*
 * Passes a token to the device status checker when showError is called, showing progress while the
 * check runs. The callbacks hide progress and then show the returned enrollment response, show a
 * service error in a dialog, or show the generic error when the request itself fails.
 */
package app.flow;

import app.enrollment.DeviceStatusChecker;

import app.bank.data.PasscodeEnrollmentResponse;
import app.bank.data.ServiceError;

public class ResultPresenter implements ResultView, DeviceStatusChecker.DeviceStatusCallback {

    private final ResultViewActions view;
    private final DeviceStatusChecker client;

    public ResultPresenter(ResultViewActions view, DeviceStatusChecker client) {
        this.view = view;
        this.client = client;
    }

    @Override
    public void showError(String token) {
        view.showProgress();
        client.checkDeviceStatus(token, this);
    }

    @Override
    public void onDeviceStatusReceived(PasscodeEnrollmentResponse result) {
        view.hideProgress();
        view.showResult(result);
    }

    @Override
    public void onServiceError(ServiceError error) {
        view.hideProgress();
        view.showDialogError(error);
    }

    @Override
    public void onRequestFailed() {
        view.hideProgress();
        view.showGenericError();
    }
}
