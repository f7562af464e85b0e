/*
 * Implements the TOTP generation UI with Android dialogs shown in a container given at
 * construction. promiseChallengeInput lets the user choose textual or QR entry of a challenge;
 * either route, or cancelling, resolves the same Promise. startSession stores the session services
 * and starts code generation. setTotpCode creates one code dialog on its first call and afterwards
 * only updates that dialog's text, and the dialog's OK button finishes the session through the
 * stored services.
 */
package app.session.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ts.mobile.sdk.ControlRequest;
import com.ts.mobile.sdk.ControlRequestType;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TotpChallengeInput;
import com.ts.mobile.sdk.TotpGenerationSessionServices;
import com.ts.mobile.sdk.UITotpGenerationSession;

import promise.Promise;
import dialogs.ByteInputDialog;

import java.util.Locale;
import java.util.Map;

public class TotpGenerationSessionImpl implements UITotpGenerationSession {

    /**
     * Null until the first setTotpCode call, and so also marks whether the code dialog exists yet.
     */
    private TextView codeView;

    /**
     * Set in startSession; the code dialog's OK button dereferences it.
     */
    private TotpGenerationSessionServices sessionServices;

    private ViewGroup container;

    /**
     * Read only when the code dialog is created, so a later setMessage does not change the title.
     */
    private String message;

    public TotpGenerationSessionImpl(ViewGroup container) {
        this.container = container;
    }

    private void showQrInput(final Promise<InputOrControlResponse<TotpChallengeInput>, Void> promise) {
        new ByteInputDialog(container, "QR", new ByteInputDialog.ByteResultListener() {
            @Override
            public void onResult(byte[] bytes) {
                // the scanned bytes are taken as a textual challenge
                String challenge = new String(bytes);
                // The String constructor decodes the bytes with the platform default charset.
                promise.resolve(InputOrControlResponse.createInputResponse(TotpChallengeInput.create(challenge)));
            }

            @Override
            public void onCancel() {
                // Aborts the whole authentication, not just this challenge.
                ControlRequest controlRequest = ControlRequest.create(ControlRequestType.AbortAuthentication);
                promise.resolve(InputOrControlResponse.createControlResponse(controlRequest));
            }
        });
    }

    private void showTextualInput(final Promise<InputOrControlResponse<TotpChallengeInput>, Void> promise) {
        final EditText input = new EditText(container.getContext());
        input.setHint("challenge");
        new AlertDialog.Builder(container.getContext())
                .setTitle("TOTP")
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The text is read when OK is tapped and may be empty.
                        promise.resolve(InputOrControlResponse.createInputResponse(TotpChallengeInput.create(input.getText().toString())));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ControlRequest controlRequest = ControlRequest.create(ControlRequestType.AbortAuthentication);
                        promise.resolve(InputOrControlResponse.createControlResponse(controlRequest));
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public Promise<InputOrControlResponse<TotpChallengeInput>, Void> promiseChallengeInput() {
        final Promise<InputOrControlResponse<TotpChallengeInput>, Void> promise = new Promise<>();

        // This chooser only hands the promise on; it is settled later by whichever follow-up
        // dialog the user picks, or here on cancel.
        new AlertDialog.Builder(container.getContext())
                .setTitle("TOTP")
                .setPositiveButton("Textual", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showTextualInput(promise);
                    }
                })
                .setNeutralButton("QR", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showQrInput(promise);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ControlRequest controlRequest = ControlRequest.create(ControlRequestType.AbortAuthentication);
                        promise.resolve(InputOrControlResponse.createControlResponse(controlRequest));
                    }
                })
                .setCancelable(false)
                .show();
        return promise;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void setTotpCode(String s, Integer ttl, Integer remaining) {
        String.format("received TOTP code: %s, ttl: %d, remaining: %d", s, ttl, remaining);

        // The dialog is built only once; later codes reuse codeView.
        if (codeView == null) {
            codeView = new TextView(container.getContext());
            codeView.setGravity(Gravity.CENTER);
            new AlertDialog.Builder(container.getContext())
                    .setTitle(message != null ? message : "TOTP")
                    .setView(codeView)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            sessionServices.finishSession();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
        // Example: s "123456" and remaining 7 give "--- 123456 ---" then "(  7 seconds to change
        // )", since %3d pads to three characters. Locale.US fixes the digits, and a null remaining
        // prints "null"; ttl is not shown.
        codeView.setText(String.format(Locale.US, "--- %s ---\n(%3d seconds to change )", s, remaining));
    }

    @Override
    public void startSession(TotpGenerationSessionServices sessionServices, PolicyAction policyAction, Map<String, Object> map) {
        this.sessionServices = sessionServices;
        // The services are stored first, so finishSession can be reached from the code dialog once
        // codes arrive.
        this.sessionServices.startCodeGeneration();
    }

    @Override
    public void endSession() {

    }
}
