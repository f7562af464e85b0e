/*
 * Handles the result of removing the current device and finishing the session. Success needs no UI
 * here. A rejection shows the error message in a toast and reopens the device's details, reaching
 * the UI and device through the confirm listener.
 */
package app.session.ui;

import android.widget.Toast;

import com.ts.mobile.sdk.AuthenticationError;

import promise.ResultCallback;

class CurrentDeviceRemoveCallback implements ResultCallback<Boolean, AuthenticationError> {

    final CurrentDeviceRemoveConfirmListener confirmListener;

    CurrentDeviceRemoveCallback(final CurrentDeviceRemoveConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onComplete(final Boolean value) {
    }

    @Override
    public void onReject(final AuthenticationError exception) {
        Toast.makeText(confirmListener.listener.ui.container.getContext(),
                       "Operation failed: " + exception.getMessage(), Toast.LENGTH_LONG).show();
        confirmListener.listener.ui.showDeviceDetails(confirmListener.listener.device);
    }
}
