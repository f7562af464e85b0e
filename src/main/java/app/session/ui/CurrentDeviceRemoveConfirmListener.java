/*
 * OK button of the current-device removal confirmation. It asks the session services to remove
 * this device and finish the session, and passes itself to the callback so a rejection can reach
 * the UI and device.
 */
package app.session.ui;

import android.content.DialogInterface;

class CurrentDeviceRemoveConfirmListener implements DialogInterface.OnClickListener {

    final CurrentDeviceRemoveListener listener;

    CurrentDeviceRemoveConfirmListener(final CurrentDeviceRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        listener.ui.sessionServices.removeCurrentDeviceAndFinishSession(null).
                addCallback(new CurrentDeviceRemoveCallback(this));
    }
}
