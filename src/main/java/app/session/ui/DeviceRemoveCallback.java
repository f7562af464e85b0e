/*
 * Handles the result of removing a device that offers the Remove action. Success returns to the
 * device list. A rejection shows a non-cancelable error dialog whose Cancel button reopens the
 * details of the device that failed to be removed.
 */
package app.session.ui;

import android.app.AlertDialog;

import com.ts.mobile.sdk.AuthenticationError;

import promise.ResultCallback;

class DeviceRemoveCallback implements ResultCallback<Boolean, AuthenticationError> {

    final DeviceRemoveListener listener;

    DeviceRemoveCallback(final DeviceRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(final Boolean value) {
        listener.ui.showDeviceList();
    }

    @Override
    public void onReject(final AuthenticationError exception) {
        new AlertDialog.Builder(listener.ui.container.getContext())
                .setTitle("Devices Management Failure")
                .setMessage("The application received an error report from the authentication "
                                    + "process: " + exception)
                .setNegativeButton(android.R.string.cancel,
                                   new DeviceRemoveFailureListener(this))
                .setCancelable(false)
                .show();
    }
}
