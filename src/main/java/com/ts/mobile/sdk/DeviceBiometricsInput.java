/*
 * Holds the text for a device biometric prompt (title, subtitle, prompt and cancel-button label)
 * as a mutable response object that can be used wherever an InputResponseType is expected. The two
 * static factories hand construction to DeviceBiometricsInputImpl. The getters and setters only
 * read and write the four fields, with no checks.
 */
package com.ts.mobile.sdk;

import ixlebex.DeviceBiometricsInputImpl;

public abstract class DeviceBiometricsInput extends InputResponseType {
    public static String __norteraInterfaceName = "DeviceBiometricsInput";

    private String mCancelButtonTitle;
    private String mPrompt;
    private String mSubtitle;
    private String mTitle;

    /**
     * Prompt-only factory that delegates to DeviceBiometricsInputImpl.withPrompt, so the other
     * three labels are whatever that factory leaves them.
     */
    public static DeviceBiometricsInput create(String prompt) {
        return DeviceBiometricsInputImpl.withPrompt(prompt);
    }

    /**
     * Passes the four strings, in this order, straight to DeviceBiometricsInputImpl.create.
     */
    public static DeviceBiometricsInput createFull(String title, String subtitle, String prompt, String cancelButtonTitle) {
        return DeviceBiometricsInputImpl.create(title, subtitle, prompt, cancelButtonTitle);
    }

    public String getCancelButtonTitle() {
        return mCancelButtonTitle;
    }

    public String getPrompt() {
        return mPrompt;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCancelButtonTitle(String mCancelButtonTitle) {
        // The parameter has the same name as the field, so this. is required; without it the value
        // would be assigned to itself and the field would stay unchanged.
        this.mCancelButtonTitle = mCancelButtonTitle;
    }

    public void setPrompt(String mPrompt) {
        this.mPrompt = mPrompt;
    }

    public void setSubtitle(String mSubtitle) {
        this.mSubtitle = mSubtitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
