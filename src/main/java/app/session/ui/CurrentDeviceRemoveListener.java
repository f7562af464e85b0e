/*
 * Remove button in the details dialog of the current device when the Remove action is not offered.
 * It replaces the details with a non-cancelable confirmation warning that unbinding logs the user
 * out and removes settings and authenticators. The listener keeps both the UI and the device so
 * the confirm and cancel listeners it creates can reach them.
 */
package app.session.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ts.mobile.sdk.ManagedDevice;

class CurrentDeviceRemoveListener implements DialogInterface.OnClickListener {

    final ManagedDevice device;
    final DeviceManagementUi ui;

    CurrentDeviceRemoveListener(final DeviceManagementUi dmpUi, final ManagedDevice device) {
        this.ui = dmpUi;
        this.device = device;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss(); // close previous details dialog
        // OK sits in the negative slot and Cancel in the positive slot. The listener objects, not
        // the button positions, decide what each choice does.
        new AlertDialog.Builder(ui.container.getContext())
                .setCancelable(false)
                .setTitle("Remove Current Device")
                .setMessage("You are about to unbind the current device from your account. "
                    + "You will be logged out of the current session, and user settings and "
                    + "authenticator will be removed. To use this device again, you will have "
                    + "to register it again with the service. Click OK to continue or Cancel "
                    + "to abort this operation.")
                .setNegativeButton(android.R.string.ok,
                                   new CurrentDeviceRemoveConfirmListener(this))
                .setPositiveButton(android.R.string.cancel,
                                   new CurrentDeviceRemoveCancelListener(this))
                .show();
    }
}
