/*
 * Builds a non-cancelable single-field dialog for the Password, Pincode and Otp types. OK passes
 * the typed text to TextInputCallback.onSubmit, and Cancel calls onCancel. showTextInputDialog
 * builds the dialog, shows it and stores it with setDialog so endSession can dismiss it.
 * Subclasses can override getHintText, which by default returns the type's enum name.
 */
package com.ts.mobile.sdk.util.defaults.authsessions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ts.mobile.sdk.AuthenticatorType;
import com.ts.mobile.sdk.InputResponseType;

public abstract class TextInputSessionBase<T extends InputResponseType> extends AuthSessionBase<T> {

    public TextInputSessionBase(final ViewGroup container) {
        super(container);
    }

    protected interface TextInputCallback {
        void onSubmit(final String input);

        void onCancel();
    }

    protected String getHintText(final AuthenticatorType authenticatorType) {
        return authenticatorType.name();
    }

    protected void showTextInputDialog(final AuthenticatorType authenticatorType, final TextInputCallback callback) {
        setDialog(buildTextInputDialog(authenticatorType, callback).show());
    }

    protected AlertDialog.Builder buildTextInputDialog(final AuthenticatorType authenticatorType, final TextInputCallback callback) {
        // The three text types share one case. Any other type throws before a dialog is built.
        switch (authenticatorType) {
            case Password:
            case Pincode:
            case Otp:
                final EditText input = new EditText(getContainer().getContext());
                input.setHint(getHintText(authenticatorType));

                // The title comes from getSessionMode, so startSession or the expiration switch
                // must have set a mode first.
                return new AlertDialog.Builder(getContainer().getContext())
                        .setTitle(getSessionMode().name())
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is read when OK is clicked, so an empty field submits
                                // an empty string.
                                final String text = input.getText().toString();
                                callback.onSubmit(text);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.onCancel();
                            }
                        })
                        .setCancelable(false);
            default:
                throw new UnsupportedOperationException("unhandled authenticator: " + authenticatorType);
        }
    }

}
