/*
 * Holds five display strings for a biometric prompt: title, subtitle, prompt text, and cancel and
 * fallback button titles. They are plain get/set pairs with no checks, so unset values stay null.
 * KeyPair.setBiometricPromptInfo takes an instance of a concrete subclass.
 */
package com.ts.mobile.sdkhost;

public abstract class BiometricPromptInfo {
    /**
     * JavaToJsProxyManager reads this field by reflection. A subclass whose interfaces carry no
     * such field still resolves to this name through the inherited public static field, which
     * selects JavaToJsProxyFactoryBiometricPromptInfo.
     */
    public static String __norteraInterfaceName = "BiometricPromptInfo";
    private String mLocalizedTitle;
    private String mLocalizedSubtitle;
    private String mLocalizedPrompt;
    private String mCancelButtonTitle;
    private String mFallbackButtonTitle;

    public String getCancelButtonTitle() {
        return mCancelButtonTitle;
    }

    public String getFallbackButtonTitle() {
        return mFallbackButtonTitle;
    }

    public String getLocalizedPrompt() {
        return mLocalizedPrompt;
    }

    public String getLocalizedSubtitle() {
        return mLocalizedSubtitle;
    }

    public String getLocalizedTitle() {
        return mLocalizedTitle;
    }

    public void setCancelButtonTitle(String cancelButtonTitle) {
        mCancelButtonTitle = cancelButtonTitle;
    }

    public void setFallbackButtonTitle(String fallbackButtonTitle) {
        mFallbackButtonTitle = fallbackButtonTitle;
    }

    public void setLocalizedPrompt(String localizedPrompt) {
        mLocalizedPrompt = localizedPrompt;
    }

    public void setLocalizedSubtitle(String localizedSubtitle) {
        mLocalizedSubtitle = localizedSubtitle;
    }

    public void setLocalizedTitle(String localizedTitle) {
        mLocalizedTitle = localizedTitle;
    }
}
