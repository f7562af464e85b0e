/*
 * Shows the androidx BiometricPrompt bound to a Signature and relays its outcome to a StatusView.
 * authenticate builds a new prompt for each call, marks the session in progress, fills the dialog
 * text from the caller's Bundle or from string resources, and starts it. The inner callback clears
 * the in-progress state and reports errors, rejected attempts and success. Its calls arrive
 * through an executor that posts them to the main thread.
 */
package com.qualevik.sdk.device.biometric;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.qualevik.sdk.device.R;

import java.security.Signature;
import java.util.concurrent.Executor;

import ui.status.StatusView;

public class AndroidXAuthenticator extends BiometricAuthenticator {

    private final Activity activity;
    /**
     * Prompt callbacks are handed to this executor, so the StatusView is always touched on the
     * main looper's thread.
     */
    private final Executor executor = new MainThreadExecutor();
    private BiometricPrompt prompt;

    AndroidXAuthenticator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Bundle.getString(key, default) yields the resource text when the key is absent or maps to
     * null, and a null Bundle goes straight to the resource.
     */
    private String getStringOrDefault(Bundle params, String key, int res) {
        if (params != null) {
            return params.getString(key, activity.getString(res));
        }
        return activity.getString(res);
    }

    @Override
    public void authenticate(Signature keyAuthenticationSignature, Bundle params, StatusView callback) throws IllegalArgumentException {

        if (callback == null) {
            throw new IllegalArgumentException();
        }

        // The activity must be a FragmentActivity or this cast throws ClassCastException; the
        // prompt is kept in a field and replaced on every call.
        prompt = new BiometricPrompt((FragmentActivity) activity, executor, new AndroidXAuthenticator.BiometricCallback(callback));

        BiometricPrompt.CryptoObject crypto = keyAuthenticationSignature != null ? new BiometricPrompt.CryptoObject(keyAuthenticationSignature) : null;
        // A null signature is rejected before the in-progress flag is set or anything is shown.
        if (crypto == null) {
            throw new IllegalStateException();
        }

        setInProgress(true);

        BiometricPrompt.PromptInfo.Builder info=new BiometricPrompt.PromptInfo.Builder();
        info.setDescription(getStringOrDefault(params, "description", R.string.biometric_description));
        info.setTitle(getStringOrDefault(params, "title", R.string.biometric_title));
        info.setSubtitle(getStringOrDefault(params, "subtitle", R.string.biometric_subtitle));
        info.setNegativeButtonText(getStringOrDefault(params, "negative", R.string.biometric_negative_button));

        prompt.authenticate(info.build(), crypto);
    }

    @Override
    public boolean isAvailable() throws SecurityException {
        int result = BiometricManager.from(activity).canAuthenticate();
        // Only missing or unavailable hardware counts as unavailable; for example
        // BIOMETRIC_ERROR_NONE_ENROLLED still returns true.
        return result != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE &&
                result != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    }


    private class BiometricCallback extends BiometricPrompt.AuthenticationCallback {

        private final StatusView callback;

        BiometricCallback(StatusView callback) {
            this.callback = callback;
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            setInProgress(false);
            // The negative-button code is forwarded as 10; every other error code passes through
            // unchanged.
            if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                errorCode = 10;
            }
            callback.showMessage(errorCode, errString);
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            callback.showLoading();
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            setInProgress(false);
            callback.hideLoading();
        }
    }

    class MainThreadExecutor implements Executor {

        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
