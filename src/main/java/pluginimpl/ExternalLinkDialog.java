package pluginimpl;

import com.ts.mobile.tarsusplugin.IdpInvocationResult;

import org.json.JSONObject;

/**
 * The SDK's concrete IdpInvocationResult (IdpInvocationResult.create): holds the identity provider's result payload.
 */
public class ExternalLinkDialog extends IdpInvocationResult {

    public static IdpInvocationResult fromJson(JSONObject resultPayload) {
        ExternalLinkDialog result = new ExternalLinkDialog();
        result.setResultPayload(resultPayload);
        return result;
    }
}
