/*
 * Deletes the sign token that belongs to a user name. The constructor finds the token with
 * findToken, builds a delete request and stores its server request and context. It throws an
 * Internal AuthenticationError when no token matches or the status is nonzero. finalize passes the
 * JSON reply to updateDeleteRequest and resolves TRUE only when that status is zero and
 * finalizeDeleteRequest returns true; otherwise it rejects.
 */
package garsavan;

import android.content.Context;

import com.dyadicsec.mobile.DYStatus;
import com.dyadicsec.mobile.tokens.DYProxyRequest;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;

import org.json.JSONObject;

import promise.Promise;
import logging.Logger;
import ixlebex.AuthenticationErrorImpl;

public class GarsavanDeleteHandle extends GarsavanOperationBase {
    private static final String TAG = Logger.tag(GarsavanDeleteHandle.class);

    public GarsavanDeleteHandle(final String userName, Context context) throws AuthenticationError {
        super(context);
        findToken(userName);
        // findToken leaves signToken null when nothing matches, so this check is what guards the
        // dereference below.
        if (signToken == null) {
            Logger.error(TAG, "GarsavanOperationDeleteHandle SignToken couldn't be fetched");
            throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan delete failed: SignToken couldn't be fetched");
        }

        DYProxyRequest request = signToken.createDeleteRequest();
        DYStatus status = request.getStatus();
        if (status.getCode() != 0) {
            Logger.error(TAG, String.format("DYStatus createDeleteRequest failed. reason: %s. suggestion: %s", status.getDescription(), status.getSuggestion()));
            throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan delete failed: " + status.getDescription());
        }
        setServerRequest(request.getServerRequest());
        setDyContext(request.getContext());
    }

    @Override
    public Promise<Boolean, AuthenticationError> finalize(JSONObject object) {
        final Promise<Boolean, AuthenticationError> promise = new Promise<>();
        // signToken is non-null here because the constructor throws otherwise; the context is the
        // one stored from the delete request.
        DYStatus status = signToken.updateDeleteRequest(object, getDyContext()).getStatus();
        if (status.getCode() != 0) {
            Logger.error(TAG, String.format("DYStatus request failed. reason: %s. suggestion: %s", status.getDescription(), status.getSuggestion()));
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "failed to finalize Garsavan Delete: " + status.getDescription()));
            // Returning early skips finalizeDeleteRequest once the update has failed; the promise
            // is already rejected.
            return promise;
        }
        if (signToken.finalizeDeleteRequest(getDyContext())) {
            promise.resolve(Boolean.TRUE);
        } else {
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Failed to finalize garsavan delete"));
        }
        return promise;
    }
}
