/*
 * Wraps an ActionEscapeRequest as the escape outcome of a TOTP provisioning. A new instance holds
 * the request as passed and is returned as a TotpProvisionResult.
 */
package pluginimpl;

import com.ts.mobile.sdk.ActionEscapeRequest;
import com.ts.mobile.tarsusplugin.TotpProvisionEscapeRequest;
import com.ts.mobile.tarsusplugin.TotpProvisionResult;

/**
 * The SDK's concrete escape result of a TOTP provisioning (TotpProvisionResult.createEscapeRequest).
 */
public class RateType extends TotpProvisionEscapeRequest {

    public static TotpProvisionResult fromEscapeRequest(ActionEscapeRequest escapeRequest) {
        RateType result = new RateType();
        result.setEscapeRequest(escapeRequest);
        return result;
    }
}
