/*
 * Drives a TOTP step through dialogs that resolve a promise created by promiseInput(). The SDK
 * first passes a challenge, which is only stored, and a list of targets, which opens a chooser.
 * Picking a target in the chooser resolves the promise with a target-selection request. Once
 * target devices are reported, the code-entry dialog resolves it with the typed code, or reopens
 * the chooser through "Change target". Each dialog is registered with setDialog, and every cancel
 * button resolves with a CancelAuthenticator request.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput;
import com.ts.mobile.sdk.TotpChallenge;
import com.ts.mobile.sdk.TotpChallengeFormatQr;
import com.ts.mobile.sdk.TotpInput;
import com.ts.mobile.sdk.TotpInputCodeSubmission;
import com.ts.mobile.sdk.TotpTarget;
import com.ts.mobile.sdk.UIAuthenticatorSessionTotp;

import promise.Promise;
import transmit.log.Logger;

import java.util.List;

public class TotpSession extends TextInputSessionBase<TargetBasedAuthenticatorInput<TotpInput, TotpTarget>> implements
        UIAuthenticatorSessionTotp {
    /**
     * Log tag passed to every Logger.debug call in this class.
     */
    private static final String TAG = "com.ts.mobile.sdk.util.defaults.authsessions.q";

    // challenge shown above the code field, if one was set
    private TotpChallenge challenge;
    // handed to the SDK by promiseInput() and resolved with the user's choice or a cancel request
    private Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<TotpInput, TotpTarget>>, Void> inputPromise;
    /**
     * Order matters: the chooser's item index is used to read back from this list. It keeps its
     * previous value when a null or empty list arrives.
     */
    private List<TotpTarget> availableTargets;
    /**
     * The target last picked in the chooser.
     */
    private TotpTarget selectedTarget;

    public TotpSession(ViewGroup container) {
        super(container);
    }

    /**
     * Assumes promiseInput() has already created inputPromise.
     */
    private void cancelSession() {
        inputPromise.resolve(InputOrControlResponse.createControlResponse(
                ControlRequest.create(ControlRequestType.CancelAuthenticator)));
    }

    @Override
    public void endSession() {
        // The base class teardown runs first; then a short toast confirms the end.
        super.endSession();
        Toast.makeText(container.getContext(), "Session finished", Toast.LENGTH_SHORT).show();
        Logger.debug(TAG, "TOTP finished");
    }

    @Override
    public Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<TotpInput, TotpTarget>>, Void> promiseInput() {
        this.inputPromise = new Promise<>();

        return inputPromise;
    }

    @Override
    public void setAvailableTargets(List<TotpTarget> availableTargets) {
        // Null and empty lists are handled alike: a toast, no chooser, and the stored list is left
        // unchanged.
        if (availableTargets == null) {
            Logger.debug(TAG, "setAvailableTargets() targets are null");
            Toast.makeText(container.getContext(), "No devices", Toast.LENGTH_SHORT).show();
        } else if (availableTargets.isEmpty()) {
            Logger.debug(TAG, "setAvailableTargets() targets are empty");
            Toast.makeText(container.getContext(), "No devices", Toast.LENGTH_SHORT).show();
        } else {
            this.availableTargets = availableTargets;
            showTargetChooser();
        }
    }

    @Override
    public void setChallenge(TotpChallenge challenge) {
        // A null challenge is only logged and leaves any earlier challenge in place for the code
        // dialog.
        if (challenge == null) {
            Logger.debug(TAG, "setChallenge() are null");
        } else {
            Logger.debug(TAG, "setChallenge() " + challenge.toString());
            this.challenge = challenge;
        }
    }

    @Override
    public void setTargetDevices(List<TotpTarget> devices) {
        // Only whether the list is non-empty matters; its entries are not used to build the code
        // dialog.
        if (devices == null || devices.isEmpty()) {
            Logger.debug(TAG, "setTargetDevices() targets are null");
        } else {
            showCodeEntryDialog();
        }
    }

    /**
     * Shared by both dialogs, so their cancel buttons behave the same. Because the dialog cannot
     * be dismissed otherwise, closing it always resolves the promise.
     */
    protected AlertDialog.Builder createDialogBuilder(String title) {
        return new AlertDialog.Builder(getContainer().getContext())
                .setTitle(title)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelSession();
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false);
    }

    protected void showCodeEntryDialog() {
        LinearLayout layout = new LinearLayout(container.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (challenge != null) {
            // A QR-format challenge gets no text line; any other format shows its value above the
            // code field.
            if (!(challenge.getFormat() instanceof TotpChallengeFormatQr)) {
                TextView textView = new TextView(container.getContext());
                textView.setText("Challenge: " + challenge.getValue());
                layout.addView(textView);
            }

        }
        final EditText input = new EditText(container.getContext());
        input.setHint("Your code");
        layout.addView(input);

        AlertDialog.Builder alertBuilder = createDialogBuilder("Set code");

        AlertDialog mTotpDialog = alertBuilder
                .setView(layout)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The code is sent exactly as typed, including an empty string.
                        String value = input.getText().toString();
                        inputPromise.resolve(InputOrControlResponse.createInputResponse(
                                TargetBasedAuthenticatorInput.createAuthenticatorInput(
                                        TotpInputCodeSubmission.createTotpCodeSubmission(
                                                value))));
                        dialogInterface.dismiss();
                    }
                })
                .setNeutralButton("Change target", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Reopens the chooser from the stored availableTargets, which is null if
                        // setAvailableTargets() never got a non-empty list; in that case the code
                        // dialog is shown again.
                        if (availableTargets == null) {
                            Toast.makeText(container.getContext(), "No devices", Toast.LENGTH_SHORT).show();
                            showCodeEntryDialog();
                        } else {
                            showTargetChooser();
                        }
                    }
                })
                .show();
        // Registers the dialog with the base class.
        setDialog(mTotpDialog);
    }

    /**
     * Requires a non-null availableTargets. The items follow the list's order, so the clicked
     * position maps directly back to its target.
     */
    protected void showTargetChooser() {
        String[] items = new String[availableTargets.size()];
        for (int i = 0; i < availableTargets.size(); ++i) {
            items[i] = availableTargets.get(i).getDescription();
        }

        AlertDialog.Builder alertBuilder = createDialogBuilder("Available Targets");
        AlertDialog mTotpDialog = alertBuilder
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, tapping the second entry selects availableTargets.get(1)
                        // and sends it as a target-selection request.
                        selectedTarget = availableTargets.get(which);
                        inputPromise.resolve(InputOrControlResponse.createInputResponse(
                                TargetBasedAuthenticatorInput.createTargetSelectionRequest(
                                        selectedTarget)));
                        dialog.dismiss();
                    }
                }).show();

        setDialog(mTotpDialog);
    }
}
