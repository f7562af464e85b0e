/*
 * Chooses a biometric backend: the platform fingerprint API on listed Samsung models and androidx
 * otherwise. If the first choice reports no hardware and the Samsung Pass class is present, it
 * falls back to the Samsung Pass SDK.
 */
package com.qualevik.sdk.device.biometric;

import android.app.Activity;

import app.device.DeviceInfo2;

public class AuthenticatorFactory {

    public static BiometricAuthenticator create(Activity activity) {

        BiometricAuthenticator authenticator = null;
        try {
            authenticator = DeviceInfo2.isListedSamsungModel() ? new FingerprintAuthenticator(activity) : new AndroidXAuthenticator(activity);
            if (!authenticator.isAvailable()) {
                Class.forName("com.samsung.android.sdk.pass.SpassFingerprint");
                authenticator = new SamsungAuthenticator(activity);
            }
            if (authenticator.isAvailable()) {
                return authenticator;
            }
        } catch (Exception e) {
            DeviceInfo2.log(e.getMessage());
        }
        return authenticator;
    }
}
