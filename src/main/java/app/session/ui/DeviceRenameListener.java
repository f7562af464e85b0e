/*
 * Rename button of the rename dialog. It sends the typed text unchanged, even when empty, as the
 * new device name. The dialog goes to the callback, which dismisses it once the request completes
 * or fails.
 */
package app.session.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ts.mobile.sdk.ManagedDevice;

class DeviceRenameListener implements DialogInterface.OnClickListener {

    final ManagedDevice device;
    final DeviceManagementUi ui;
    final EditText text;

    DeviceRenameListener(final DeviceManagementUi dmpUi, final ManagedDevice device,
                         final EditText text) {
        this.ui = dmpUi;
        this.device = device;
        this.text = text;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        ui.sessionServices.renameDevice(device, text.getText().toString(), null).
                addCallback(new DeviceRenameCallback(this, dialog));
    }
}
