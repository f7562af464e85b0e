/*
 * Puts an authentication prompt in front of KeySigner's signing. The constructor asks the
 * superclass for keys that need user authentication (bit 0x4), except when the authenticator
 * factory yields a SamsungAuthenticator. It then keeps its own authenticator and throws if there
 * is none. signChallenge hands a fresh Signature, the prompt texts and a StatusView callback to
 * the authenticator. That callback then signs through signWithKey, reports attempt counts, or
 * passes messages to the same DataSink.
 */
package com.qualevik.sdk.device;

import android.app.Activity;
import android.os.Bundle;

import app.io.DataSink;
import com.qualevik.sdk.device.biometric.AuthenticatorFactory;
import com.qualevik.sdk.device.biometric.BiometricAuthenticator;
import com.qualevik.sdk.device.biometric.SamsungAuthenticator;
import ui.status.StatusView;

import java.security.Signature;

public class BiometricSigner extends KeySigner {

    private BiometricAuthenticator biometricManager;
    private Bundle promptInfo =new Bundle();
    /**
     * Reset to 0 by each signChallenge and written to the sink after each increment, so the first
     * showLoading writes 1.
     */
    private int failedAttempts = 0;

    /**
     * True only for a non-null SamsungAuthenticator; a null result gives false, so bit 0x4 is
     * added.
     */
    private static boolean isLegacyManager(Activity activity) {
        BiometricAuthenticator manager = AuthenticatorFactory.create(activity);
        
        if (manager != null) {
            return (manager instanceof SamsungAuthenticator);
        }

        return false;
    }

    /**
     * With a non-legacy authenticator, options 0x10 become 0x14. The null check runs after super,
     * so keys may already exist when it throws.
     */
    public BiometricSigner(Activity activity, String alias, String passPhrase,  int options)
        throws Exception {
        
        // 0x4: key use requires user authentication
        super(activity, alias, passPhrase,
            isLegacyManager(activity) ? options : options | 0x4);

        biometricManager = AuthenticatorFactory.create(activity);

        if (biometricManager == null) {
            throw new UnsupportedOperationException("No biometrics support");
        }
    }

    @Override
    public synchronized void signChallenge(final DataSink sink) throws Exception {
        
        failedAttempts = 0;

        if (!hasKeys()) {
            String msg = getResourceString(R.string.error_no_keys);
            sink.writeText(1005, msg);
        }
        else {
            final Signature signature = keyPair.createSignature();

            biometricManager.authenticate(signature, promptInfo,
                new StatusView() {
                    @Override
                    public void hideLoading() {
                        signWithKey(signature, sink);
                    }

                    @Override
                    public void showLoading() {
                        sink.writeInt(++failedAttempts);
                    }

                    @Override
                    public void showMessage(int code, CharSequence message) {
                        if (message != null) {
                            message.toString();
                        }
                        sink.writeText(code, message);
                    }
                });
        }
    }

    /**
     * Null is ignored and any earlier text is kept; set these before signChallenge so the prompt
     * bundle carries them.
     */
    public void setDescription(String description) {
        if (description != null) {
            promptInfo.putString("description", description);
        }
    }

    public void setSubtitle(String subtitle) {
        if (subtitle != null) {
            promptInfo.putString("subtitle", subtitle);
        }
    }

    public void setTitle(String title) {
        if (title != null) {
            promptInfo.putString("title", title);
        }
    }
}
