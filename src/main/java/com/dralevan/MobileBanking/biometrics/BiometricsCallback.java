package com.dralevan.MobileBanking.biometrics;

/**
 * Receives the outcome of a biometric prompt: success, error, cancel, prompt, or failure, and the
 * set-up screens' next steps.
 */
interface BiometricsCallback {
    void onSuccess3();
    void onError4();
    void onCancel();
    void onPrompt();
    void onBackRequested();

    /** The enrolment is done or skipped: the biometrics set-up closes. */
    void closeBiometrics();

    /** Enrolled while a passcode is set: on to the log-in settings. */
    void openLoginSettings();

    /** Enrolled: on to the next step of the set-up. */
    void continueSetup();
}
