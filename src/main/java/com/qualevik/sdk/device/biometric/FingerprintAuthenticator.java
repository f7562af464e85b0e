/*
 * Drives the platform FingerprintManager. authenticate starts one session with a fresh
 * CancellationSignal and an optional Signature, and reports through an inner callback to the
 * StatusView, which may be null. The shared cancelled flag is reset for each session and set on
 * success, so later error callbacks are dropped. The static awaitAuthentication runs a throwaway
 * session on a separate thread, blocks until it has started, and cancels it half a second later.
 */
package com.qualevik.sdk.device.biometric;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import java.security.Signature;

import ui.status.StatusView;

public class FingerprintAuthenticator extends BiometricAuthenticator {

    private CancellationSignal cancellationSignal = null;
    private FingerprintManager fingerprintManager;
    private boolean cancelled = false;

    @TargetApi(Build.VERSION_CODES.M)
    public FingerprintAuthenticator(Activity activity) {
        fingerprintManager = (FingerprintManager)activity.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void awaitAuthentication(Context context, Signature signature) throws Exception {

        FingerprintManager fingerprintManager = (FingerprintManager)context.getSystemService(Context.FINGERPRINT_SERVICE);

        if (fingerprintManager == null) {
            // Ignore if the fingerprintManager is not available.
            return;
        }

        // Unlike the androidx path, a null signature is allowed and starts an authentication
        // without a crypto object.
        FingerprintManager.CryptoObject crypto = signature != null ? new FingerprintManager.CryptoObject(signature) : null;

        final CancellationSignal cancellationSignal = new CancellationSignal();

        final Object waitSemaphore = new Object();
        // This is a one-element array because the lambda cannot assign a captured local variable.
        final boolean[] started = {false};

        new Thread(() -> {
            // The no-argument Handler below needs a Looper on this thread, and a fresh thread has
            // none until prepare is called.
            Looper.prepare();
            fingerprintManager.authenticate(crypto, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override public void onAuthenticationError(int errorCode, CharSequence errString) {}
                @Override public void onAuthenticationHelp(int helpCode, CharSequence helpString) {}
                @Override public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {}
                @Override public void onAuthenticationFailed() {}
            }, new Handler());

            // Notify the blocked thread.
            synchronized (waitSemaphore) {
                // This is set only after authenticate has returned, so the caller never cancels a
                // session that was not yet requested.
                started[0] = true;
                waitSemaphore.notifyAll();
            }
        }).start();

        // Wait until authentication begins.
        synchronized (waitSemaphore) {
            // The flag covers a worker that notifies before this wait begins.
            while (!started[0]) {
                // wait releases the lock so the worker can enter its synchronized block; the loop
                // also absorbs spurious wakeups.
                waitSemaphore.wait();
            }
        }

        // Let the authentication run briefly before cancelling it.
        Thread.sleep(500);
        cancellationSignal.cancel();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void authenticate(Signature keyAuthenticationSignature, Bundle params, StatusView callback) throws IllegalArgumentException {
        // Each call gets its own signal and clears cancelled, so the previous session's success
        // does not silence this session's errors.
        cancellationSignal = new CancellationSignal();
        cancelled = false;
        FingerprintManager.CryptoObject crypto = keyAuthenticationSignature != null ? new FingerprintManager.CryptoObject(keyAuthenticationSignature) : null;
        setInProgress(true);
        fingerprintManager.authenticate(crypto, cancellationSignal, 0, new FingerprintCallback(callback), null);

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean isAvailable() throws SecurityException {
        // Returns true when hardware exists, whether or not any fingerprint is enrolled.
        return (fingerprintManager != null && fingerprintManager.isHardwareDetected());
    }


    @TargetApi(Build.VERSION_CODES.M)
    private class FingerprintCallback  extends FingerprintManager.AuthenticationCallback {

        private StatusView callback;

        FingerprintCallback(StatusView callback) {
            this.callback = callback;
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // After a success in this session, later error callbacks are ignored and the
            // StatusView keeps the success state.
            if (cancelled) {
                return;
            }
            setInProgress(false);
            if (callback != null) {
                callback.showMessage(errMsgId, errString);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            if (callback != null) {
                // A rejected finger leaves the session running, so in-progress is not cleared.
                callback.showLoading();
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            // This is set first so that any error following the success is dropped by
            // onAuthenticationError.
            cancelled = true;
            setInProgress(false);
            if (callback != null) {
                callback.hideLoading();
            }
        }
    }
}
