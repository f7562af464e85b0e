/*
 * Handles the result of a rename request. It keeps the rename dialog so the dialog is dismissed
 * only after the SDK answers. Success reopens the device's details. A rejection closes the rename
 * dialog and reports the error instead.
 */
package app.session.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ts.mobile.sdk.AuthenticationError;

import promise.ResultCallback;

class DeviceRenameCallback implements ResultCallback<Boolean, AuthenticationError> {

    final DeviceRenameListener renameListener;
    final DialogInterface dialog;

    DeviceRenameCallback(final DeviceRenameListener renameListener, final DialogInterface dialog) {
        this.renameListener = renameListener;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(final Boolean value) {
        // The details are rebuilt from the device's info, so the name shown is whatever that info
        // holds at this point.
        dialog.dismiss();
        renameListener.ui.showDeviceDetails(renameListener.device);
    }

    @Override
    public void onReject(final AuthenticationError exception) {
        // error when accessing services
        dialog.dismiss();
        // Unlike the other failure dialogs, Cancel here only dismisses this dialog and opens
        // neither the details nor the list afterwards.
        new AlertDialog.Builder(renameListener.ui.container.getContext())
                .setTitle("Devices Management Failure")
                .setMessage("The application received an error report from the authentication "
                                    + "process: " + exception)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog1, final int which) {
                        dialog1.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
