/*
 * Cancel button of the identify failure dialog. It follows the callback back to its listener and
 * reopens the details dialog of the device that was to be identified.
 */
package app.session.ui;

import android.content.DialogInterface;

class DeviceIdentifyFailureListener implements DialogInterface.OnClickListener {

    final DeviceIdentifyCallback callback;

    DeviceIdentifyFailureListener(final DeviceIdentifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        callback.listener.ui.showDeviceDetails(callback.listener.device);
    }
}
