/*
 * Declares static success and failure factories for FIDO2 input responses; as shown, each of them
 * returns null.
 */
package ixlebex;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.Fido2InputResponse;

import org.json.JSONObject;

public class Fido2InputResponseImpl extends Fido2InputResponse {

    public static Fido2InputResponse success(JSONObject properties) {
        return null;

    }
    public static Fido2InputResponse failure(AuthenticationError authenticationError) {
        return null;

    }
}
