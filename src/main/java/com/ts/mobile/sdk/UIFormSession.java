package com.ts.mobile.sdk;

import promise.Promise;

import java.util.Map;

import org.json.JSONObject;

/**
 * Handles a form session.
 *
 * @tsinterface
 */
public interface UIFormSession {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "UIFormSession";

    /**
     * Start a form session with additional data and the current control action.
     *
     * @param dataSource Any metadata associated with this execution.
     * @param control action of the current flow, if any.
     */
    public void startSession(Map<String, Object> dataSource, PolicyAction control);

    /**
     * Request the form input from the user.
     *
     * @return promise for the form input
     */
    public Promise<FormInput, Void> promiseFormInput();

    /**
     * Receives a JSON response object.
     */
    public void onContinue(JSONObject response);

    /**
     * Receives a JSON error object.
     */
    public void onError(JSONObject error);

    /**
     * Tear down the user interface associated with this session.
     */
    public void endSession();
}
