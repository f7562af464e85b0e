/*
 * Signs a byte payload with the user's existing sign token. The constructor finds the token by
 * user name and creates a SHA256 sign request. It then adds a proxyPayload object to the request's
 * server JSON and stores that with the context. finalize runs updateSignRequest on the reply and
 * resolves TRUE only if finalizeSignRequest also succeeds.
 */
package garsavan;

import android.content.Context;

import com.dyadicsec.mobile.DYMobileUtils;
import com.dyadicsec.mobile.DYStatus;
import com.dyadicsec.mobile.tokens.DYProxyRequest;
import com.dyadicsec.mobile.tokens.sign.IDYSignToken;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

import promise.Promise;
import logging.Logger;
import ixlebex.AuthenticationErrorImpl;

public class GarsavanSignHandle extends GarsavanOperationBase {
    private static final String TAG = Logger.tag(GarsavanSignHandle.class);

    public GarsavanSignHandle(final String userName, Context context, final byte[] payload) throws AuthenticationError {
        super(context);
        findToken(userName);
        // No matching token leaves signToken null, so construction stops here with an Internal
        // AuthenticationError.
        if (signToken == null) {
            Logger.error(TAG, "GarsavanOperationDeleteHandle SignToken couldn't be fetched");
            throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan delete failed: SignToken couldn't be fetched");
        }

        // Uses no credentials, and SHA256 as the hash algorithm for the payload.
        DYProxyRequest request = signToken.createSignRequest(payload, noCredentials(), IDYSignToken.HASH_ALGORITHM.SHA256);
        DYStatus status = request.getStatus();
        if (status.getCode() != 0) {
            Logger.error(TAG, String.format("DYStatus createSignRequest failed. reason: %s. suggestion: %s", status.getDescription(), status.getSuggestion()));
            throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan sign failed: " + status.getDescription());
        }

        // Holds two Base64 strings: the token's encoded public key, and the payload exactly as
        // passed in.
        JSONObject publicKeyPayload = new JSONObject();
        try {
            publicKeyPayload.put("publicKey", DYMobileUtils.BytesToBase64(signToken.getPublicKey().getEncoded()));
            publicKeyPayload.put("originalData", DYMobileUtils.BytesToBase64(payload));
            // Nested under the key proxyPayload in the request's server JSON.
            request.getServerRequest().put("proxyPayload", publicKeyPayload);
        } catch (final JSONException e) {
            Logger.logException(TAG, String.format("Payload json failed. reason: %s.", e.getMessage()), e);
            throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan sign failed: " + e.getMessage());
        }
        setServerRequest(request.getServerRequest());
        setDyContext(request.getContext());
    }

    @Override
    public Promise<Boolean, AuthenticationError> finalize(JSONObject object) {
        final Promise<Boolean, AuthenticationError> promise = new Promise<>();
        // Relies on the signToken found in the constructor and reuses its stored DYContext, with
        // fresh no-credentials.
        DYStatus status = signToken.updateSignRequest(object, noCredentials(), getDyContext()).getStatus();
        if (status.getCode() != 0) {
            Logger.error(TAG, String.format("DYStatus updateSignRequest failed. reason: %s. suggestion: %s", status.getDescription(), status.getSuggestion()));
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "failed to finalize Garsavan Sign: " + status.getDescription()));
        } else if (signToken.finalizeSignRequest(getDyContext())) {
            promise.resolve(Boolean.TRUE);
        } else {
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Failed to finalize garsavan sign"));
        }
        return promise;
    }
}
