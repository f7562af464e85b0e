/*
 * Hands a UAF request to an external FIDO client through an implicit intent and turns the client's
 * reply into a JSON result for the base promise. onCreate requires the FIDO_CLIENT permission and
 * copies the caller's "fidoBundle" into the intent. For most UAF types it then waits for a reply;
 * for a completion status it sends the intent and resolves with an empty object. onActivityResult
 * checks UAFIntentType and errorCode, extracts the payload and stores it in result, which the base
 * onDestroy resolves. Failures reject through failWithCode. isFidoAvailable lets callers check
 * that some client handles the intent.
 */
package com.ts.sdkhost.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.ts.mobile.sdk.AuthenticationErrorCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import transmit.log.Logger;

/**
 * FIDO specific communication code.
 * Intended to used for communication with 3rd party fido client
 */
public class FidoCommActivity extends FidoBaseActivity
{
    private static final String TAG = Logger.tagFor(FidoCommActivity.class);


    /**
     * Request code passed to startActivityForResult; onActivityResult does not compare against it.
     */
    private static final int FIDO_ACTION_RESULT_CODE = 9131;

    private static final String FIDO_UAF_OPERATION_RESULT = "UAF_OPERATION_RESULT";

    private static final String FIDO_DISCOVERY_RESULT = "DISCOVER_RESULT";

    /**
     * The same intent is used both for the availability check and for the launch, so the check
     * matches what is actually started.
     */
    private static Intent buildOperationIntent() {
        Intent fidoIntent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        fidoIntent.setType("application/fido.uaf_client+json");
        fidoIntent.addCategory(Intent.CATEGORY_DEFAULT);
        return fidoIntent;
    }

    /**
     * True when some activity resolves the intent under MATCH_DEFAULT_ONLY, which requires
     * CATEGORY_DEFAULT; the built intent adds it.
     */
    public static boolean isFidoAvailable(Context context) {
        @SuppressLint("InlinedApi")
        ResolveInfo ri = context.getPackageManager().resolveActivity(
                buildOperationIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        boolean isAvailable = ri != null;

        return isAvailable;
    }

    private static final String WORKAROUND_PERMISSION_NAME = "org.fidoalliance.uaf.permissions.FIDO_CLIENT";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String intentType = data.getExtras().getString("UAFIntentType");
            Logger.info(TAG, "_fido intentType: " + intentType);
            // A null type passes this check, but when errorCode is 0 the switch in getResultData
            // throws NullPointerException, and the catch turns that into an Internal failure.
            if (intentType != null && !intentType.equals(FIDO_UAF_OPERATION_RESULT)
                    && !intentType.equals(FIDO_DISCOVERY_RESULT)) {
                throw new Exception("Unexpected UAFIntentType " + intentType);
            }

            // getShort returns 0 for a missing key, so a reply without errorCode is treated as
            // success. 3 means user cancel, and any other non-zero value, such as 1, becomes "FIDO
            // error code: 1".
            short errorCode = data.getExtras().getShort("errorCode");   //2 octets short
            if (errorCode == 3) {
                failWithCode(AuthenticationErrorCode.UserCanceled, "FIDO returned user cancel indication");
            }
            else if (errorCode == 0) {
                String resultData = getResultData(intentType, data.getExtras());
                Logger.info(TAG, "_fido result: " + resultData);
                // Returning here still runs the finally block, so the activity finishes with
                // result holding the parsed discovery data.
                if (intentType.equals(FIDO_DISCOVERY_RESULT)) {
                    // discovery result needs no further processing, return it as is
                    result = new JSONObject(resultData);
                    return;
                }
                JSONArray messages = parseMessages(intentType, resultData);
                // Exactly one message is accepted; for example, a reply carrying two messages
                // fails with Internal.
                if (messages.length() != 1) {
                    throw new Exception("Unexpected number of messages in response: " + messages.length());
                }
                JSONObject message = messages.getJSONObject(0);

                Logger.info(TAG, "uafProtocolMessage: " + message.toString());
                // Stored for the base onDestroy to resolve once finish() completes.
                result = message;
            }
            else {
                throw new Exception("FIDO error code: " + errorCode);
            }
        } catch (Exception e) {
            // Any exception here, JSON errors included, becomes an Internal rejection with its
            // message, and finally always finishes the activity.
            failWithCode(AuthenticationErrorCode.Internal, e.getMessage());
        } finally {
            finish();
        }
    }

    private String getResultData(String resultType, Bundle bundle) {
        switch (resultType) {
            case FIDO_UAF_OPERATION_RESULT:
                return bundle.getString("message");
            case FIDO_DISCOVERY_RESULT:
                return bundle.getString("discoveryData");
            default:
                return "";
        }
    }

    /**
     * The payload holds the array as a string, for example {"uafProtocolMessage":"[{...}]"}, so
     * the field is read as text and parsed a second time. For an unlisted type the name stays "",
     * and that lookup throws unless such a key exists; the exception is logged and rethrown.
     */
    private JSONArray parseMessages(String resultType, String resultData) throws JSONException {
        // the messages are held as a JSON array string under a field that depends on the result type
        String name = "";
        switch (resultType) {
            case FIDO_UAF_OPERATION_RESULT:
                name = "uafProtocolMessage";
                break;
            case FIDO_DISCOVERY_RESULT:
                name = "availableAuthenticators";
                break;
        }

        try {
            JSONObject jsonObj = new JSONObject(resultData);

            JSONArray messages = new JSONArray(jsonObj.getString(name));
            return messages;
        } catch (Exception ex) {
            Logger.errorWithThrowable(TAG, "Error creating JSON data array ", ex);
            throw ex;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this permission nothing is launched and the promise is rejected as Internal.
        if(ContextCompat.checkSelfPermission(this, WORKAROUND_PERMISSION_NAME) == PackageManager.PERMISSION_GRANTED) {
            Intent fidoIntent = buildOperationIntent();
            result = null;
            // The caller's "fidoBundle" supplies every UAF field, including the UAFIntentType read
            // on the next line.
            fidoIntent.putExtras(getIntent().getBundleExtra("fidoBundle"));

            // A completion status expects no reply, so it is started plainly, and result is set to
            // an empty object that onDestroy resolves after finish().
            if(!fidoIntent.getStringExtra("UAFIntentType").equals("UAF_OPERATION_COMPLETION_STATUS")) {
                startActivityForResult(fidoIntent, FIDO_ACTION_RESULT_CODE);
            } else {
                startActivity(fidoIntent);
                result = new JSONObject();
                finish();
            }
        } else {
            Logger.warn(TAG, "No " + WORKAROUND_PERMISSION_NAME + " permission!");
            failWithCode(AuthenticationErrorCode.Internal, "No " + WORKAROUND_PERMISSION_NAME + " permission");
        }
    }
}
