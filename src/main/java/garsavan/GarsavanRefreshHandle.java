/*
 * Prepares and completes a refresh of one token, found by UID among the DYOtp factory's tokens.
 * The constructor creates the refresh request and keeps the token, its id, the server request and
 * the context. finalize feeds the reply through updateRefreshRequest and then
 * finalizeRefreshRequest, resolving TRUE only if both succeed.
 */
package garsavan;

import android.content.Context;

import com.dyadicsec.mobile.DYStatus;
import com.dyadicsec.mobile.tokens.DYProxyRequest;
import com.dyadicsec.mobile.tokens.DYToken;
import com.dyadicsec.mobile.tokens.otp.DYOtp;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;

import java.util.List;

import org.json.JSONObject;

import promise.Promise;
import logging.Logger;
import ixlebex.AuthenticationErrorImpl;

public class GarsavanRefreshHandle extends GarsavanOperationBase {
    private static final String TAG = Logger.tag(GarsavanRefreshHandle.class);
    /**
     * An OTP-factory token held as DYToken, separate from the base's signToken, because finalize
     * calls the refresh methods on it.
     */
    private DYToken token;

    public GarsavanRefreshHandle(Context context, String tokenId) throws AuthenticationError {
        super(context);
        List tokens = DYOtp.getInstance().getFactory().listTokens();
        // Stops at the first UID match; tokenId.equals makes a null tokenId throw
        // NullPointerException.
        for (Object t: tokens) {
            DYToken token = (DYToken)t;
            if (tokenId.equals(token.getUID())) {
                DYProxyRequest request = token.createRefreshRequest();
                DYStatus status = request.getStatus();
                if (status.getCode() != 0) {
                    Logger.error(TAG, String.format("DYStatus createRefreshRequest failed. reason: %s. suggestion: %s", status.getDescription(), status.getSuggestion()));
                    throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan refresh failed: " + status.getDescription());
                }
                // Fields are stored only after the request status passes.
                this.token = token;
                setServerRequest(request.getServerRequest());
                setDyContext(request.getContext());
                this.tokenId = tokenId;
                return;
            }
        }

        // Reached when no token matches, including when the list is empty.
        Logger.error(TAG, "Failed to find token for id: " + tokenId);
        throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Failed to find token for id: " + tokenId);
    }

    @Override
    public Promise<Boolean, AuthenticationError> finalize(JSONObject object) {
        final Promise<Boolean, AuthenticationError> promise = new Promise<>();
        // A nonzero update status rejects without calling finalizeRefreshRequest.
        DYStatus status = token.updateRefreshRequest(object, getDyContext()).getStatus();
        if (status.getCode() != 0) {
            Logger.error(TAG, String.format("DYStatus updateRefreshRequest failed. reason: %s. suggestion: %s", status.getDescription(), status.getSuggestion()));
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "failed to finalize Garsavan Refresh: " + status.getDescription()));
        } else if (token.finalizeRefreshRequest(getDyContext())) {
            promise.resolve(Boolean.TRUE);
        } else {
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Failed to finalize garsavan refresh"));
        }
        return promise;
    }
}
