/*
 * Builds FIDO input responses: success wraps the authenticator's JSON reply, and failure pairs an
 * error with status flags copied from the authenticator's description.
 */
package ixlebex;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.FidoAuthFailureResponse;
import com.ts.mobile.sdk.FidoAuthSuccessResponse;
import com.ts.mobile.sdk.FidoInputResponse;

import org.json.JSONObject;

public class FidoInputResponseImpl extends FidoInputResponse {
    public static FidoInputResponse success(JSONObject properties) {

        // An empty anonymous subclass creates the SDK response type directly.
        FidoAuthSuccessResponse result = new FidoAuthSuccessResponse() {
        };
        result.setFidoResponse(properties);
        return result;

    }
    public static FidoInputResponse failure(AuthenticatorDescription description, AuthenticationError error) {
        // description must not be null, since each of the four status values is read from it.
        FidoAuthFailureResponse result = new FidoAuthFailureResponse() {
        };
        result.setFailureError(error);
        result.setExpired(description.getExpired());
        result.setLocked(description.getLocked());
        result.setRegistered(description.getRegistered());
        result.setRegistrationStatus(description.getRegistrationStatus());
        return result;
    }

}
