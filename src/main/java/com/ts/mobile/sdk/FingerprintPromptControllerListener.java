package com.ts.mobile.sdk;

/**
 * Told when the fingerprint prompt that a FingerprintPromptController shows is cancelled.
 */
public interface FingerprintPromptControllerListener {
    void onCancel();
}
