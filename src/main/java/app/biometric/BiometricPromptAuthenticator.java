package app.biometric;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Pair;

import app.biometric.callback.BiometricCallback;
import app.crypto.CryptoManager;
import app.logging.Logger;
import androidx.core.content.PermissionChecker;
import app.transfer.error.TransferErrorWithCode;

import com.ts.mobile.sdkhost.BiometricPromptInfo;

import java.security.Signature;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * Authenticator based on {@link android.hardware.biometrics.BiometricPrompt}.
 *
 * NOTE: The authentication mechanism is asynchronous.
 */
@TargetApi(Build.VERSION_CODES.Q)
public class BiometricPromptAuthenticator extends BiometricAuthenticatorBase {

    /**
     * Authenticator that shows the platform BiometricPrompt with a Cipher or Signature from
     * CryptoManager as the crypto object. It needs API level 29, and its results arrive on the
     * main executor.
     */
    private static final String TAG = Logger.tag(BiometricPromptAuthenticator.class);

    private BiometricPrompt prompt;
    /**
     * Fixed at construction: true only if the biometric system service exists.
     */
    private boolean supported;

    // Crypto operation helper (see CryptoManager)
    private CryptoManager cryptoHelper;

    // A cancellation signal allowing us to cancel ongoing operation with biometrics.
    // If null, no operation has been started yet.
    private CancellationSignal cancellationSignal;

    private BiometricManager biometricManager;

    /**
     * Crypto is used for fetchKey only when both this flag and the per-call flag are true.
     */
    private boolean cryptoEnabled;

    /**
     * Creates an instance of this authenticator with application context.
     * @param ctx application context
     * @param useCrypto whether crypto may be used when fetching keys
     * @param cryptoHelper crypto helper instance to use
     */
    public BiometricPromptAuthenticator(Context ctx, boolean useCrypto, CryptoManager cryptoHelper) {
        super(ctx);
        this.cryptoHelper = cryptoHelper;
        this.cryptoEnabled = useCrypto;

        // context must not be null here. A null context throws NullPointerException during
        // construction.
        biometricManager = (BiometricManager) context.getSystemService(Context.BIOMETRIC_SERVICE);

        if (biometricManager == null) {
            // no biometric service available
            Logger.warn(TAG, "Biometric authentication is not supported");
            this.supported = false;
        } else {
            this.supported = true;
        }
    }

