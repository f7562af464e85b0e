/*
 * Native face prompt settings passed as an input response: the prompt text, a cancel label, and an
 * optional fallback button with the ControlRequestType it stands for. The factories delegate to
 * NativeFaceInputImpl.withPrompt or withFallback. Plain setters allow any field to change later,
 * and none of them is validated.
 */
package com.ts.mobile.sdk;

import ixlebex.NativeFaceInputImpl;

public abstract class NativeFaceInput extends InputResponseType {
    public static String __norteraInterfaceName = "NativeFaceInput";

    private String mCancelButtonTitle;
    private String mFallbackButtonTitle;
    /**
     * Paired with mFallbackButtonTitle; both stay null unless the fallback factory or a setter
     * supplies them.
     */
    private ControlRequestType mFallbackControlRequestType;
    private String mPrompt;

    public static NativeFaceInput create(String prompt) {
        return NativeFaceInputImpl.withPrompt(prompt);
    }

    /**
     * Passes all three values to withFallback. No cancel label is taken here, so use
     * setCancelButtonTitle for that.
     */
    public static NativeFaceInput createFallbackEnabledPrompt(String prompt, String fallbackButtonTitle, ControlRequestType fallbackControlRequestType) {
        return NativeFaceInputImpl.withFallback(prompt, fallbackButtonTitle, fallbackControlRequestType);
    }

    public String getCancelButtonTitle() {
        return mCancelButtonTitle;
    }

    public String getFallbackButtonTitle() {
        return mFallbackButtonTitle;
    }

    public ControlRequestType getFallbackControlRequestType() {
        return mFallbackControlRequestType;
    }

    public String getPrompt() {
        return mPrompt;
    }

    public void setCancelButtonTitle(String cancelButtonTitle) {
        this.mCancelButtonTitle = cancelButtonTitle;
    }

    public void setFallbackButtonTitle(String fallbackButtonTitle) {
        this.mFallbackButtonTitle = fallbackButtonTitle;
    }

    public void setFallbackControlRequestType(ControlRequestType fallbackControlRequestType) {
        this.mFallbackControlRequestType = fallbackControlRequestType;
    }

    public void setPrompt(String prompt) {
        this.mPrompt = prompt;
    }
}
