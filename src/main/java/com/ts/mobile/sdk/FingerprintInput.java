/*
 * Fingerprint prompt settings passed as an input response: the prompt text, a cancel label, and an
 * optional fallback button together with the ControlRequestType it stands for. Two factories
 * delegate to FingerprintInputImpl.create overloads, one taking only the prompt and one also
 * taking the fallback pair. Setters allow any field to change afterwards.
 */
package com.ts.mobile.sdk;

import ixlebex.FingerprintInputImpl;

public abstract class FingerprintInput extends InputResponseType {
    public static String __norteraInterfaceName = "FingerprintInput";

    private String mCancelButtonTitle;
    private String mFallbackButtonTitle;
    /**
     * Paired with mFallbackButtonTitle; both stay null unless a fallback factory or setter
     * supplies them.
     */
    private ControlRequestType mFallbackControlRequestType;
    private String mPrompt;

    public static FingerprintInput create(String prompt) {
        return FingerprintInputImpl.create(prompt);
    }

    /**
     * Passes all three values to the three-argument create overload. No cancel label is taken
     * here, so use setCancelButtonTitle for that.
     */
    public static FingerprintInput createFallbackEnabledPrompt(String prompt, String fallbackButtonTitle, ControlRequestType fallbackControlRequestType) {
        return FingerprintInputImpl.create(prompt, fallbackButtonTitle, fallbackControlRequestType);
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
