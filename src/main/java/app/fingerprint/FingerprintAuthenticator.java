/*
 * Runs fingerprint authentication on Android M and later by pairing a keystore cipher or signature
 * with a FingerprintManager session, and turns the platform callbacks into FingerprintCallback
 * events. The constructor fixes hardwareAvailable once, from the service lookup, the permission
 * and hardware detection. startDecryptAuthentication and startSignAuthentication then recheck
 * permission and enrollment, build a CryptoObject with its matching callback, register a cancel
 * hook, call preAuthenticate and start the sensor. On success, the callback hands the unlocked
 * cipher or signature to the CryptoManager to turn the challenge into a string. Errors, stops and
 * failures reach the listener through the shared callback base.
 */
package app.fingerprint;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.hardware.fingerprint.FingerprintManager.CryptoObject;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Pair;

import app.biometric.BiometricAuthenticator.BiometricCancelReason;
import app.biometric.BiometricAuthenticator.BiometricError;
import app.biometric.BiometricAuthenticator.BiometricException;
import app.crypto.CryptoManager;
import app.crypto.CryptoManager.CryptoOperationListener;
import transmit.log.Logger;
import app.permission.PermissionChecker;
import app.transfer.error.TransferErrorWithCode;
import com.ts.common.internal.core.external_authenticators.FingerprintCryptographyProvider;
import com.ts.mobile.sdk.FingerprintPromptControllerListener;

import java.security.Signature;

import javax.crypto.Cipher;

