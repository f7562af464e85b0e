/*
 * Shows a two-button alert dialog on the given activity's UI thread and records analytics states.
 * showDialog only hands the work to buildDialog on the UI thread. buildDialog fills in blank
 * button labels, wires both buttons and makes the dialog non-cancelable. It then shows the dialog,
 * and its show listener calls styleDialog to resize and centre the text. An analytics state is
 * recorded when the dialog is shown and another when the negative button is tapped.
 */
package app.billpay.notes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import app.tracking2.AnalyticsTracker;

/**
 * Builds and shows the bill pay alert dialog.
 */
public class AlertDialogs {

    /**
     * Alert dialog box.
     *
     * @param msg Message to display.
     */
    public static void showDialog(
            final String msg,
            final Activity activity,
            final DialogInterface.OnClickListener listener,
            final String positiveButtonText,
            final String negativeButtonText) {
        // runOnUiThread runs the lambda at once when called on the UI thread and posts it
        // otherwise, so callers on background threads can use this too.
        activity.runOnUiThread(() -> buildDialog(activity, msg, positiveButtonText, negativeButtonText, listener));
    }

    /**
     * Negative-button handler for every dialog built here: closes the dialog, then records the
     * cancel state.
     */
    private static void onNegativeClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        AnalyticsTracker.getInstance().trackState("Pay Today | Cancel", "Pay Bills", "Make Payment");
    }

    /**
     * Positive-button handler used only when the caller passes no listener; it closes the dialog
     * and does nothing else.
     */
    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Called from the show listener, because the buttons and text views are looked up from the
     * shown dialog's views; each text size is 17 dip.
     */
    private static void styleDialog(AlertDialog alertDialog, DialogInterface dialog) {
        float dialogTextSize = 17;

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, dialogTextSize);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, dialogTextSize);

        // The message or title view may not be found, for example when no title was set, so each
        // lookup is null-checked before styling.
        TextView msgView = (TextView) alertDialog.findViewById(android.R.id.message);
        if (msgView != null) {
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dialogTextSize);
            msgView.setGravity(Gravity.CENTER);
        }

        TextView titleText = (TextView) alertDialog.findViewById(android.R.id.title);
        if (titleText != null) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dialogTextSize);
        }
    }

    private static void buildDialog(
            final Activity activity,
            final String msg,
            String positiveButtonText,
            String negativeButtonText,
            final DialogInterface.OnClickListener listener) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage(msg);

        // A null, empty or whitespace-only label such as "  " falls back to the string resource.
        if (positiveButtonText == null || positiveButtonText.trim().isEmpty()) {
            positiveButtonText = activity.getString(R.string.billpay_alert_dialog_positive_button_text);
        }
        if (negativeButtonText == null || negativeButtonText.trim().isEmpty()) {
            negativeButtonText = activity.getString(com.dralevan.R.string.cancel);
        }

        if (listener == null) {
            alert.setPositiveButton(positiveButtonText, (dialogInterface, i) -> cancelDialog(dialogInterface, i));
        } else {
            alert.setPositiveButton(positiveButtonText, listener);
        }

        alert.setNegativeButton(negativeButtonText, (dialogInterface, i) -> onNegativeClick(dialogInterface, i));

        // Show the dialog and center the text.
        final AlertDialog alertDialog = alert.create();
        alertDialog.setOnShowListener(dialog -> {
            styleDialog(alertDialog, (DialogInterface) dialog);
        });
        // With cancelable off, the back key and outside touches don't dismiss the dialog, so it
        // closes only through one of its buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();
        AnalyticsTracker.getInstance().trackState("PayToday", "Pay Bills", "Make Payment");
    }
}
