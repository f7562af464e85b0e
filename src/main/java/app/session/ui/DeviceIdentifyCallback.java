/*
 * Handles the result of the identify request. Success reopens the device's details dialog. A
 * rejection shows a non-cancelable error dialog whose Cancel button also returns to those details,
 * so either way the user ends up back on the screen that the Notify click dismissed.
 */
package app.session.ui;

import android.app.AlertDialog;

import com.ts.mobile.sdk.AuthenticationError;

import promise.ResultCallback;

class DeviceIdentifyCallback implements ResultCallback<Boolean, AuthenticationError> {

    final DeviceIdentifyListener listener;

    DeviceIdentifyCallback(final DeviceIdentifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(final Boolean value) {
        listener.ui.showDeviceDetails(listener.device);
    }

    @Override
    public void onReject(final AuthenticationError exception) {
        new AlertDialog.Builder(listener.ui.container.getContext())
                .setTitle("Devices Management Failure")
                .setMessage("The application received an error report from the authentication "
                                    + "process: " + exception)
                .setNegativeButton(android.R.string.cancel,
                                   new DeviceIdentifyFailureListener(this))
                .setCancelable(false)
                .show();
    }
}
