/*
 * Sends the passcode, its confirmation and the device id to the device adder with itself as
 * callback, showing progress while the call runs. Each callback hides progress first. A successful
 * add passes the response's remember-me token to showFieldError, a service error goes to
 * showSubmitError, and a failed request shows the generic error.
 */
package app.flow;

import app.enrollment.DeviceAdder;

import app.bank.data.DeviceProfileUpdateResponse;
import app.bank.data.ServiceError;

public class SubmitPresenter implements SubmitView, DeviceAdder.DeviceAddCallback {

    private final SubmitViewActions view;
    private final DeviceAdder client;

    public SubmitPresenter(SubmitViewActions view, DeviceAdder client) {
        this.view = view;
        this.client = client;
    }

    @Override
    public void submit(String passcode, String confirmPasscode, String deviceId) {
        view.showProgress();
        client.addDevice(passcode, confirmPasscode, deviceId, this);
    }

    @Override
    public void onDeviceAdded(DeviceProfileUpdateResponse response) {
        view.hideProgress();
        view.showFieldError(response.getRememberMeToken());
    }

    @Override
    public void onRequestFailed() {
        view.hideProgress();
        view.showGenericError();
    }

    @Override
    public void onAddDeviceFailed(ServiceError error) {
        view.hideProgress();
        view.showSubmitError(error);
    }
}
