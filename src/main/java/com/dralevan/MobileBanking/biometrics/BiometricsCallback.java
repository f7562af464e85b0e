package com.dralevan.MobileBanking.biometrics;

/**
 * Receives the outcome of a biometric prompt: success, error, cancel, prompt, or failure.
 */
interface BiometricsCallback {
    void onSuccess3();
    void onError4();
    void onCancel();
    void onPrompt();
    void onBackRequested();
}
