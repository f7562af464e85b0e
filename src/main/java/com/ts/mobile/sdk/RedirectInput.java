package com.ts.mobile.sdk;

import ixlebex.RedirectInputImpl;

import org.json.JSONObject;

/**
 * Response object for redirect data authenticators.
 *
 * @tsinterface
 **/
public abstract class RedirectInput {
    /**
     * Name under which this type is exposed to the script engine; the other classes and interfaces
     * carry the same kind of constant.
     */
    public static String __norteraInterfaceName = "RedirectInput";
    /**
     * Null until set; the create factory takes a response type, but this class itself never checks
     * for null.
     */
    private RedirectResponseType mRedirectResponse;

    /**
     * Get redirect response.
     *
     */
    public RedirectResponseType getRedirectResponse() {
        return mRedirectResponse;
    }

    /**
     * Set redirect response.
     *
     */
    public void setRedirectResponse(RedirectResponseType redirectResponse) {
        this.mRedirectResponse = redirectResponse;
    }

    /**
     * Null means no override; the getter hands back the stored object itself, so later edits to it
     * show through.
     */
    private JSONObject mAdditionalParametersOverride;

    /**
     * Get additional parameters override in JSON format.
     *
     */
    public JSONObject getAdditionalParametersOverride() {
        return mAdditionalParametersOverride;
    }

    /**
     * Set additional parameters override in JSON format.
     *
     */
    public void setAdditionalParametersOverride(JSONObject additionalParametersOverride) {
        this.mAdditionalParametersOverride = additionalParametersOverride;
    }

    /**
     * @tsinit
     */
    public static RedirectInput create(RedirectResponseType redirectResponse) { return RedirectInputImpl.create(redirectResponse); }
}
