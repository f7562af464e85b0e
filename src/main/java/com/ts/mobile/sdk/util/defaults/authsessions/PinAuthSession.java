/*
 * Asks for a PIN through the base text dialog, using a hint that includes the expected number of
 * digits. A submitted value becomes a PinInput, and a cancel becomes a CancelAuthenticator control
 * request. Each promiseInput call returns its own promise, which stays pending until the dialog
 * responds.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.view.ViewGroup;

import com.ts.mobile.sdk.AuthenticatorType;
import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PinInput;

import java.util.Locale;

import promise.Promise;

/**
 * <p>Default implementation for pin authenticator.</p>
 */
public class PinAuthSession extends TextInputSessionBase<PinInput> {

    /**
     * Used only in the hint text; nothing in this class checks the length of the entered PIN.
     */
    private int pinLength;

    /**
     * Initializes the authenticator instance.
     *
     * @param container view representing the current authentication container
     * @param pinLength length of the PIN
     */
    public PinAuthSession(final ViewGroup container, final int pinLength) {
        super(container);
        this.pinLength = pinLength;
    }

    @Override
    protected String getHintText(final AuthenticatorType type) {
        // Locale.US keeps the number in ASCII digits whatever the device locale. For example,
        // Pincode with a pinLength of 4 gives "Pincode (4 digits)".
        return String.format(Locale.US, "%s (%d digits)", type.name(), pinLength);
    }

    @Override
    public Promise<InputOrControlResponse<PinInput>, Void> promiseInput() {
        final Promise<InputOrControlResponse<PinInput>, Void> promise = new Promise<>();
        showTextInputDialog(AuthenticatorType.Pincode, new TextInputCallback() {
            @Override
            public void onSubmit(final String pin) {
                // The submitted string is wrapped unchanged, with no check on its length or
                // content here.
                promise.resolve(InputOrControlResponse.<PinInput>createInputResponse(PinInput.create(pin)));
            }

            @Override
            public void onCancel() {
                // A cancel resolves the promise rather than failing it, carrying a request to
                // cancel the authenticator.
                promise.resolve(InputOrControlResponse.<PinInput>createControlResponse(
                        ControlRequest.create(ControlRequestType.CancelAuthenticator)));
            }
        });
        // Returned pending until the dialog's submit or cancel callback resolves it.
        return promise;
    }

}
