/*
 * Collects OTP input in two phases, chosen by the state that setGeneratedOtp sets. Until both a
 * format and a target are set, promiseInput asks for a target: with exactly one available target
 * it resolves at once with a selection request, and otherwise it shows a list dialog of targets.
 * Once both are set, it shows a byte-input dialog for the QR format or a text dialog with a format
 * hint for other formats. The result is a code submission, a resend request or a cancel control
 * request. Each promiseInput call replaces the shared inputPromise field, and every callback
 * resolves whatever that field holds when it fires.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.ts.mobile.sdk.AuthenticatorType;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.OtpFormat;
import com.ts.mobile.sdk.OtpFormatExternal;
import com.ts.mobile.sdk.OtpFormatNumeric;
import com.ts.mobile.sdk.OtpFormatQr;
import com.ts.mobile.sdk.OtpInput;
import com.ts.mobile.sdk.OtpInputOtpSubmission;
import com.ts.mobile.sdk.OtpInputRequestResend;
import com.ts.mobile.sdk.OtpTarget;
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput;
import com.ts.mobile.sdk.UIAuthenticatorSessionOtp;

import java.util.List;

import dialogs.ByteInputDialog;
import promise.Promise;

/**
 * Implementation of the OTP-type authenticator session which uses user text prompts
 * for input.
 * Displays a dialog configured according to the instructed OTP format.
 */
