/*
 * Remove button for devices that offer the Remove action. It dismisses the details dialog first,
 * then requests the removal, and the callback decides whether the list or the details come next.
 */
package app.session.ui;

import android.content.DialogInterface;

import com.ts.mobile.sdk.ManagedDevice;

class DeviceRemoveListener implements DialogInterface.OnClickListener {

    final ManagedDevice device;
    final DeviceManagementUi ui;

    DeviceRemoveListener(final DeviceManagementUi dmpUi, final ManagedDevice device) {
        this.ui = dmpUi;
        this.device = device;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss(); // close previous details dialog
        ui.sessionServices.removeDevice(device, null).addCallback(new DeviceRemoveCallback(this));
    }
}
