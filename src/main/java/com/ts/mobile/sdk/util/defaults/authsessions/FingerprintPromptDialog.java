/*
 * Shows a modal dialog that asks the user to touch the fingerprint sensor and lets the caller
 * update its title and status text. The constructor configures an AlertDialog.Builder, and
 * setListener adds the cancel button and cancel handler to it. The AlertDialog itself is created
 * lazily on the first show() and reused after that, so builder changes made after that first
 * show() do not reach the dialog. setPrompt and setTitle look up views inside the created dialog,
 * so they need show() to have run first. Both the cancel button and a cancel event call the
 * listener's onCancel.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ts.mobile.sdk.FingerprintPromptController;
import com.ts.mobile.sdk.FingerprintPromptControllerListener;
import com.ts.sdk.R;

/**
 * Default {@link FingerprintPromptController} implementation.
 */
public class FingerprintPromptDialog implements FingerprintPromptController {

    private static final String TAG = FingerprintPromptController.class.getName();

    private AlertDialog.Builder dialogBuilder;
    private AlertDialog dialog;

    /**
     * Initializes the dialog controller instance.
     *
     * @param context the containing application context
     */
    public FingerprintPromptDialog(final Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(false);
        // The layout is inflated without a parent and supplies the fingerprint_status and
        // fingerprint_description text views that setPrompt and setTitle later look up.
        dialogBuilder.setView(LayoutInflater.from(context).inflate(R.layout.dialog_fingerprint_touch, null));
    }

    @Override
    public void hide() {
        // The dialog is null before the first show(), and then nothing is dismissed. Dismissing
        // keeps the instance, so a later show() reuses it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void setListener(final FingerprintPromptControllerListener listener) {
        // This must be called before the first show(), because the builder's button and cancel
        // listener only reach the dialog through create().
        dialogBuilder.setNegativeButton(R.string._TS_fingerauth_button_cancel_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                listener.onCancel();
            }
        });

        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialogInterface) {
                listener.onCancel();
            }
        });

    }

    @Override
    public void setPrompt(final String prompt, final Boolean animated) {
        final TextView descriptionText = (TextView) dialog.findViewById(R.id.fingerprint_status);
        descriptionText.setText(prompt);
        // When animated is set, the status text plays the shake animation after its new text is
        // applied.
        if (animated) {
            final Animation animation = AnimationUtils.loadAnimation(dialogBuilder.getContext(), R.anim.shake);
            descriptionText.startAnimation(animation);
        }
    }

    @Override
    public void setTitle(final String title) {
        ((TextView) dialog.findViewById(R.id.fingerprint_description)).setText(title);
    }

    @Override
    public Boolean shouldReportOsLockAsSpecificError() {
        // Answers false on every call, whatever the session state.
        return false;
    }

    @Override
    public void show() {
        // The dialog is created once and reused across show and hide cycles. Touches outside the
        // dialog are also blocked, in addition to the builder's setCancelable(false).
        if (dialog == null) {
            dialog = dialogBuilder.create();
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }
}