    /**
     * Assumes prompt information has already been set
     * @param callback callback to receive result of biometric authentication
     */
    private void buildPrompt(final BiometricPrompt.AuthenticationCallback callback) {

        // If setPromptInfo was never called, info is null and this throws NullPointerException.
        // That exception is caught by the RuntimeException handlers and reported as GENERIC_ERROR.
        BiometricPromptInfo info = getPromptInfo();

        String subtitle = info.getLocalizedSubtitle();
        String descr = info.getLocalizedPrompt();

        BiometricPrompt.Builder b = new BiometricPrompt.Builder(this.context);

        // Set to true here and again after setNegativeButton; the later call has the same effect.
        b.setConfirmationRequired(true);

        // API level 30 and above: allow strong biometrics only
        if (Build.VERSION.SDK_INT >= 30) {
            // From API level 30, only strong (class 3) biometrics are allowed. Earlier levels just
            // block the device credential fallback.
            b.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        } else {
            b.setDeviceCredentialAllowed(false);
        }

        // Set optional strings
        if (subtitle != null) {
            b.setSubtitle(subtitle);
        }

        if (descr != null) {
            b.setDescription(descr);
        }

        b.setTitle(info.getLocalizedTitle());

        // The cancel button routes through the same callback as a system cancel, so it arrives as
        // USER_CANCELED and becomes a USER_INPUT cancellation.
        b.setNegativeButton(info.getCancelButtonTitle(), context.getMainExecutor(),
                           new DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int which) {
                                   // User cancelled the operation by clicking the cancel button
                                   callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancel button clicked");
                               }
                           }).setConfirmationRequired(true);

        this.prompt = b.build();
    }

    /**
     * Turns "not supported" into the permission error, since isSupported() folds a denied
     * permission and missing hardware into the same false.
     */
    private void ensureSupported() throws BiometricAuthenticator.BiometricException {
        if (!isSupported()) {
            Logger.warn(TAG, "Biometrics is not supported or permission is denied");
            throw new BiometricAuthenticator.BiometricException(BiometricAuthenticator.BiometricError.NO_PERMISSION_TO_USE_SENSOR);
        }
    }

    /**
     * Creates a decryption authentication pair
     * @param slotName a slot name to use
     * @param callback callback to receive result of decryption
     * @return a pair containing a CryptoObject to be used in BiometricPrompt and a callback
     * to be used to receive result of authentication. Callback will be called once authentication is complete
     */
    private Pair<BiometricPrompt.CryptoObject, BiometricPrompt.AuthenticationCallback>
    createDecryptionPair(String slotName, byte[] data, BiometricCallback callback) {
        Logger.debug(TAG, "Using decryption based authentication");
        // Exceptions from getCipher, including a wrapped KeyPermanentlyInvalidatedException,
        // propagate to the caller's RuntimeException handler.
        Cipher cipher = cryptoHelper.getCipher(slotName);

        return new Pair<>(new BiometricPrompt.CryptoObject(cipher), new DecryptAuthCallback(callback, data));
    }

    /**
     * Creates a signature authentication pair
     * @param slotName a slot name to use
     * @param callback callback to receive result of signature authentication
     * @return a pair containing a CryptoObject to be used in BiometricPrompt and a callback
     * to be used to receive result of authentication. Callback will be called once authentication is complete
     */
    private Pair<BiometricPrompt.CryptoObject, BiometricPrompt.AuthenticationCallback>
    createSignaturePair(String slotName, byte[] data, BiometricCallback callback) {
        Logger.debug(TAG, "Using signature based authentication");
        Signature sig = cryptoHelper.getSignature(slotName);
        return new Pair<>(new BiometricPrompt.CryptoObject(sig), new SignAuthCallback(callback, data));
    }

    @Override
    public void fetchKey(String slotName, CryptoManager.CryptoOperationListener listener, boolean useCrypto, boolean confirm) {

        // Make sure we have enrolled biometrics - if not, we can't perform biometric authentication
        if (!hasEnrolledBiometrics()) {
            Logger.warn(TAG, "No registered biometrics!");
            TransferErrorWithCode error = new TransferErrorWithCode(80, "biometrics not enrolled on device", null);

            listener.onError(error);
            return;
        }

        cryptoHelper.fetchKey(slotName, listener, cryptoEnabled && useCrypto, confirm);
    }

    @Override
    public boolean hasEnrolledBiometrics() {
        // Make the check permission
        if (PackageManager.PERMISSION_GRANTED != PermissionChecker.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC)) {
            Logger.warn(TAG, "Biometrics permission is denied");
            return false;
        }

        boolean isEnrolled;
        // From API level 30 the question is limited to strong biometrics, so a device with only
        // weak biometrics counts as not enrolled.
        int canAuthenticate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            : biometricManager.canAuthenticate();

        // Other results count as enrolled, for example success or any code not listed.
        isEnrolled = BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED != canAuthenticate
            && BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE != canAuthenticate
            && BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE != canAuthenticate;

        // On API 30 and above, a required security update also makes biometrics unavailable
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? isEnrolled && BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED != canAuthenticate
            : isEnrolled;
    }

    @Override
    protected void authenticateWithDecryption(String slotName, byte[] challenge, final BiometricCallback callback) {
        try {
            ensureSupported();

            Pair<BiometricPrompt.CryptoObject, BiometricPrompt.AuthenticationCallback> authInfo = createDecryptionPair(slotName, challenge, callback);

            // The signal is created before the prompt so that cancel() and the internal-cancel
            // check always refer to this operation.
            this.cancellationSignal = new CancellationSignal();
            buildPrompt(authInfo.second);
            this.prompt.authenticate(authInfo.first, this.cancellationSignal, context.getMainExecutor(), authInfo.second);
        }
        catch(BiometricAuthenticator.BiometricException e) {
            // Setup failures report attempt 1, except an illegal argument, which reports 0.
            callback.onError(e.getErrorCode(), 1);
        }
        catch(SecurityException e) {
            Logger.error(TAG,"Caught security exception", e);
            callback.onError(BiometricAuthenticator.BiometricError.NO_PERMISSION_TO_USE_SENSOR, 1);
        }
        catch(RuntimeException e) {
            Logger.error(TAG,"Caught runtime exception", e);

            // if underlying exception is key permanently invalidated - REACT!
            if(e.getCause() != null && (e.getCause() instanceof KeyPermanentlyInvalidatedException))
                callback.onError(BiometricAuthenticator.BiometricError.KEY_INVALIDATED, 1);
            // else, check what type of exception is this.
            else if(e instanceof IllegalArgumentException)
                callback.onError(BiometricAuthenticator.BiometricError.ILLEGAL_ARGUMENT, 0);
            else
                callback.onError(BiometricAuthenticator.BiometricError.GENERIC_ERROR, 1);
        }
    }

    @Override
    protected String encrypt(String slotName, byte[] data) {
        // No biometric prompt is shown. The data is signed through the helper in a single call.
        return cryptoHelper.signToString(slotName, data);
    }


    @Override
    protected void authenticateWithSignature(String slotName, byte[] message, BiometricCallback callback) {
        try {
            ensureSupported();
            Pair<BiometricPrompt.CryptoObject, BiometricPrompt.AuthenticationCallback> authInfo = createSignaturePair(slotName, message, callback);

            // This follows the same order and error mapping as authenticateWithDecryption, but
            // with a Signature crypto object.
            this.cancellationSignal = new CancellationSignal();
            buildPrompt(authInfo.second);
            this.prompt.authenticate(authInfo.first, this.cancellationSignal, context.getMainExecutor(), authInfo.second);
        }
        catch(BiometricAuthenticator.BiometricException e) {
            callback.onError(e.getErrorCode(), 1);
        }
        catch(SecurityException e) {
            Logger.error(TAG,"Caught security exception", e);
            callback.onError(BiometricAuthenticator.BiometricError.NO_PERMISSION_TO_USE_SENSOR, 1);
        }
        catch(RuntimeException e) {
            Logger.error(TAG,"Caught runtime exception", e);

            // if underlying exception is key permanently invalidated - REACT!
            if(e.getCause() != null && (e.getCause() instanceof KeyPermanentlyInvalidatedException))
                callback.onError(BiometricAuthenticator.BiometricError.KEY_INVALIDATED, 1);
                // else, check what type of exception is this.
            else if(e instanceof IllegalArgumentException)
                callback.onError(BiometricAuthenticator.BiometricError.ILLEGAL_ARGUMENT, 0);
            else
                callback.onError(BiometricAuthenticator.BiometricError.GENERIC_ERROR, 1);
        }
    }

    @Override
    public boolean isSupported() {
        // Unlike hasEnrolledBiometrics, this ignores whether anything is enrolled. It is false
        // only when the service is missing, the permission is denied, or the hardware is absent or
        // unavailable.
        boolean isEnrolled = supported;

        // if permission is denied, biometrics are not usable...
        isEnrolled = isEnrolled && PackageManager.PERMISSION_GRANTED == PermissionChecker.checkSelfPermission(context, Manifest.permission.USE_BIOMETRIC);

        if (isEnrolled) {
            // supported unless the hardware is missing or unavailable
            int canAuthenticate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                : biometricManager.canAuthenticate();
            boolean supportedFrInApplicationBio = BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE != canAuthenticate
                && BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE != canAuthenticate;

            isEnrolled = supportedFrInApplicationBio;
        }
        return isEnrolled;
    }

    /**
     * Stops the current biometric authentication operation, if any.
     * NOTE: Does nothing if no authentication operation is currently in progress.
     */
    public void cancel(boolean strong) {
        Logger.debug(TAG, "cancellation is requested");
        if (this.cancellationSignal != null && !this.cancellationSignal.isCanceled()) {
            this.cancellationSignal.cancel();
        }
    }

    /**
     * Shared prompt callback. It delivers at most one error or cancellation per prompt and counts
     * failed matches so errors can report how many attempts were made.
     */
    protected abstract class BaseAuthCallback extends BiometricPrompt.AuthenticationCallback {

        BiometricCallback callback;
        byte[] challenge;
        private boolean cancelled = false;
        private int failureCount = 0;

        public BaseAuthCallback(BiometricCallback callback, byte[] challenge) {
            this.callback = callback;
            this.challenge = challenge;
        }

        private void notifyCancelled(BiometricCancelReason reason) {
            callback.onCancelled(reason);
        }

        private void notifyError(BiometricError error) {
            callback.onError(error, failureCount);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            Logger.warn(TAG, "onAuthenticationError(): " + errString);

            // reject spurious errors
            if (this.cancelled) return;

            this.cancelled = true;

            switch (errorCode) {
                case BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED:
                    notifyCancelled(BiometricCancelReason.USER_INPUT);
                    break;
                case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT:
                case BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT:
                    // The lockout itself counts as an attempt. For example, three mismatches and
                    // then a lockout report failureCount 4.
                    ++failureCount;
                    // OS-imposed lockout
                    notifyError((BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT == errorCode)
                                ? BiometricError.OS_LOCK_TEMPORARY
                                : BiometricError.OS_LOCK_PERMANENT);
                    break;

                // Timeout
                case BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT:
                    notifyCancelled(BiometricCancelReason.TIMEOUT);
                    break;

                // Internal cancellation
                case BiometricPrompt.BIOMETRIC_ERROR_CANCELED:
                    // Ignored if we cancelled the operation ourselves
                    Logger.debug(TAG, "operation internally cancelled");
                    // If our own signal was cancelled, cancel() caused this, and no notification
                    // is sent.
                    if (null == cancellationSignal || !cancellationSignal.isCanceled()) {
                        notifyCancelled(BiometricCancelReason.UNKNOWN);
                    }
                    break;

                // Unhandled error - we exit authentication
                default:
                    Logger.critical(TAG, String.format(Locale.US, "Unhandled error: %s (%d) ", errString, errorCode));
                    notifyError(BiometricError.GENERIC_ERROR);
                    break;
            }
        }

        @Override
        public void onAuthenticationFailed() {
            // Biometric read, but couldn't be matched
            Logger.info(TAG, "onAuthenticationFailed()");
            // The prompt stays open after a mismatch, so only the count changes. The count is
            // reported later with a lockout or other error.
            ++failureCount;
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            // Only logged
            Logger.info(TAG, "onAuthenticationHelp(): " + helpString);
        }
    }

    private class DecryptAuthCallback extends BaseAuthCallback {

        public DecryptAuthCallback(BiometricCallback callback, byte[] challenge) {
            super(callback, challenge);
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            Logger.debug(TAG, "onAuthenticationSucceeded()");
            // Process the challenge with the authenticated cipher; any failure is treated as key invalidation
            try {
                // Any failure here, including a missing crypto object, is reported as
                // KEY_INVALIDATED with attempt 1.
                Cipher cipher = result.getCryptoObject().getCipher();
                String encryptedChallenge = cryptoHelper.cipherToString(cipher, this.challenge);
                this.callback.onSuccess(encryptedChallenge, null);
            }
            catch(Throwable e) {
                Logger.error(TAG, "Failed to decrypt challenge, treat as key invalidation", e);
                this.callback.onError(BiometricError.KEY_INVALIDATED, 1);
            }
        }
    }

    private class SignAuthCallback extends BaseAuthCallback {

        public SignAuthCallback(BiometricCallback callback, byte[] challenge) {
            super(callback, challenge);
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            Logger.debug(TAG, "onAuthenticationSucceeded()");
            // Sign the challenge with the authenticated signature; any failure is treated as key invalidation
            try {
                // Same rule as decryption: any failure to sign is reported as KEY_INVALIDATED.
                Signature signature = result.getCryptoObject().getSignature();
                String encryptedChallenge = cryptoHelper.signData(signature, this.challenge);
                this.callback.onSuccess(encryptedChallenge, null);
            }
            catch(Throwable e) {
                Logger.error(TAG, "Failed to sign challenge, treat as key invalidation", e);
                this.callback.onError(BiometricError.KEY_INVALIDATED, 1);
            }
        }
    }

}
