/*
 * Shows a non-cancelable alert with a message and one positive button, always on the UI thread of
 * the activity the helper was built with. showAlert and showAlertOnUiThread post the work to that
 * thread. There, showAlertInternal builds the dialog through createDialogBuilder and adds a custom
 * title view from createTitleView when a title is given. Both builders read the application's
 * timed-out flag, which picks the dialog style and, together with the dark-theme preference, the
 * title color.
 */
package app.format;

import app.account.support.Logger;
import app.extensions.StringExtensionsKt;
import app.invest.InvestPreferences;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

public class AlertDialogHelper {

    /**
     * Activity that inflates the title view, supplies strings and runs the dialog on its UI
     * thread.
     */
    private final Activity activity;

    @Deprecated
    public AlertDialogHelper(Context context) {
        // The cast throws ClassCastException when the context passed in is not an Activity.
        this.activity = (Activity)context;
    }

    private AlertDialog.Builder createDialogBuilder() {
        // With the timed-out flag set, the builder uses the ai_alert_dialog style; otherwise it
        // uses the activity's default dialog theme.
        if (AllyBankApplication.isTimedOutFlag()) {
            return new AlertDialog.Builder( this.activity, R.style.ai_alert_dialog );

        } else {
            return new AlertDialog.Builder( this.activity );
        }
    }

    private View createTitleView(String title) {
        View dialogTitle = activity.getLayoutInflater().inflate(R.layout.invest_alert_dlg_title, null );
        TextView txtTitle = dialogTitle.findViewById(com.dralevan.wealth.R.id.text_title);
        txtTitle.setText(title);

        // The title is white only when dark theme and the timed-out flag are both on, matching the
        // styled builder; every other combination gets black.
        if( InvestPreferences.getInstance().isDarkTheme() && AllyBankApplication.isTimedOutFlag() ) {
            txtTitle.setTextColor(androidx.core.content.ContextCompat.getColor(activity, com.dralevan.R.color.white));
        }
        else {
            txtTitle.setTextColor(androidx.core.content.ContextCompat.getColor(activity, com.dralevan.R.color.black));
        }

        return dialogTitle;
    }

    public void showAlert(String title, String message) {
        showAlertOnUiThread(title, message, activity.getString(R.string.ok_button), null);
    }

    public void showAlertOnUiThread(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        try {
            activity.runOnUiThread(() -> {
                showAlertInternal(buttonText, message, listener, title);
            });
        } catch (RuntimeException e) {
            Logger.logException("CustomAlertDialog", e);
        }
    }

    private void showAlertInternal(String buttonText, String message, DialogInterface.OnClickListener listener, String title) {

        // A null or empty button text falls back to the OK string.
        String okButtonText = TextUtils.isEmpty(buttonText) ? activity.getString(R.string.ok_button) : buttonText;

        AlertDialog.Builder alertBuilder = createDialogBuilder();

        alertBuilder
            .setMessage( StringExtensionsKt.fromHtml(message))
            .setPositiveButton(okButtonText, listener);

        AlertDialog dialog = alertBuilder.create();
        dialog.setCancelable(false);

        // For a finishing activity the dialog is created but never shown.
        if (activity != null && !activity.isFinishing()) {

            // Without a title the dialog gets no custom title view at all.
            if( !TextUtils.isEmpty( title ) ) {
                dialog.setCustomTitle(createTitleView(title));
            }

            dialog.show();
        }
    }
}
