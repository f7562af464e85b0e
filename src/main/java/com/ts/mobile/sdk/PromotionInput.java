/*
 * Reply to a promotion step, built by one of three factories that delegate to PromotionInputImpl:
 * select an authenticator, send a PromotionControlRequest, or escape through an option with
 * parameters. The three fields match those forms. Subclasses implement isControlRequest, and this
 * base does not check which field is filled.
 */
package com.ts.mobile.sdk;

import ixlebex.PromotionInputImpl;

import org.json.JSONObject;

/**
 * Does not extend InputResponseType, so a PromotionInput cannot be wrapped in
 * InputOrControlResponse; it carries its own escape and control fields instead.
 */
public abstract class PromotionInput {
    public static String __norteraInterfaceName = "PromotionInput";

    private ActionEscapeRequest mActionEscapeRequest;
    private PromotionControlRequest mControlRequest;
    private AuthenticatorDescription mSelectedAuthenticator;

    /**
     * Takes the chosen authenticator's description, which is passed unchanged to
     * fromAuthenticatorDescription.
     */
    public static PromotionInput createAuthenticatorDescription(AuthenticatorDescription authenticatorDescription) {
        return PromotionInputImpl.fromAuthenticatorDescription(authenticatorDescription);
    }

    public static PromotionInput createControlResponse(PromotionControlRequest promotionControlRequest) {
        return PromotionInputImpl.fromControlResponse(promotionControlRequest);
    }

    public static PromotionInput createEscapeRequest(ActionEscapeOption actionEscapeOption, JSONObject parameters) {
        return PromotionInputImpl.fromEscape(actionEscapeOption, parameters);
    }

    /**
     * Abstract; the answer comes from the subclass, not from the fields here.
     */
    public abstract Boolean isControlRequest();

    public ActionEscapeRequest getActionEscapeRequest() {
        return this.mActionEscapeRequest;
    }

    public PromotionControlRequest getControlRequest() {
        return this.mControlRequest;
    }

    public AuthenticatorDescription getSelectedAuthenticator() {
        return this.mSelectedAuthenticator;
    }

    public void setActionEscapeRequest(ActionEscapeRequest actionEscapeRequest) {
        this.mActionEscapeRequest = actionEscapeRequest;
    }

    public void setControlRequest(PromotionControlRequest promotionControlRequest) {
        this.mControlRequest = promotionControlRequest;
    }

    public void setSelectedAuthenticator(AuthenticatorDescription authenticatorDescription) {
        this.mSelectedAuthenticator = authenticatorDescription;
    }
}
