/*
 * Shows a fixed alert for a user who is not authenticated, with a title, a message and a single
 * positive button, all taken from messaging resources and built in onCreateDialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evdedex.infra.messaging_ui.R;

public class UnauthUserDialog extends DialogFragment {

    public static UnauthUserDialog newInstance() {
        return new UnauthUserDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button's handler does nothing, so tapping it only dismisses the dialog
        // through the standard alert button behaviour.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.lp_new_unauth_user_dialog_title)
                .setMessage(R.string.lp_new_unauth_user_dialog_message)
                .setPositiveButton(R.string.lp_new_unauth_user_dialog_positive_button,
                        (DialogInterface dialog, int whichButton) -> {
                            // intentionally left empty
                        })
                .create();
    }
}
