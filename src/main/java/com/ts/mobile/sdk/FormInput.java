/*
 * Response to a form step, built by one of three factories that delegate to FormInputImpl: submit
 * JSON data, cancel the form, or escape through an option with parameters. Three fields hold the
 * possible parts: the escape request, the control request and the JSON data. Nothing here enforces
 * that only one of them is set.
 */
package com.ts.mobile.sdk;

import ixlebex.FormInputImpl;

import org.json.JSONObject;

public abstract class FormInput {
    public static String __norteraInterfaceName = "FormInput";

    private ActionEscapeRequest mActionEscapeRequest;
    /**
     * Typed as FormControlRequest, unlike the general ControlRequest held by
     * InputOrControlResponse.
     */
    private FormControlRequest mControlRequest;
    private JSONObject mJsonData;

    public static FormInput createEscapeRequest(ActionEscapeOption actionEscapeOption, JSONObject parameters) {
        return FormInputImpl.escape(actionEscapeOption, parameters);
    }

    /**
     * Takes no arguments; what is stored for a cancellation is decided by FormInputImpl.abort.
     */
    public static FormInput createFormCancellationRequest() {
        return FormInputImpl.abort();
    }

    public static FormInput createFormInputSubmissionRequest(JSONObject jsonData) {
        return FormInputImpl.create(jsonData);
    }

    public ActionEscapeRequest getActionEscapeRequest() {
        return mActionEscapeRequest;
    }

    public FormControlRequest getControlRequest() {
        return mControlRequest;
    }

    public JSONObject getJsonData() {
        return mJsonData;
    }

    public void setActionEscapeRequest(ActionEscapeRequest actionEscapeRequest) {
        this.mActionEscapeRequest = actionEscapeRequest;
    }

    public void setControlRequest(FormControlRequest formControlRequest) {
        this.mControlRequest = formControlRequest;
    }

    public void setJsonData(JSONObject jsonData) {
        this.mJsonData = jsonData;
    }
}
