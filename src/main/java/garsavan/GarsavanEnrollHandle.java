/*
 * Enrolls a new sign token for a user with the DY SDK. The constructor first pushes enrollmentData
 * into DYMobile.updateServerInfo. It then creates an RSA sign token named by userId and an
 * enrollment request from the same params map, storing the token, its UID, the server request and
 * the context. Any nonzero status throws an Internal AuthenticationError. finalize hands the reply
 * to updateEnrollmentRequest and resolves TRUE only when that status is zero and
 * finalizeEnrollmentRequest returns true.
 */
package garsavan;

import android.content.Context;

import com.dyadicsec.mobile.DYMobile;
import com.dyadicsec.mobile.DYStatus;
import com.dyadicsec.mobile.tokens.DYProxyRequest;
import com.dyadicsec.mobile.tokens.DYTokenFactory;
import com.dyadicsec.mobile.tokens.sign.DYSign;
import com.dyadicsec.mobile.tokens.sign.IDYSignToken;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import promise.Promise;
import logging.Logger;
import ixlebex.AuthenticationErrorImpl;

public class GarsavanEnrollHandle extends GarsavanOperationBase {
    private static final String TAG = Logger.tag(GarsavanEnrollHandle.class);

    public GarsavanEnrollHandle(Context context, final String userId, final JSONObject enrollmentData) throws AuthenticationError {
        super(context);
        // Must succeed before any token is created, so a failure here leaves no token behind.
        DYStatus status = DYMobile.getInstance().updateServerInfo(enrollmentData);
        if (status.getCode() != 0) {
            Logger.error(TAG, String.format("DYStatus updateServerInfo failed. reason: %s. suggestion: %s", status.getDescription(), status.getSuggestion()));
            throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan enroll failed: " + status.getDescription());
        }
        final DYTokenFactory.DYCreateTokenResult result;
        // Raw map with two string entries, passed unchanged to both createToken and
        // createEnrollmentRequest.
        Map params = new HashMap();
        params.put("is_pqc", "TRUE");
        params.put("SIGN_TOKEN_TYPE", IDYSignToken.SignTokenType.RSA.toString());
        // userId fills both name arguments, and no credentials are supplied.
        result = DYSign.getInstance().getFactory().createToken(userId, userId, noCredentials(), params);
        if (result.getStatus().getCode() != 0) {
            Logger.error(TAG, String.format("DYStatus createToken failed. reason: %s. suggestion: %s", result.getStatus().getDescription(), result.getStatus().getSuggestion()));
            throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan enroll failed: " + result.getStatus().getDescription());
        }

        // Stored before the enrollment request is made, so getTokenId reports the new UID; if that
        // request fails, the constructor still throws.
        this.signToken = (IDYSignToken)result.getToken();
        this.tokenId = this.signToken.getUID();
        DYProxyRequest request = ((IDYSignToken)result.getToken()).createEnrollmentRequest(noCredentials(), params);
        status = request.getStatus();
        if (status.getCode() != 0) {
            Logger.error(TAG, String.format("DYStatus createEnrollmentRequest failed. reason: %s. suggestion: %s", status.getDescription(), status.getSuggestion()));
            throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Garsavan enroll failed: " + status.getDescription());
        }
        setServerRequest(request.getServerRequest());
        setDyContext(request.getContext());
    }

    @Override
    public Promise<Boolean, AuthenticationError> finalize(JSONObject object) {
        final Promise<Boolean, AuthenticationError> promise = new Promise<>();
        // Uses fresh no-credentials, as creation did, together with the context stored by the
        // constructor.
        DYStatus status = signToken.updateEnrollmentRequest(object, noCredentials(), getDyContext()).getStatus();
        if (status.getCode() != 0) {
            Logger.error(TAG, String.format("DYStatus request failed. reason: %s. suggestion: %s", status.getDescription(), status.getSuggestion()));
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "failed to finalize Garsavan Enroll: " + status.getDescription()));
        } else if (signToken.finalizeEnrollmentRequest(getDyContext())) {
            promise.resolve(Boolean.TRUE);
        } else {
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Failed to finalize garsavan enrollment"));
        }
        return promise;
    }
}