public class OtpAuthSession extends TextInputSessionBase<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>
        implements UIAuthenticatorSessionOtp {

    /**
     * This is set together with otpFormat by setGeneratedOtp. While either of the two is null,
     * promiseInput runs target selection instead of code entry.
     */
    private OtpTarget otpTarget;
    private OtpFormat otpFormat;
    /**
     * Replaced by setAvailableTargets and read only during target selection. An empty list leads
     * to the selection dialog with no items, leaving Cancel as the only choice.
     */
    private List<OtpTarget> availableTargets;

    /**
     * Initializes the authenticator instance.
     *
     * @param container view representing the current authentication container
     */
    public OtpAuthSession(final ViewGroup container, final List<OtpTarget> availableTargets) {
        super(container);
        this.availableTargets = availableTargets;
    }

    /**
     * Shows a non-cancelable yes/no dialog. Each button calls exactly one callback method, and
     * those buttons are the only ways out.
     */
    private void showResendDialog(final ResendOtpCallback callback) {
        new AlertDialog.Builder(getContainer().getContext())
                .setTitle("Resend OTP")
                .setMessage("Would you like to resend the OTP?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        callback.onConfirmed();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        callback.onCancelled();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void showTargetSelectionDialog(final List<OtpTarget> targets, final TargetSelectionCallback callback) {
        final CharSequence[] items = new CharSequence[targets.size()];
        for (int i = 0; i < targets.size(); i++) {
            final OtpTarget target = targets.get(i);
            // Each label is the channel enum name, a colon and the description. For example, a
            // target whose channel name is Sms reads "Sms: " followed by its description. Labels
            // keep list order so that which maps back to targets.get(which).
            items[i] = target.getChannel().name() + ": " + target.getDescription();
        }

        // Because setCancelable(false) is set, the Cancel button is the only way to close the list
        // without selecting a target.
        new AlertDialog.Builder(getContainer().getContext())
                .setTitle("Select OTP Target")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        callback.onTargetSelected(targets.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i) {
                        callback.onCancelled();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private interface ResendOtpCallback {
        void onCancelled();

        void onConfirmed();
    }

    private interface TargetSelectionCallback {
        void onCancelled();

        void onTargetSelected(OtpTarget target);
    }

    /**
     * Shared by promiseInput and every callback it creates. Callbacks read the field when they
     * fire, not when they are created.
     */
    private Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>, Void> inputPromise;

    @Override
    public Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>, Void> promiseInput() {
        inputPromise = new Promise<>();
        if (otpFormat != null && otpTarget != null) {
            // The hint starts as the format's runtime simple class name with "OtpFormat" and
            // "JsToJavaProxy" removed. For example, OtpFormatNumeric with a length of 6 becomes
            // "Numeric", and the branch below then makes it "Numeric with length 6".
            String hintText = otpFormat.getClass().getSimpleName().replace("OtpFormat", "").replace("JsToJavaProxy", "");
            boolean isQr = false;
            if (otpFormat instanceof OtpFormatNumeric) {
                hintText += " with length " + ((OtpFormatNumeric) otpFormat).getOtpLength();
            } else if (otpFormat instanceof OtpFormatExternal) {
                // For the External format, the toString() of the format's data is appended to the
                // hint.
                hintText += " with data " + ((OtpFormatExternal) otpFormat).getData().toString();
            } else if (otpFormat instanceof OtpFormatQr) {
                // The QR format adds nothing to the hint and switches to the byte input dialog
                // instead of the text dialog.
                isQr = true;
            }

            if (isQr) {
                new ByteInputDialog(getContainer(), hintText, new ByteInputDialog.ByteResultListener() {
                    @Override
                    public void onResult(final byte[] bytes) {
                        // The scanned bytes are decoded with the platform default charset into the
                        // submitted code string.
                        final String code = new String(bytes);
                        inputPromise.resolve(InputOrControlResponse.<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>createInputResponse(
                                TargetBasedAuthenticatorInput.createAuthenticatorInput(
                                        OtpInputOtpSubmission.createOtpSubmission(code)
                                )
                        ));
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling QR input cancels the authenticator directly, without the
                        // resend question that the text path asks.
                        inputPromise.resolve(InputOrControlResponse.<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>createControlResponse(
                                ControlRequest.create(ControlRequestType.CancelAuthenticator)
                        ));
                    }
                });
            } else {
                // The dialog is stored in the inherited dialog field, and its message is "Format:
                // " plus the hint, for example "Format: Numeric with length 6".
                dialog = buildTextInputDialog(AuthenticatorType.Otp, new TextInputCallback() {
                    @Override
                    public void onSubmit(final String response) {
                        inputPromise.resolve(InputOrControlResponse.<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>createInputResponse(
                                TargetBasedAuthenticatorInput.createAuthenticatorInput(
                                        OtpInputOtpSubmission.createOtpSubmission(response)
                                )
                        ));
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling text input asks about a resend first. Yes resolves with a
                        // resend request as input, and no cancels the authenticator.
                        showResendDialog(new ResendOtpCallback() {
                            @Override
                            public void onConfirmed() {
                                inputPromise.resolve(InputOrControlResponse.<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>createInputResponse(
                                        TargetBasedAuthenticatorInput.createAuthenticatorInput(OtpInputRequestResend.createOtpResendRequest())
                                ));
                            }

                            @Override
                            public void onCancelled() {
                                inputPromise.resolve(InputOrControlResponse.<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>createControlResponse(
                                        ControlRequest.create(ControlRequestType.CancelAuthenticator)
                                ));
                            }
                        });
                    }
                }).setMessage("Format: " + hintText).show();
            }
        } else {
            // With exactly one target, no dialog is shown, and the promise is already resolved
            // when it is returned.
            if (availableTargets.size() == 1) {
                inputPromise.resolve(InputOrControlResponse.<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>createInputResponse(
                        TargetBasedAuthenticatorInput.<OtpInput, OtpTarget>createTargetSelectionRequest(
                                availableTargets.get(0)
                        )
                ));
            } else {
                showTargetSelectionDialog(availableTargets, new TargetSelectionCallback() {
                    @Override
                    public void onTargetSelected(final OtpTarget target) {
                        inputPromise.resolve(InputOrControlResponse.<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>createInputResponse(
                                TargetBasedAuthenticatorInput.<OtpInput, OtpTarget>createTargetSelectionRequest(target)
                        ));
                    }

                    @Override
                    public void onCancelled() {
                        inputPromise.resolve(InputOrControlResponse.<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>createControlResponse(
                                ControlRequest.create(ControlRequestType.CancelAuthenticator)
                        ));
                    }
                });
            }
        }
        // The promise is already resolved only in the single-target case. Otherwise it stays
        // pending until a dialog callback fires.
        return inputPromise;
    }

    @Override
    public void setAvailableTargets(final List<OtpTarget> targets) {
        // The new list takes effect the next time promiseInput runs target selection.
        availableTargets = targets;
    }

    @Override
    public void setGeneratedOtp(final OtpFormat otpFormat, final OtpTarget target) {
        // Both values must be non-null for promiseInput to show a code-entry dialog. Nothing here
        // clears them, so later calls keep asking for the code rather than a target.
        this.otpFormat = otpFormat;
        this.otpTarget = target;
    }
}
