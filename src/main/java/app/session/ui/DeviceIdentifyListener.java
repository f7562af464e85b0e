/*
 * Notify button in a device details dialog, shown only when the Identify action is offered. It
 * closes the details and asks the session services to identify the device, and the callback
 * reopens the details afterwards.
 */
package app.session.ui;

import android.content.DialogInterface;

import com.ts.mobile.sdk.ManagedDevice;

class DeviceIdentifyListener implements DialogInterface.OnClickListener {

    final ManagedDevice device;
    final DeviceManagementUi ui;

    DeviceIdentifyListener(final DeviceManagementUi dmpUi, final ManagedDevice device) {
        this.ui = dmpUi;
        this.device = device;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss(); // close device details
        ui.sessionServices.identifyDevice(device, null).addCallback(new DeviceIdentifyCallback(this));
    }
}
