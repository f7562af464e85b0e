/*
 * Launches a Play Services FIDO2 PendingIntent for a create or get operation and settles the
 * promise inherited from FidoBaseActivity with the outcome. onCreate reads the operation type and
 * the PendingIntent from the starting intent. It then maps the operation type to a request code,
 * and onActivityResult later uses that code to choose how to parse the reply. The reply is checked
 * for an authenticator error first, then converted to JSON by Fido2Helper. Every failure path
 * rejects through completeWithError or failWithCode, and both of those finish the activity.
 */
package com.ts.sdkhost.impl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdkhost.Fido2CredentialsOpType;

import org.json.JSONException;
import org.json.JSONObject;

import transmit.log.Logger;

/**
 * FIDO2 specific communication code.
 * Launches the FIDO2 pending intent and reports its result.
 */
public class Fido2CommActivity extends FidoBaseActivity
{
    private static final String TAG = Logger.tagFor(Fido2CommActivity.class);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two codes set in onCreate are expected here; any other request code is rejected
        // as an Internal error.
        if (requestCode == COMPLETION_OP_CREATE || requestCode == COMPLETION_OP_REQ) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK reply can still carry an authenticator error, so the error extra is
                // checked before any response parsing.
                AuthenticationError error = Fido2Helper.parseError(data);
                if (error == null) {
                    try {
                        // The request code selects the response type to deserialize; for example,
                        // code 1 gives Create, which is parsed as an attestation, and code 2 gives
                        // Get, which is parsed as an assertion.
                        Fido2CredentialsOpType op = requestCode == COMPLETION_OP_CREATE
                                ? Fido2CredentialsOpType.Create : Fido2CredentialsOpType.Get;
                        JSONObject response = Fido2Helper.parseResponse(op, data);
                        // parseResponse returns null when the reply has no response extra.
                        if (response != null) {
                            Logger.info(TAG, "FIDO2 operation success");
                            // The promise is resolved here directly, and the base result field
                            // stays null, so onDestroy does not resolve it a second time.
                            promise.resolve(response);
                            finish();
                        } else {
                            Logger.warn(TAG, "FIDO2 failed to get operation response");
                            failWithCode(AuthenticationErrorCode.Internal, "FIDO2 failed to get operation response");
                        }
                    } catch (JSONException e) {
                        String msg = "FIDO2 failed to parse operation response: " + e;
                        Logger.warn(TAG, msg);
                        failWithCode(AuthenticationErrorCode.Internal, msg);
                    }
                } else {
                    Logger.warn(TAG, "FIDO2 operation error: " + error);
                    //just pass on the error
                    completeWithError(error);
                }
            } else {
                // Any result code other than RESULT_OK, including RESULT_CANCELED, is reported as
                // UserCanceled.
                Logger.warn(TAG, "FIDO2 operation failed: " + resultCode);
                failWithCode(AuthenticationErrorCode.UserCanceled, "FIDO2 operation failed: " + resultCode);
            }
        } else {
            Logger.warn(TAG, "Unknown FIDO2 request code on result");
            failWithCode(AuthenticationErrorCode.Internal, "Unknown FIDO2 request code on result: " + requestCode);
        }
    }

    /**
     * These request codes are passed to startIntentSenderForResult and matched again in
     * onActivityResult.
     */
    private static final int COMPLETION_OP_CREATE = 1;
    private static final int COMPLETION_OP_REQ = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The operation type travels under CREDS_CREATION_OPTIONS_EXTRA and the PendingIntent
        // under CREDS_REQUEST_OPTIONS_EXTRA, so whoever starts this activity must use the same
        // keys.
        Fido2CredentialsOpType operationType = (Fido2CredentialsOpType) intent.getSerializableExtra(Fido2Helper.CREDS_CREATION_OPTIONS_EXTRA);
        PendingIntent pendingIntent = intent.getParcelableExtra(Fido2Helper.CREDS_REQUEST_OPTIONS_EXTRA);
        // The PendingIntent is only launched when both extras are present.
        if (operationType != null && pendingIntent != null) {
            int responseCode = Fido2CredentialsOpType.Create == operationType
                    ? COMPLETION_OP_CREATE : COMPLETION_OP_REQ;
            try {
                // No fill-in intent and no flags are passed; the reply arrives in onActivityResult
                // tagged with responseCode.
                startIntentSenderForResult(pendingIntent.getIntentSender(), responseCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                Logger.errorWithThrowable(TAG, "Failed send", e);
                failWithCode(AuthenticationErrorCode.Internal, "Failed to send");
            }
        }
    }
}
