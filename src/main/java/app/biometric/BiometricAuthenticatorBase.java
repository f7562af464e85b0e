/*
 * Maps crypto requests to biometric operations. encryptAndSend runs signature-backed
 * authentication, decryptAndSend runs decryption-backed authentication, and signAndSend calls
 * encrypt synchronously without a prompt. Subclasses supply these three abstract operations.
 * Asynchronous results come back through a private adapter, which forwards success, cancellation
 * and errors to the caller's CryptoResultListener. On the way, the adapter turns each
 * BiometricError into a TransferErrorWithCode with a numeric code. Prompt appearance is held in
 * promptInfo, which stays null until setPromptInfo is called, and subclasses read it through
 * getPromptInfo.
 */
package app.biometric;

import android.content.Context;

import app.biometric.callback.BiometricCallback;
import app.crypto.CryptoCallbacks;
import app.crypto.auth.CryptoAuthenticator;
import app.logging.Logger;
import app.transfer.error.TransferErrorWithCode;

import com.ts.mobile.sdkhost.BiometricPromptInfo;

/**
 * Base biometric authenticator implementation.
 * Delegates biometric authentication-related activities to concrete implementations.
 */
public abstract class BiometricAuthenticatorBase implements BiometricAuthenticator, CryptoCallbacks {
    private static final String TAG = Logger.tag(BiometricAuthenticatorBase.class);
    private BiometricPromptInfo promptInfo;
    // Application context, used for showing UI
    protected Context context;

    public BiometricAuthenticatorBase(Context context) {
        this.context = context;
    }

    @Override
    public void encryptAndSend(String slotName, byte[] data, CryptoCallbacks.CryptoResultListener listener) {
        // Note the pairing: the encrypt entry point goes through the signature path. A new adapter
        // wraps the listener for every call, so each request reports to its own listener.
        authenticateWithSignature(slotName, data, new CallbackAdapter(listener));
    }

    @Override
    public void decryptAndSend(String slotName, byte[] data, CryptoCallbacks.CryptoResultListener listener) {
        authenticateWithDecryption(slotName, data, new CallbackAdapter(listener));
    }

    @Override
    public void signAndSend(String slotName, byte[] data, CryptoCallbacks.CryptoResultListener listener) {
        try {
            // Runs on the calling thread. Any exception from encrypt, checked or unchecked, is
            // logged and reported as error code 65535 rather than thrown.
            listener.onSuccess(encrypt(slotName, data));
        } catch (Exception ex) {
            Logger.error(TAG, "failed to encrypt", ex);
            listener.onError(new TransferErrorWithCode(65535, "encryption failed", ex));
        }
    }

    protected abstract void authenticateWithDecryption(String slotName, byte[] data, BiometricCallback callback);
    protected abstract String encrypt(String slotName, byte[] data);
    protected abstract void authenticateWithSignature(String slotName, byte[] data, BiometricCallback callback);

    protected BiometricPromptInfo getPromptInfo() {
        return promptInfo;
    }

    /**
     * Provides information about how the biometric prompt should look like.
     * @param promptInfo prompt parameters
     */
    public void setPromptInfo(BiometricPromptInfo promptInfo) {
        this.promptInfo = promptInfo;
    }

    /**
     * Adapts biometric callbacks to a crypto result listener
     */
    private static class CallbackAdapter implements BiometricCallback{
        private CryptoResultListener callback;

        CallbackAdapter(CryptoResultListener callback) {
            this.callback = callback;
        }

        /**
         * Converts biometric error code to SDK error code.
         *
         * @param error error object to convert
         * @param attemps number of attempts
         * @return converted SDK error object
         */
        private static com.ts.common.api.core.Error toError(BiometricError error, int attemps) {
            com.ts.common.api.core.Error result;
            // Example: OS_LOCK_TEMPORARY with 2 attempts becomes code 48 carrying 2. Values
            // without a case here, such as BAD_REGISTRATION_STATE, NO_PERMISSION_TO_USE_SENSOR and
            // GENERIC_ERROR, fall to the default branch. That branch gives code 65535 and uses a
            // constructor that receives no attempt count.
            switch (error) {
                case NOT_SUPPORTED_ON_DEVICE:
                    result = new TransferErrorWithCode(49, attemps, "biometrics authentication is disabled", null);
                    break;
                case NO_ENROLLED_FINGERPRINTS:
                    result = new TransferErrorWithCode(80, attemps, "biometrics not enrolled on device", null);
                    break;
                case OS_LOCK_PERMANENT:
                    result = new TransferErrorWithCode(47, attemps, "system permanent lockout occurred", null);
                    break;
                case OS_LOCK_TEMPORARY:
                    result = new TransferErrorWithCode(48, attemps, "system temporary lockout occurred", null);
                    break;
                case KEY_INVALIDATED:
                    result = new TransferErrorWithCode(84, attemps, "encryption key was invalidated", null);
                    break;
                case ILLEGAL_ARGUMENT:
                    result = new TransferErrorWithCode(65534, attemps, "invalid argument passed to biometric API", null);
                    break;

                default:
                    result = new TransferErrorWithCode(65535, "an error occurred: " + error.name(), null);
                    break;
            }
            return result;
        }

        @Override
        public void onSuccess(String result, CryptoAuthenticator.AuthenticationResult originalResult) {
            Logger.debug(TAG, "authenticationSuccess()");
            // originalResult is dropped, so only the result string reaches the listener.
            callback.onSuccess(result);
        }

        @Override
        public void onFailure(int attempt) {
            Logger.warn(TAG, "authenticationFailure()");
            // Each mismatch reported here becomes an error with code 81, carrying the attempt
            // number supplied by the caller.
            callback.onError(new TransferErrorWithCode(81, attempt, "biometric mismatch", null));
        }

        @Override
        public void onCancelled(BiometricCancelReason reason) {
            Logger.warn(TAG, "authenticateCancelled(): " + reason.name());
            // The listener receives the reason as its enum name, for example "TIMEOUT".
            callback.onCancel(reason.name());
        }

        @Override
        public void onError(BiometricError error, int attempt) {
            Logger.warn(TAG, "authenticateError(): " + error.name());
            com.ts.common.api.core.Error e = toError(error, attempt);
            callback.onError(e);
        }
    }
}
