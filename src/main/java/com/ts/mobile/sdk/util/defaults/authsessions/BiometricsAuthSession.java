/*
 * Biometric session that needs no input UI of its own. promiseInput returns a promise that is
 * already resolved with prompt texts read from string resources. For errors,
 * promiseRecoveryForError maps external-config reasons and invalidation to a message title over a
 * plain list of the offered recoveries. Every other error code is passed to the base class list
 * dialog.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.AuthenticationErrorProperty;
import com.ts.mobile.sdk.AuthenticationErrorPropertySymbol;
import com.ts.mobile.sdk.AuthenticationErrorRecovery;
import com.ts.mobile.sdk.DeviceBiometricsInput;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class BiometricsAuthSession extends AuthSessionBase<DeviceBiometricsInput> {

    public BiometricsAuthSession(final ViewGroup container) {
        super(container);
    }

    @Override
    public promise.Promise<InputOrControlResponse<DeviceBiometricsInput>, Void> promiseInput() {
        final promise.Promise<InputOrControlResponse<DeviceBiometricsInput>, Void> inputPromise = new promise.Promise<>();
        final Context context = container.getContext();
        // The promise is resolved before it is returned, so the caller receives an input that is
        // already complete.
        inputPromise.resolve(
                InputOrControlResponse.createInputResponse(
                        DeviceBiometricsInput.createFull(
                                context.getString(R.string._TS_biometric_prompt_title),
                                context.getString(R.string._TS_biometric_prompt_subtitle),
                                context.getString(R.string._TS_biometric_prompt_description),
                                context.getString(R.string._TS_biometric_prompt_negative_button_title)))
        );

        return inputPromise;
    }

    @Override
    public promise.Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(final AuthenticationError error
            , final List<AuthenticationErrorRecovery> recovery
            , final AuthenticationErrorRecovery defaultRecovery) {
        final promise.Promise<AuthenticationErrorRecovery, Void> resultPromise = new promise.Promise<>();
        // Names are added in the same order as recovery, so the tapped index maps straight back
        // through recovery.get(which). Unlike the base list, there is no star marking and no
        // filtering of ChangeAuthenticator or SelectAuthenticator.
        final List<String> recoveryList = new ArrayList<>(recovery.size());
        for (AuthenticationErrorRecovery item : recovery) {
            recoveryList.add(item.name());
        }

        String message;

        if (error.getErrorCode() == AuthenticationErrorCode.AuthenticatorExternalConfigError) {
            final AuthenticationErrorPropertySymbol propertySymbol = error.getPublicSymbolicProperty(
                    AuthenticationErrorProperty.AuthenticatorExternalConfigErrorReason);
            // A missing reason symbol is treated the same as biometrics not being enrolled.
            if (propertySymbol == null || propertySymbol
                    == AuthenticationErrorPropertySymbol.AuthenticatorExternalConfigErrorReasonBiometricsNotEnrolled) {
                message = "Please check biometrics enrollment in the device settings";
            } else if (propertySymbol
                    == AuthenticationErrorPropertySymbol.AuthenticatorExternalConfigErrorReasonBiometricsOsLockTemporary) {
                message = "Biometrics is temporarily locked by the OS, please wait";
            } else if (propertySymbol
                    == AuthenticationErrorPropertySymbol.AuthenticatorExternalConfigErrorReasonBiometricsOsLockPermanent) {
                message = "Biometrics is locked by the OS, please check device settings.";
            } else {
                // An unrecognised reason falls back to the SDK's own error message.
                message = error.getMessage();
            }

        } else if (error.getErrorCode() == AuthenticationErrorCode.AuthenticatorInvalidated) {
            message = "Biometric authenticator must be re-registered in order to be used in authentication flow";
        } else {
            // Other codes use the base behaviour, which may resolve at once without showing a
            // dialog.
            return super.promiseRecoveryForError(error, recovery, defaultRecovery);
        }

        // The dialog is stored in the inherited field so endSession can dismiss it. A tap on an
        // item closes the list dialog itself and resolves with the matching recovery.
        dialog = new AlertDialog.Builder(getContainer().getContext())
                .setTitle(message)
                .setCancelable(false)
                .setItems(recoveryList.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resultPromise.resolve(recovery.get(which));
                    }
                })
                .show();

        return resultPromise;
    }

}