/**
 * Helper class for starting a fingerprint-related operation.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticator extends FingerprintCryptographyProvider {

    private static final String LOG_TAG = Logger.tagFor(FingerprintAuthenticator.class);

    /**
     * Supplies the cipher or signature for a named key, and later decrypts or signs the challenge
     * with the object the sensor unlocked.
     */
    private CryptoManager keyManager;
    /**
     * Null when the system has no fingerprint service; hardwareAvailable is then false, and
     * isEnrolled checks for null itself.
     */
    private FingerprintManager fingerprintManager;

    /**
     * Set only in the constructor, so isSupported does not see permission or hardware changes made
     * later; ensureAuthenticationAllowed rechecks permission on each call.
     */
    private boolean hardwareAvailable;
    /**
     * Can only narrow a binding request: authenticateWithListener passes useCrypto &&
     * bindToIdentity, so false always asks fetchKey for an unbound key.
     */
    private boolean useCrypto;

    /**
     * Constructs a new fingerprint authenticator object.
     *
     * @param context    application's Context object
     * @param useCrypto  combined with the bind-to-identity request when fetching keys
     * @param keyManager key manager
     */
    public FingerprintAuthenticator(Context context, boolean useCrypto, CryptoManager keyManager) {
        super(context);

        this.keyManager = keyManager;
        this.useCrypto = useCrypto;

        this.fingerprintManager = (FingerprintManager) this.context.getSystemService(Context.FINGERPRINT_SERVICE);

        // Hardware is not available if there's no manager or if we don't have the right permission
        if (this.fingerprintManager == null) {
            Logger.error(LOG_TAG, "Fingerprint detection is not supported");

            hardwareAvailable = false;
        } else if (PermissionChecker.checkPermission(this.context, Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            Logger.error(LOG_TAG, "Fingerprint permission is denied");
            hardwareAvailable = false;
        } else {
            // With the service present and permission granted, availability depends only on a
            // detected sensor; enrollment is checked later, per call.
            hardwareAvailable = this.fingerprintManager.isHardwareDetected();
        }
    }

    /**
     * Pairs the named key's cipher with a DecryptCallback that keeps the challenge; a runtime
     * exception from getCipher reaches the catch blocks of startDecryptAuthentication.
     */
    private Pair<CryptoObject, FingerprintManager.AuthenticationCallback> createDecryptAuthentication(
            String keyName, byte[] challenge,
            FingerprintCallback listener
    ) {
        Logger.info(LOG_TAG, "Using decryption based authentication");

        Cipher cipher = keyManager.getCipher(keyName);

        return new Pair<CryptoObject, FingerprintManager.AuthenticationCallback>(
                new FingerprintManager.CryptoObject(cipher),
                new DecryptCallback(listener, challenge)
        );
    }


    /**
     * Signing counterpart of createDecryptAuthentication: the named key's Signature goes in the
     * CryptoObject and a SignCallback keeps the challenge.
     */
    private Pair<CryptoObject, FingerprintManager.AuthenticationCallback> createSignAuthentication(
            String keyName, byte[] challenge,
            FingerprintCallback listener
    ) {
        Logger.info(LOG_TAG, "Using signature based authentication");

        Signature signature = keyManager.getSignature(keyName);

        return new Pair<CryptoObject, FingerprintManager.AuthenticationCallback>(
                new FingerprintManager.CryptoObject(signature),
                new SignCallback(listener, challenge)
        );
    }

    /**
     * The checks run in a fixed order and the first failing one picks the error, so a device
     * without usable hardware reports NOT_SUPPORTED_ON_DEVICE even with no finger enrolled.
     * hardwareAvailable being true implies fingerprintManager is non-null, so the enrollment call
     * cannot hit null.
     */
    protected void ensureAuthenticationAllowed() throws BiometricException {
        if (!hardwareAvailable) {
            Logger.error(LOG_TAG, "Not enabled feature invoked!");
            throw new BiometricException(BiometricError.NOT_SUPPORTED_ON_DEVICE);
        }

        // Permission is checked again at call time
        if (PermissionChecker.checkPermission(context, Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            Logger.error(LOG_TAG, "Fingerprint permission is denied");
            throw new BiometricException(BiometricError.NO_PERMISSION_TO_USE_SENSOR);
        }

        // Must check whether any fingerprints are registered on the device
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            Logger.error(LOG_TAG, "No registered fingerprint!");
            throw new BiometricException(BiometricError.NO_ENROLLED_FINGERPRINTS);
        }
    }

    /**
     * Reached from startSignAuthentication when keyName is null; as written it throws
     * IllegalStateException, which that method's RuntimeException branch reports as GENERIC_ERROR.
     * A subclass must override it for a null key name to start authentication.
     */
    protected Pair<CryptoObject, FingerprintManager.AuthenticationCallback> createDefaultAuthentication(
            byte[] challenge, FingerprintCallback listener
    ) throws BiometricException {
        throw new IllegalStateException("Should not get here for: " + FingerprintAuthenticator.class.getSimpleName());
    }

    /**
     * Fails at once with a TransferErrorWithCode of code 80 when isEnrolled is false, which also
     * covers missing permission or service; otherwise keyManager.fetchKey reports to the same
     * listener.
     */
    @Override
    public void authenticateWithListener(String publicKey, final CryptoOperationListener listener, boolean bindToIdentity, boolean authenticationRequired) {
        if (!isEnrolled()) {
            Logger.error(LOG_TAG, "No registered fingerprint!");
            listener.onError(new TransferErrorWithCode(80, "fingerprint not enrolled on device", null));
            return;
        }
        keyManager.fetchKey(publicKey, listener, useCrypto && bindToIdentity, authenticationRequired);
    }

    /**
     * Checks permission live on every call instead of relying on hardwareAvailable; false when
     * permission is denied, the service is missing or no finger is enrolled.
     */
    @Override
    public boolean isEnrolled() {
        if (PermissionChecker.checkPermission(context, Manifest.permission.USE_FINGERPRINT)
                == PackageManager.PERMISSION_GRANTED) {
            return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
        } else {
            Logger.error(LOG_TAG, "Fingerprint permission is denied");
            return false;
        }
    }

    /**
     * Steps run in order: checks, CryptoObject creation, cancel hook, preAuthenticate,
     * authenticate. So a key problem is reported before preAuthenticate runs. Every exception
     * caught here goes to listener.onError with 1 as retriesLeft.
     */
    @Override
    protected void startDecryptAuthentication(
            String keyName, byte[] challenge, FingerprintCallback listener
    ) {
        CancellationSignal cancellationSignal = null;
        try {
            ensureAuthenticationAllowed();

            Pair<CryptoObject, FingerprintManager.AuthenticationCallback> auth =
                    createDecryptAuthentication(keyName, challenge, listener);

            // Handed to a CancelListener so that a cancel coming from the prompt controller stops
            // the sensor session.
            cancellationSignal = new CancellationSignal();

            controller.e(new CancelListener(cancellationSignal));
            controller.c(false);

            preAuthenticate();

            // Flags 0 and a null Handler, so FingerprintManager delivers the callbacks on the main
            // looper.
            fingerprintManager.authenticate(auth.first, cancellationSignal, 0, auth.second, null);
        } catch (BiometricException e) {
            listener.onError(e.getErrorCode(), 1);
        } catch (SecurityException e) {
            // SecurityException is a RuntimeException, so it must be caught before the general
            // branch; a permission revoked after the check lands here.
            Logger.errorWithThrowable(LOG_TAG, "Caught security exception", e);
            listener.onError(BiometricError.NO_PERMISSION_TO_USE_SENSOR, 1);
        } catch (RuntimeException e) {
            Logger.errorWithThrowable(LOG_TAG, "Caught runtime exception", e);

            // Only a runtime exception whose cause is KeyPermanentlyInvalidatedException maps to
            // KEY_INVALIDATED; any other, such as IllegalStateException from
            // createDefaultAuthentication, maps to GENERIC_ERROR.
            if (e.getCause() != null && e.getCause() instanceof KeyPermanentlyInvalidatedException) {
                listener.onError(BiometricError.KEY_INVALIDATED, 1);
            } else {
                listener.onError(BiometricError.GENERIC_ERROR, 1);
            }
        }
    }

    @Override
    protected String signChallenge(String keyName, byte[] challenge) {
        // Signs directly through the key manager, with no sensor session or callback involved.
        return keyManager.signToString(keyName, challenge);
    }

    /**
     * Same sequence and error mapping as startDecryptAuthentication, except that a null keyName
     * selects createDefaultAuthentication instead of a named signing key.
     */
    @Override
    protected void startSignAuthentication(
            String keyName, byte[] challenge, FingerprintCallback listener
    ) {
        CancellationSignal cancellationSignal = null;
        try {
            ensureAuthenticationAllowed();

            Pair<CryptoObject, FingerprintManager.AuthenticationCallback> auth;
            if (keyName != null) {
                auth = createSignAuthentication(keyName, challenge, listener);
            } else {
                auth = createDefaultAuthentication(challenge, listener);
            }

            cancellationSignal = new CancellationSignal();

            controller.e(new CancelListener(cancellationSignal));
            controller.c(false);

            preAuthenticate();

            fingerprintManager.authenticate(auth.first, cancellationSignal, 0, auth.second, null);
        } catch (BiometricException e) {
            listener.onError(e.getErrorCode(), 1);
        } catch (SecurityException e) {
            Logger.errorWithThrowable(LOG_TAG, "Caught security exception", e);
            listener.onError(BiometricError.NO_PERMISSION_TO_USE_SENSOR, 1);
        } catch (RuntimeException e) {
            Logger.errorWithThrowable(LOG_TAG, "Caught runtime exception", e);

            if (e.getCause() != null && e.getCause() instanceof KeyPermanentlyInvalidatedException) {
                listener.onError(BiometricError.KEY_INVALIDATED, 1);
            } else {
                listener.onError(BiometricError.GENERIC_ERROR, 1);
            }
        }
    }

    @Override
    public boolean isSupported() {
        // Reflects only the constructor-time check; enrollment is left to isEnrolled and
        // ensureAuthenticationAllowed.
        return hardwareAvailable;
    }

    /**
     * Bridges a cancel from the prompt controller to the sensor session; the isCanceled guard
     * means only the first onCancel cancels the signal.
     */
    private static class CancelListener implements FingerprintPromptControllerListener {

        CancellationSignal signal;

        public CancelListener(CancellationSignal signal) {
            this.signal = signal;
        }

        @Override
        public void onCancel() {
            Logger.info(LOG_TAG, "Prompt controller cancelled");
            if (!signal.isCanceled()) {
                signal.cancel();
            }
        }
    }

    /**
     * Holds the error, failure and help handling shared by both callbacks; each subclass adds
     * onAuthenticationSucceeded. As an inner class it uses the outer prompt, controller and
     * keyManager.
     */
    private abstract class AuthenticationCallbackBase extends FingerprintManager.AuthenticationCallback {

        FingerprintCallback listener;
        byte[] challenge;
        /**
         * Set by the first onAuthenticationError and never cleared, so later errors on the same
         * callback are only logged. onAuthenticationFailed leaves it false.
         */
        private boolean authenticationDone = false;

        public AuthenticationCallbackBase(FingerprintCallback listener, byte[] challenge) {
            this.listener = listener;
            this.challenge = challenge;
        }

        private void reportStop(BiometricCancelReason reason) {
            listener.onStopped(reason);
        }

        private void reportError(BiometricError error, int retriesLeft) {
            listener.onError(error, retriesLeft);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Logger.error(LOG_TAG, "onAuthenticationError(): " + errString);
            if (authenticationDone) {
                // only the first error is handled
                return;
            }

            authenticationDone = true;

            switch (errMsgId) {
                // A timeout is reported as a stop, not an error, after the prompt is hidden.
                case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                    prompt.hide();
                    reportStop(BiometricCancelReason.TIMEOUT);
                    break;
                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                    // When the prompt wants specific lock errors, LOCKOUT becomes
                    // OS_LOCK_TEMPORARY and LOCKOUT_PERMANENT becomes OS_LOCK_PERMANENT, both with
                    // 0 retries left. Otherwise showPrompt runs again, with a listener that
                    // reports a USER_INPUT stop when the prompt is cancelled.
                    if (prompt.shouldReportOsLockAsSpecificError()) {
                        reportError(
                                FingerprintManager.FINGERPRINT_ERROR_LOCKOUT == errMsgId
                                        ? BiometricError.OS_LOCK_TEMPORARY
                                        : BiometricError.OS_LOCK_PERMANENT,
                                0
                        );
                    } else {
                        controller.e(new FingerprintPromptControllerListener() {
                            @Override
                            public void onCancel() {
                                reportStop(BiometricCancelReason.USER_INPUT);
                            }
                        });
                        showPrompt();
                    }
                    break;
                case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                    if (controller.b()) {
                        // a marker left by onAuthenticationFailed() is reported as a failure
                        if (controller.a() instanceof NoOpListener) {
                            Logger.info(LOG_TAG, "reporting authentication failure");
                            listener.onFailure(1);
                            resetState();
                        }

                        // This branch returns without a stop report even when the marker check
                        // does not match.
                        return;
                    }

                    // Without that state, the cancel ends the attempt: the prompt is hidden and a
                    // USER_INPUT stop is reported.
                    prompt.hide();
                    reportStop(BiometricCancelReason.USER_INPUT);
                    break;
                default:
                    Logger.verbose(LOG_TAG, "Unhandled error code: " + errMsgId);
                    // Any other error code becomes GENERIC_ERROR with 1 retry left, and the prompt
                    // is not hidden here.
                    reportError(BiometricError.GENERIC_ERROR, 1);
            }
        }

        /**
         * Does not report the failure directly. It leaves a NoOpListener marker, cancels through
         * the controller and hides the prompt, and the cancel branch of onAuthenticationError then
         * reports onFailure(1). Since authenticationDone stays false, that later error is still
         * handled.
         */
        @Override
        public void onAuthenticationFailed() {
            Logger.debug(LOG_TAG, "onAuthenticationFailed()");

            controller.d(true, new NoOpListener());
            controller.onCancel();
            prompt.hide();
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Logger.debug(LOG_TAG, "onAuthenticationHelp(): " + helpString);

            // Help messages only update what the prompt shows; the session goes on and the
            // listener is not told.
            showHelpMessage(helpString);
        }

        /**
         * Empty type used only as a marker, recognised by the instanceof check in
         * onAuthenticationError.
         */
        private final class NoOpListener implements FingerprintCryptographyProvider.Controller.Listener {
        }
    }

    private class DecryptCallback extends AuthenticationCallbackBase {

        public DecryptCallback(FingerprintCallback listener, byte[] challenge) {
            super(listener, challenge);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Logger.info(LOG_TAG, "onAuthenticationSucceeded()");

            // Hidden before the crypto work, so the prompt is gone even if decryption throws.
            prompt.hide();

            try {
                // The cipher from the CryptoObject given to authenticate, now usable after the
                // match.
                Cipher cipher = result.getCryptoObject().getCipher();

                String decryptedChallenge = keyManager.cipherToString(cipher, challenge);

                listener.onSuccess(decryptedChallenge, null);
            } catch (Throwable e) {
                // Any Throwable, Errors included, is reported as KEY_INVALIDATED with 1 retry
                // left.
                Logger.errorWithThrowable(LOG_TAG, "Failed to decrypt challenge, treat as key invalidation", e);

                listener.onError(BiometricError.KEY_INVALIDATED, 1);
            }
        }
    }


    private class SignCallback extends AuthenticationCallbackBase {

        public SignCallback(FingerprintCallback listener, byte[] challenge) {
            super(listener, challenge);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            Logger.info(LOG_TAG, "onAuthenticationSucceeded()");

            // Hidden before signing, so the prompt closes whether or not signing succeeds.
            prompt.hide();

            try {
                Signature signature = result.getCryptoObject().getSignature();

                String signedChallenge = keyManager.signData(signature, challenge);

                listener.onSuccess(signedChallenge, null);
            } catch (Throwable e) {
                // As in DecryptCallback, any Throwable while signing is reported as
                // KEY_INVALIDATED with 1 retry left.
                Logger.errorWithThrowable(LOG_TAG, "Failed to sign challenge, treat as key invalidation", e);

                listener.onError(BiometricError.KEY_INVALIDATED, 1);
            }
        }
    }

}
