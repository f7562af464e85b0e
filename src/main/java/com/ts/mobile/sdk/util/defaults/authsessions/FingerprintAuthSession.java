/*
 * Supplies the fingerprint input and the error-recovery UI for a fingerprint authenticator
 * session. promiseInput resolves at once with a fixed prompt text. promiseRecoveryForError handles
 * two error codes itself, an external configuration error and an invalidated authenticator. For
 * those it picks a title and shows a non-cancelable list of the offered recovery names, and the
 * tapped entry resolves the returned promise. Every other error code is passed on to the base
 * class's recovery handling.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.AuthenticationErrorProperty;
import com.ts.mobile.sdk.AuthenticationErrorPropertySymbol;
import com.ts.mobile.sdk.AuthenticationErrorRecovery;
import com.ts.mobile.sdk.FingerprintInput;
import com.ts.mobile.sdk.InputOrControlResponse;

import java.util.ArrayList;
import java.util.List;

import promise.Promise;

/**
 * Default fingerprint authenticator session.
 * Supplies the sensor prompt text and offers recovery options for fingerprint-specific errors.
 *
 */
public class FingerprintAuthSession extends AuthSessionBase<FingerprintInput> {

    /**
     * Initializes the authenticator instance
     *
     * @param container view representing the current authentication container
     */
    public FingerprintAuthSession(final ViewGroup container) {
        super(container);
    }

    @Override
    public Promise<InputOrControlResponse<FingerprintInput>, Void>
    promiseInput() {
        // The promise is resolved before it is returned, so the caller receives a response that is
        // already complete and carries only the prompt string.
        final Promise<InputOrControlResponse<FingerprintInput>, Void> promise = new Promise<>();
        promise.resolve(
                InputOrControlResponse.<FingerprintInput>createInputResponse(
                        FingerprintInput.create("Touch the sensor to continue")
                )
        );
        return promise;
    }

    @Override
    public Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(
            final AuthenticationError error,
            final List<AuthenticationErrorRecovery> recoveries,
            final AuthenticationErrorRecovery recommendedRecovery) {
        final Promise<AuthenticationErrorRecovery, Void> promise = new Promise<>();

        // Names are added in the same order as recoveries, so the dialog item index maps straight
        // back to recoveries.get(which).
        final List<String> actionNames = new ArrayList<>(recoveries.size());
        for (final AuthenticationErrorRecovery recovery : recoveries) {
            actionNames.add(recovery.name());
        }

        String title;
        if (error.getErrorCode() == AuthenticationErrorCode.AuthenticatorExternalConfigError) {
            final AuthenticationErrorPropertySymbol reason =
                    error.getPublicSymbolicProperty(
                            AuthenticationErrorProperty.AuthenticatorExternalConfigErrorReason
                    );
            // A missing reason property is treated the same as not enrolled, so the enrollment
            // message is also the fallback when the error carries no reason.
            if (reason == null || reason == AuthenticationErrorPropertySymbol.AuthenticatorExternalConfigErrorReasonBiometricsNotEnrolled) {
                title = "Please check fingerprint enrollment in the device settings";
            } else if (reason == AuthenticationErrorPropertySymbol.AuthenticatorExternalConfigErrorReasonBiometricsOsLockTemporary) {
                title = "Fingerprint is temporarily locked by the OS, please wait";
            } else if (reason == AuthenticationErrorPropertySymbol.AuthenticatorExternalConfigErrorReasonBiometricsOsLockPermanent) {
                title = "Fingerprint is locked by the OS, please check device settings.";
            } else {
                // Any reason symbol not matched above falls back to the error's own message as the
                // title.
                title = error.getMessage();
            }
        } else if (error.getErrorCode() == AuthenticationErrorCode.AuthenticatorInvalidated) {
            title = "Fingerprint authenticator must be re-registered in order to be used in authentication flow";
        } else {
            // Codes other than the two handled here get the base class's recovery handling, and no
            // dialog is built in this method.
            return super.promiseRecoveryForError(error, recoveries, recommendedRecovery);
        }

        // The dialog is stored in the inherited dialog field. Because setCancelable(false) is set,
        // the promise resolves only when the user picks an item; tapping the second entry, for
        // example, resolves with recoveries.get(1).
        dialog = new AlertDialog.Builder(getContainer().getContext())
                .setTitle(title)
                .setCancelable(false)
                .setItems(actionNames.toArray(new String[0]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                promise.resolve(recoveries.get(which));
                            }
                        })
                .show();
        // The promise is returned unresolved, and completion waits on the item click listener.
        return promise;
    }
}
