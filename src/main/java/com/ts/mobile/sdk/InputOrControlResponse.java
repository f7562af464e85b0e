/*
 * Generic reply to an input step, typed by the InputResponseType it may carry. Three factories
 * delegate to InputOrControlResponseImpl: wrap a response, wrap a ControlRequest, or build an
 * escape from an option and its parameters. The three fields match those forms. Subclasses
 * implement isControlRequest, and this base never inspects which field is set.
 */
package com.ts.mobile.sdk;

import ixlebex.InputOrControlResponseImpl;

import org.json.JSONObject;

/**
 * ResponseType is bounded by InputResponseType, so only types such as PinInput, PasswordInput or
 * FingerprintInput can be wrapped.
 */
public abstract class InputOrControlResponse<ResponseType extends InputResponseType> {
    public static String __norteraInterfaceName = "InputOrControlResponse";
    private ActionEscapeRequest mActionEscapeRequest;
    private ControlRequest mControlRequest;
    private ResponseType mResponse;

    /**
     * A control request carries no response that could fix ResponseType, so the type parameter is
     * taken from the call site.
     */
    public static <ResponseType extends InputResponseType> InputOrControlResponse<ResponseType> createControlResponse(ControlRequest controlRequest) {
        return InputOrControlResponseImpl.fromControlRequest(controlRequest);
    }

    public static <ResponseType extends InputResponseType> InputOrControlResponse<ResponseType> createEscapeResponse(ActionEscapeOption actionEscapeOption, JSONObject parameters) {
        return InputOrControlResponseImpl.fromEscape(actionEscapeOption, parameters);
    }

    public static <ResponseType extends InputResponseType> InputOrControlResponse<ResponseType> createInputResponse(ResponseType response) {
        return InputOrControlResponseImpl.fromResponse(response);
    }

    public ActionEscapeRequest getActionEscapeRequest() {
        return this.mActionEscapeRequest;
    }

    public ControlRequest getControlRequest() {
        return this.mControlRequest;
    }

    /**
     * Abstract; each subclass supplies the answer, because none of the fields here is read to
     * decide it.
     */
    public abstract Boolean isControlRequest();

    public ResponseType getResponse() {
        return this.mResponse;
    }

    public void setActionEscapeRequest(ActionEscapeRequest actionEscapeRequest) {
        this.mActionEscapeRequest = actionEscapeRequest;
    }

    public void setControlRequest(ControlRequest controlRequest) {
        this.mControlRequest = controlRequest;
    }

    public void setResponse(ResponseType response) {
        this.mResponse = response;
    }
}
