/*
 * A promotion answer built one of three ways: a chosen authenticator, a control request, or an
 * escape option with parameters. Each static builder sets exactly one of these on a fresh
 * instance.
 */
package ixlebex;

import com.ts.mobile.sdk.ActionEscapeOption;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.PromotionControlRequest;
import com.ts.mobile.sdk.PromotionInput;

import org.json.JSONObject;

public class PromotionInputImpl extends PromotionInput {

    /**
     * True only when a control request is present, which among these builders happens only through
     * fromControlResponse with a non-null argument.
     */
    @Override
    public Boolean isControlRequest() {
        return getControlRequest() != null;
    }

    public static PromotionInput fromAuthenticatorDescription(AuthenticatorDescription authenticatorDescription) {
        PromotionInput result = new PromotionInputImpl();
        result.setSelectedAuthenticator(authenticatorDescription);
        return result;
    }

    public static PromotionInput fromControlResponse(PromotionControlRequest promotionControlRequest) {
        PromotionInput result = new PromotionInputImpl();
        result.setControlRequest(promotionControlRequest);
        return result;
    }

    public static PromotionInput fromEscape(ActionEscapeOption actionEscapeOption, JSONObject parameters) {
        PromotionInput result = new PromotionInputImpl();
        result.setActionEscapeRequest(new ActionEscapeRequestImpl(actionEscapeOption, parameters));
        return result;
    }
}
