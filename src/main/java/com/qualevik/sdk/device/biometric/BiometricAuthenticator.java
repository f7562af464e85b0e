/*
 * Common contract for the biometric backends, which report to a StatusView; setInProgress is an
 * empty hook they call around each session.
 */
package com.qualevik.sdk.device.biometric;

import android.os.Bundle;

import java.security.Signature;

import ui.status.StatusView;

public abstract class BiometricAuthenticator {

    public abstract void authenticate(Signature keyAuthenticationSignature, Bundle params, StatusView callback);
    public abstract boolean isAvailable();

    void setInProgress(boolean authInProgress) {
    }
}
