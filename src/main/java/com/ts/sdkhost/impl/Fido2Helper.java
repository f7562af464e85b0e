/*
 * Turns WebAuthn-style JSON options into Play Services FIDO2 option objects and asks the
 * Fido2ApiClient for a register or sign PendingIntent, which it delivers through a Promise. Once
 * that PendingIntent has run, parseError and parseResponse convert the returned intent extras. The
 * result is either an AuthenticationError or a JSON credential holding id, type and response.
 * Every binary field written to outgoing JSON is URL-safe base64 with no padding or line wrap.
 * Option-parsing exceptions reject the promise before it is returned, while the task listeners
 * settle it later.
 */
package com.ts.sdkhost.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;

import com.google.android.gms.fido.Fido;
import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdkhost.Fido2CredentialsOpType;

import promise.Promise;
import ixlebex.AuthenticationErrorImpl;
import transmit.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fido2Helper {
    private static final String TAG = Logger.tagFor(Fido2Helper.class);

    // Keys used to store some of the fido2 parameters in the intent extra
    static final String CREDS_CREATION_OPTIONS_EXTRA = "CREDS_CREATION_OPTIONS_EXTRA";
    /**
     * CREDS_CREATION_OPTIONS_EXTRA carries the Fido2CredentialsOpType and this key carries the
     * PendingIntent, as read in Fido2CommActivity.onCreate.
     */
    static final String CREDS_REQUEST_OPTIONS_EXTRA = "CREDS_REQUEST_OPTIONS_EXTRA";

    /**
     * Returns the promise at once; it is settled later by the task listeners, or already rejected
     * if building the options threw. operationOptions must contain a "publicKey" object.
     */
    public static Promise<PendingIntent, AuthenticationError> createPendingIntent(
            final Context context,
            final Fido2CredentialsOpType operationType,
            JSONObject operationOptions) {

        final Promise<PendingIntent, AuthenticationError> promise = new Promise<>();

        try {
            // A missing "publicKey" throws JSONException, which the catch below turns into an
            // Internal rejection.
            JSONObject publicKey = operationOptions.getJSONObject("publicKey");

            final Task<PendingIntent> intentTask;
            // Create the options and send them to android
            if (operationType == Fido2CredentialsOpType.Create) {
                PublicKeyCredentialCreationOptions in = buildCreationOptions(publicKey);

                intentTask = Fido.getFido2ApiClient(context).getRegisterPendingIntent(in);
            } else {
                PublicKeyCredentialRequestOptions in = buildRequestOptions(publicKey);

                intentTask = Fido.getFido2ApiClient(context).getSignPendingIntent(in);
            }

            // A success that delivers a null PendingIntent is rejected as Internal, a task failure
            // is rejected as Internal with the exception message, and a cancelled task is rejected
            // as UserCanceled.
            intentTask.addOnSuccessListener(new OnSuccessListener<PendingIntent>() {
                        public void onSuccess(PendingIntent pendingIntent) {
                            if (pendingIntent != null) {
                                Logger.info(TAG, "FIDO2 Intent created successfully, launching.");
                                promise.resolve(pendingIntent);
                            }
                            else {
                                Logger.warn(TAG, "Failed to create FIDO2 Intent");
                                promise.reject(new AuthenticationErrorImpl
                                        (AuthenticationErrorCode.Internal, "Failed to create FIDO2 Intent"));
                            }
                        }
                    }
            )
                    .addOnFailureListener(new OnFailureListener() {
                        public void onFailure(Exception e) {
                            Logger.errorWithThrowable(TAG, "Failed to create FIDO2 Intent", e);

                            promise.reject(new AuthenticationErrorImpl
                                    (AuthenticationErrorCode.Internal, "Failed to create FIDO2 Intent: " + e.getMessage()));
                        }
                    })
                    .addOnCanceledListener(new OnCanceledListener() {
                        public void onCanceled() {
                            Logger.debug(TAG, "FIDO2 Intent cancelled");

                            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.UserCanceled, "FIDO2 Intent cancelled"));
                        }
                    });

        }
        catch (JSONException e) {
            // Malformed or missing JSON fields end up here and reject the promise before it is
            // returned.
            Logger.errorWithThrowable(TAG, "failed to parse FIDO2 credentials op", e);
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal,
                    String.format("failed to parse FIDO2 credentials op: %s", e.getMessage())));
        }
        catch (AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException e) {
            // Thrown by AttestationConveyancePreference.fromString when the "attestation" value is
            // not one it recognises.
            Logger.errorWithThrowable(TAG, "Unsupported FIDO2 attestation pref", e);
            promise.reject(new AuthenticationErrorImpl
                    (AuthenticationErrorCode.Internal, "Unsupported FIDO2 attestation pref: " + e.getMessage()));
        }
        catch (Attachment.UnsupportedAttachmentException e) {
            // Thrown by Attachment.fromString inside buildSelectionCriteria when the
            // "authenticatorAttachment" value is not recognised.
            Logger.errorWithThrowable(TAG, "Unsupported FIDO2 attachment pref", e);
            promise.reject(new AuthenticationErrorImpl
                    (AuthenticationErrorCode.Internal, "Unsupported FIDO2 attachment pref: " + e.getMessage()));
        }
        return promise;
    }

    /**
     * Returns null when the reply has no FIDO2_ERROR_EXTRA, which callers treat as no error. When
     * the extra is present, its authenticator error code and message are folded into one text, and
     * the error is always reported as Internal.
     */
    public static AuthenticationError parseError(Intent data) {
        AuthenticationError error = null;
        byte[] byteErrorResponse = data.getByteArrayExtra("FIDO2_ERROR_EXTRA");
        if (byteErrorResponse != null) {
            AuthenticatorErrorResponse errorResponse =
                    AuthenticatorErrorResponse.deserializeFromBytes(byteErrorResponse);
            String msg = String.format("FIDO2 operation failed: %s - %s",
                    errorResponse.getErrorCode(), errorResponse.getErrorMessage());
            error = new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, msg);
        }
        return error;
    }

    /**
     * True from API level 24 onward; for example, level 23 gives false and level 24 gives true.
     */
    public static boolean supportsFido2() {
        return 24 <= Build.VERSION.SDK_INT;
    }

    /**
     * Returns null when there is no FIDO2_RESPONSE_EXTRA. Otherwise the authenticator fields go
     * into an inner object, which is wrapped as {"id": keyHandle, "type": "public-key",
     * "response": inner}.
     */
    public static JSONObject parseResponse(
            Fido2CredentialsOpType operationType, Intent data) throws JSONException {
        JSONObject creds = null;
        byte[] resp = data.getByteArrayExtra("FIDO2_RESPONSE_EXTRA");
        if (resp != null) {
            byte [] keyId = null;
            creds = new JSONObject();
            switch (operationType) {
                case Create: {
                    AuthenticatorAttestationResponse r =
                            AuthenticatorAttestationResponse.deserializeFromBytes(resp);
                    // The fill methods write the authenticator fields into creds and return the
                    // key handle, which becomes the outer "id".
                    keyId = fillAttestation(creds, r);
                    break;
                }
                case Get: {
                    AuthenticatorAssertionResponse r =
                            AuthenticatorAssertionResponse.deserializeFromBytes(resp);
                    keyId = fillAssertion(creds, r);
                    break;
                }
            }
            JSONObject result = new JSONObject();
            // The key handle is encoded URL-safe with no padding or wrap; for example, bytes FB FF
            // become "-_8", where standard base64 would give "+/8=".
            String id = android.util.Base64.encodeToString(keyId, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
            result.put("id", id);
            result.put("type", "public-key");
            result.put("response", creds);

            // creds now points at the wrapper, so the caller receives the outer object and not the
            // inner response.
            creds = result;
        }
        return creds;
    }

    /**
     * optString yields "" for a missing key, so an absent or empty authenticatorAttachment returns
     * null and no selection criteria are set.
     */
    private static AuthenticatorSelectionCriteria buildSelectionCriteria(JSONObject jsonObject)
    throws Attachment.UnsupportedAttachmentException
    {
        String attachment = jsonObject.optString("authenticatorAttachment");
        if (!attachment.isEmpty()) {
            AuthenticatorSelectionCriteria.Builder criteriaBuilder = new AuthenticatorSelectionCriteria.Builder();
            criteriaBuilder.setAttachment(Attachment.fromString(attachment));
            return criteriaBuilder.build();
        }

        return null;
    }

    /**
     * Each entry needs "type" and a URL-safe base64 "id"; transports are passed as null. An empty
     * array gives an empty list.
     */
    private static List<PublicKeyCredentialDescriptor> buildDescriptorList(JSONArray descArray)
    throws JSONException {
        List<PublicKeyCredentialDescriptor> list = new ArrayList<>(descArray.length());
        for (int i = 0; i < descArray.length(); i++) {
            JSONObject descriptor = descArray.getJSONObject(i);
            byte[] id = android.util.Base64.decode(descriptor.getString("id"), android.util.Base64.URL_SAFE);
            list.add(new PublicKeyCredentialDescriptor(descriptor.getString("type"), id, null));
        }
        return list;
    }

    /**
     * An entry whose type and alg the constructor rejects is logged and skipped, so the list can
     * be shorter than the input; a missing "type" or "alg" throws JSONException.
     */
    private static List<PublicKeyCredentialParameters> buildParameterList(JSONArray paramArray)
            throws JSONException {
        List<PublicKeyCredentialParameters> list = new ArrayList<>(paramArray.length());
        for (int i = 0; i < paramArray.length(); i++) {
            JSONObject param = paramArray.getJSONObject(i);
            String type = param.getString("type");
            int alg = param.getInt("alg");
            try {
                list.add(new PublicKeyCredentialParameters(type,
                        alg));
            } catch (IllegalArgumentException e) {
                Logger.warnWithThrowable(TAG, String.format("Failed to create credential param of type %s", type), e);
            }
        }

        return list;
    }

    /**
     * Needs challenge, timeout, rp, user, pubKeyCredParams, excludeCredentials,
     * authenticatorSelection and attestation; each is read with a throwing getter, so a missing
     * key aborts the whole build.
     */
    private static PublicKeyCredentialCreationOptions buildCreationOptions(
            JSONObject publicKey)
            throws
                JSONException,
                AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException,
                Attachment.UnsupportedAttachmentException {

        PublicKeyCredentialCreationOptions.Builder builder = new PublicKeyCredentialCreationOptions.Builder();
        // Flag 0 is Base64.DEFAULT, so the challenge is decoded with the standard alphabet, unlike
        // the user and descriptor ids, which are decoded URL-safe.
        byte[] challenge = android.util.Base64.decode(publicKey.getString("challenge"), 0);
        builder.setChallenge(challenge);
        // The JSON timeout is in milliseconds and the builder takes seconds as a double; for
        // example, 60000 gives 60.0 and 1500 gives 1.5.
        builder.setTimeoutSeconds(publicKey.getDouble("timeout") / 1000);
        builder.setRp(buildRpEntity(publicKey.getJSONObject("rp")));
        builder.setUser(buildUserEntity(publicKey.getJSONObject("user")));
        builder.setParameters(buildParameterList(publicKey.getJSONArray("pubKeyCredParams")));
        builder.setExcludeList(buildDescriptorList(publicKey.getJSONArray("excludeCredentials")));
        builder.setAuthenticatorSelection(buildSelectionCriteria(publicKey.getJSONObject("authenticatorSelection")));
        builder.setAttestationConveyancePreference(
                AttestationConveyancePreference.fromString(publicKey.getString("attestation")));

        return builder.build();
    }

    /**
     * Needs challenge, timeout, rpId and allowCredentials, each read with a throwing getter.
     */
    private static PublicKeyCredentialRequestOptions buildRequestOptions(
            JSONObject publicKey)
        throws
            JSONException {

        PublicKeyCredentialRequestOptions.Builder builder = new PublicKeyCredentialRequestOptions.Builder();
        byte[] challenge = android.util.Base64.decode(publicKey.getString("challenge"), android.util.Base64.DEFAULT);
        builder.setChallenge(challenge);
        builder.setTimeoutSeconds(publicKey.getDouble("timeout") / 1000);
        builder.setRpId(publicKey.getString("rpId"));
        builder.setAllowList(buildDescriptorList(publicKey.getJSONArray("allowCredentials")));

        return builder.build();
    }

    /**
     * Builds the relying party from "id" and "name", with no icon.
     */
    private static PublicKeyCredentialRpEntity buildRpEntity(JSONObject rp)
        throws JSONException {
        PublicKeyCredentialRpEntity entity =
                new PublicKeyCredentialRpEntity(rp.getString("id"), rp.getString("name"), null);

        return entity;
    }

    /**
     * The user id is decoded from URL-safe base64 into raw bytes; name and displayName are kept as
     * text, and the icon is null.
     */
    private static PublicKeyCredentialUserEntity buildUserEntity(JSONObject user)
        throws JSONException {
        PublicKeyCredentialUserEntity entity = new PublicKeyCredentialUserEntity(
                android.util.Base64.decode(user.getString("id"), android.util.Base64.URL_SAFE),
                user.getString("name"),
                null,
                user.getString("displayName")
        );

        return entity;
    }

    /**
     * Writes authenticatorData, signature and clientDataJSON, plus userHandle only when the
     * authenticator returned one, and returns the key handle for the outer id.
     */
    private static byte[] fillAssertion(JSONObject jsonObject, AuthenticatorAssertionResponse resp) throws JSONException {
        jsonObject.put("authenticatorData", android.util.Base64.encodeToString(
                resp.getAuthenticatorData(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING));
        jsonObject.put("signature", android.util.Base64.encodeToString(
                resp.getSignature(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING));
        jsonObject.put("clientDataJSON", android.util.Base64.encodeToString(
                resp.getClientDataJSON(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING));
        if (resp.getUserHandle() != null) {
            jsonObject.put("userHandle", android.util.Base64.encodeToString(
                    resp.getUserHandle(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING));
        }

        return resp.getKeyHandle();
    }

    /**
     * Writes attestationObject and clientDataJSON and returns the key handle for the outer id.
     */
    private static byte[] fillAttestation(JSONObject jsonObject, AuthenticatorAttestationResponse resp) throws JSONException {
        jsonObject.put("attestationObject", android.util.Base64.encodeToString(
                resp.getAttestationObject(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING));
        jsonObject.put("clientDataJSON", android.util.Base64.encodeToString(
                resp.getClientDataJSON(), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING));

        return resp.getKeyHandle();
    }

    static String getTag() {return TAG;}
}
