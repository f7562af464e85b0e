package com.ts.common.internal.core.external_authenticators;

import android.content.Context;

import app.biometric.BiometricAuthenticator.BiometricCancelReason;
import app.biometric.BiometricAuthenticator.BiometricError;
import app.biometric.BiometricAuthenticatorBase;
import app.biometric.callback.BiometricCallback;
import app.crypto.CryptoManager;
import app.crypto.CryptoManager.CryptoOperationListener;
import app.crypto.auth.CryptoAuthenticator;
import app.fingerprint.FingerprintCallback;

import com.ts.mobile.sdk.FingerprintPromptController;
import com.ts.mobile.sdk.FingerprintPromptControllerListener;
import com.ts.mobile.sdkhost.BiometricPromptInfo;

/**
 * Base of the fingerprint authenticators: runs each attempt through the subclass with a fingerprint
 * prompt shown, and passes the prompt's cancellation on through the controller.
 */
public abstract class FingerprintCryptographyProvider extends BiometricAuthenticatorBase {

    protected final Controller controller = new Controller();

    protected FingerprintPromptController prompt;

    /**
     * The key manager of a provider made through ServiceLoader, set by initialize.
     */
    protected CryptoManager cryptoManager;

    public FingerprintCryptographyProvider(Context context) {
        super(context);
    }

    /**
     * For a provider made through ServiceLoader (which has no context at construction): gives it
     * the context and the key manager before first use.
     */
    public void initialize(Context context, CryptoManager cryptoManager) {
        this.context = context;
        this.cryptoManager = cryptoManager;
    }

    public abstract void authenticateWithListener(String keyName, CryptoOperationListener listener, boolean bindToIdentity, boolean authenticationRequired);

    public abstract boolean isEnrolled();

    protected abstract void startDecryptAuthentication(String keyName, byte[] challenge, FingerprintCallback listener);

    protected abstract String signChallenge(String keyName, byte[] challenge);

    protected abstract void startSignAuthentication(String keyName, byte[] challenge, FingerprintCallback listener);

    @Override
    public void fetchKey(String keyName, CryptoOperationListener listener, boolean bindToIdentity, boolean authenticationRequired) {
        authenticateWithListener(keyName, listener, bindToIdentity, authenticationRequired);
    }

    @Override
    public boolean hasEnrolledBiometrics() {
        return isEnrolled();
    }

    @Override
    protected void authenticateWithDecryption(String slotName, byte[] data, BiometricCallback callback) {
        startDecryptAuthentication(slotName, data, new CallbackAdapter(callback));
    }

    @Override
    protected String encrypt(String slotName, byte[] data) {
        return signChallenge(slotName, data);
    }

    @Override
    protected void authenticateWithSignature(String slotName, byte[] data, BiometricCallback callback) {
        startSignAuthentication(slotName, data, new CallbackAdapter(callback));
    }

    /**
     * Takes the prompt that the UI handler made for this key's operations.
     */
    public void m(FingerprintPromptController prompt) {
        this.prompt = prompt;
    }

    public void h(BiometricPromptInfo promptInfo) {
        setPromptInfo(promptInfo);
    }

    /**
     * Stops the running attempt: the cancellation goes through the controller to the sensor, and
     * with hidePrompt set the prompt is closed as well.
     */
    public void j(boolean hidePrompt) {
        controller.onCancel();
        if (hidePrompt && prompt != null) {
            prompt.hide();
        }
    }

    /**
     * Called just before the sensor starts: the prompt reports its cancellation to the controller.
     */
    protected void preAuthenticate() {
        prompt.setListener(controller);
        showPrompt();
    }

    protected void showPrompt() {
        prompt.show();
    }

    protected void showHelpMessage(CharSequence helpString) {
        prompt.setPrompt(String.valueOf(helpString), false);
    }

    /**
     * Clears the failure marker once the failure has been reported.
     */
    protected void resetState() {
        controller.d(false, null);
    }

    /**
     * Passes a prompt cancellation on to the current listener, and keeps the marker that tells a
     * rejected finger (b() set, a() the marker) from a cancellation by the user.
     */
    public static class Controller implements FingerprintPromptControllerListener {

        /**
         * A marker only: its type tells the caller why the sensor was cancelled.
         */
        public interface Listener {
        }

        private FingerprintPromptControllerListener listener;
        private Listener marker;
        private boolean marked;

        public Listener a() {
            return marker;
        }

        public boolean b() {
            return marked;
        }

        public void c(boolean marked) {
            this.marked = marked;
        }

        public void d(boolean marked, Listener marker) {
            this.marked = marked;
            this.marker = marker;
        }

        public void e(FingerprintPromptControllerListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    private static class CallbackAdapter implements FingerprintCallback {
        private final BiometricCallback callback;

        CallbackAdapter(BiometricCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result, CryptoAuthenticator.AuthenticationResult originalResult) {
            callback.onSuccess(result, originalResult);
        }

        @Override
        public void onFailure(int attempt) {
            callback.onFailure(attempt);
        }

        @Override
        public void onStopped(BiometricCancelReason reason) {
            callback.onCancelled(reason);
        }

        @Override
        public void onError(BiometricError error, int retriesLeft) {
            callback.onError(error, retriesLeft);
        }
    }
}
