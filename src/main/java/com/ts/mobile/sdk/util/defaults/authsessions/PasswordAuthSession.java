/*
 * Asks for a password through the base class's text dialog and turns the outcome into the SDK
 * response. A submitted text becomes a PasswordInput, and a cancel becomes a CancelAuthenticator
 * control request. Each promiseInput call creates its own promise, which stays pending until one
 * of the two callbacks fires.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.view.ViewGroup;

import com.ts.mobile.sdk.AuthenticatorType;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PasswordInput;

import promise.Promise;

/**
 * Default implementation for password authenticator.
 */
public class PasswordAuthSession extends TextInputSessionBase<PasswordInput> {

    /**
     * Initializes the authenticator instance.
     *
     * @param container view representing the current authentication container
     */
    public PasswordAuthSession(final ViewGroup container) {
        super(container);
    }

    @Override
    public Promise<InputOrControlResponse<PasswordInput>, Void> promiseInput() {
        final Promise<InputOrControlResponse<PasswordInput>, Void> promise = new Promise<>();
        showTextInputDialog(AuthenticatorType.Password, new TextInputCallback() {
            @Override
            public void onSubmit(final String password) {
                // The string the dialog reports is wrapped unchanged, and no check is made on it
                // here.
                promise.resolve(
                        InputOrControlResponse.<PasswordInput>createInputResponse(
                                PasswordInput.create(password)
                        )
                );
            }

            @Override
            public void onCancel() {
                // Cancelling the dialog does not fail the promise; it resolves with a control
                // response asking to cancel the authenticator.
                promise.resolve(
                        InputOrControlResponse.<PasswordInput>createControlResponse(
                                ControlRequest.create(ControlRequestType.CancelAuthenticator)));
            }
        });
        // Returned pending until the dialog's submit or cancel callback resolves it.
        return promise;
    }
}
