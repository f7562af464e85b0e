/*
 * Cancel button of the removal failure dialog. It reaches the device through the callback's
 * listener and reopens that device's details dialog.
 */
package app.session.ui;

import android.content.DialogInterface;

class DeviceRemoveFailureListener implements DialogInterface.OnClickListener {

    final DeviceRemoveCallback callback;

    DeviceRemoveFailureListener(final DeviceRemoveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        callback.listener.ui.showDeviceDetails(callback.listener.device);
    }
}
