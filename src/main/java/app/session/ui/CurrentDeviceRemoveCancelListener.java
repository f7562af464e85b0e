/*
 * Cancel button of the current-device removal confirmation. It reopens the details dialog of the
 * device, which was dismissed before the confirmation appeared.
 */
package app.session.ui;

import android.content.DialogInterface;

class CurrentDeviceRemoveCancelListener implements DialogInterface.OnClickListener {

    final CurrentDeviceRemoveListener listener;

    CurrentDeviceRemoveCancelListener(final CurrentDeviceRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        listener.ui.showDeviceDetails(listener.device);
    }
}
