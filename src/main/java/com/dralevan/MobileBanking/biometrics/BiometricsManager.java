/*
 * Drives fingerprint enrollment and verification against a server profile. A device KeySigner
 * signs a challenge first, and only when it succeeds does a BiometricSigner sign the same
 * challenge; each signer reports back through a DataSink, whose writeBytes carries a signature and
 * whose writeText carries an error code. Enrollment hands both signatures and public keys to an
 * EnrollListener, and submitEnrollment posts a form to /profile/enrollment. Verification ends in
 * VerifyListener.onFingerprintVerified, while unenrollment sends a DELETE to the same path and
 * reports to a ProfileListener. The three listener fields are the shared state, and network calls
 * run on the injected I/O scheduler and deliver on the main scheduler.
 */
package com.dralevan.MobileBanking.biometrics;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import androidx.biometric.BiometricManager;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.qualevik.sdk.device.BiometricSigner;
import com.qualevik.sdk.device.KeySigner;

import app.connection2.HttpMethod;


import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

import javax.inject.Inject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.account.support.Logger;

import monitoring.Analytics;
import monitoring.Analytics2;

import org.json.JSONArray;

import app.connection2.RequestHeaders;

import app.bank.data.ProfileTokenResponse;

import app.rx.SchedulerTransformers;

import api3.BaseService;

import app.io.DataSink;

/**
 * Extends BaseService for fetchResponseWithHeaders, which both the enrollment POST and DELETE use.
 */
public class BiometricsManager extends BaseService {

    private static final String TAG = "BiometricsManager";

    /**
     * Supplies the I/O scheduler that runs requests and the main scheduler that receives their
     * results; set once by the injected constructor.
     */
    private SchedulerTransformers schedulerProvider;
    /**
     * Each listener is set by its setter and nulled by its clear method; every callback
     * null-checks it, so results arriving while it is null are dropped without error.
     */
    private EnrollListener enrollListener;
    private ProfileListener profileListener;
    private VerifyListener verifyListener;

    @Inject
    public BiometricsManager(
            SchedulerTransformers schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Signs the challenge with the biometric key to verify the enrolled fingerprint.
     */
    private void authenticateFingerprintForVerify(String challengeText, KeySigner existingKeySigner, BiometricSigner biometricSigner) {
        Logger.e(TAG, "authenticateFingerPrint:START");
        // A null biometric signer ends the step silently, with no listener callback and no
        // analytics, even though the device key has already signed.
        if (biometricSigner == null) {
            return;
        }
        try {

            // Sets the same challenge the device key signed, encoded with the platform default
            // charset; a null challenge throws and lands in the catch below.
            biometricSigner.setChallenge(challengeText.getBytes());
            Logger.e(TAG, "authenticateFingerPrint: isNew Key ****  " + biometricSigner.isKeyEnrolled());
            // Signing is asynchronous, and the outcome reaches the listener only from writeBytes
            // on success or writeText with an error code.
            biometricSigner.signChallenge(new DataSink() {
                @Override
                public void writeBytes(byte[] signature) {
                    Analytics2.trackSuccess("Verify Fingerprint");
                    if (verifyListener != null) {
                        verifyListener.onFingerprintVerified();
                    }
                }

                @Override
                public void writeText(int errorCode, CharSequence message) {
                    // 3 and 10 are a user cancel or a timeout, not a failure
                    if (errorCode != 3 && errorCode != 10) {
                        Analytics.log("DAON Error or Unable to verify Fingerprint. status=" + errorCode);
                        Analytics2.trackFailure("Verify Fingerprint");
                    } else {
                        Analytics2.trackCancel("Verify Fingerprint");
                    }
                    Logger.e(TAG, "onAuthenticationFailed " + errorCode);
                    // Maps signer error codes to listener callbacks, with the logged names
                    // identifying each code. Unlike the enroll switch, 1003 and 1005 both become
                    // onNoKeys and only 1007 becomes onKeysInvalidated, so keep the difference in
                    // mind when editing either switch.
                    switch (errorCode) {
                        case 3:
                        case 10:
                            Logger.e(TAG,
                                    "onAuthenticationFailed:ERROR_CANCELED - User cancelled or ERROR_TIMEOUT - Timeout waiting for user.");
                            if (verifyListener != null) {
                                verifyListener.onCancelled();
                            }
                            break;
                        case 7:
                            Logger.e(TAG,
                                    "onAuthenticationFailed:ERROR_LOCKOUT - Max authentication attempts reached.");
                            if (verifyListener != null) {
                                verifyListener.onLockout();
                            }
                            break;
                        case 11:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_NO_PRINTS");
                            if (verifyListener != null) {
                                verifyListener.onNoFingerprints();
                            }
                            break;
                        case 14:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_DEVICE_LOCK_DISABLED");
                            if (verifyListener != null) {
                                verifyListener.onDeviceLockDisabled();
                            }
                            break;
                        case 1003:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_NO_PRIVATE_KEY");
                            if (verifyListener != null) {
                                verifyListener.onNoKeys();
                            }
                            break;
                        case 1005:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_NO_KEYS");
                            if (verifyListener != null) {
                                verifyListener.onNoKeys();
                            }
                            break;
                        case 1006:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_SIGN");
                            if (verifyListener != null) {
                                verifyListener.onSignError();
                            }
                            existingKeySigner.isKeySecure();
                            biometricSigner.isKeySecure();
                            break;
                        case 1007:
                            Logger.e(TAG, "onAuthenticationFailed: ERROR_KEYS_INVALIDATED");
                            if (verifyListener != null) {
                                verifyListener.onKeysInvalidated();
                            }
                            existingKeySigner.isKeySecure();
                            biometricSigner.isKeySecure();
                            break;
                        case 1008:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_USER_NOT_AUTHENTICATED");
                            if (verifyListener != null) {
                                verifyListener.onUserNotAuthenticated();
                            }
                            break;
                        // Any code not listed, for example 5, falls through to the generic
                        // onBiometricFailure.
                        default:
                            if (verifyListener != null) {
                                verifyListener.onBiometricFailure();
                            }
                            break;
                    }
                }

                @Override
                public void writeInt(int status) {
                }
            });
        } catch (Exception ex) {
            // A throw while setting or starting the signature is logged and counted as a verify
            // failure, but the listener gets no callback on this path.
            Analytics.logException(ex);
            Analytics2.trackFailure("Verify Fingerprint");
            Logger.e(TAG, ex.getMessage());
        }
        Logger.e(TAG, "authenticateFingerPrint:END");
    }

    /**
     * Signs the challenge with the biometric key and hands both signatures and public keys to the enroll listener.
     */
    private void authenticateFingerprintForEnroll(String deviceSignature, String deviceKeyData, String challenge,
            KeySigner keySigner, BiometricSigner biometricSigner) {
        Logger.e(TAG, "authenticateFingerPrint:START");
        // A null biometric signer returns silently although the device key has already signed; the
        // enroll listener hears nothing.
        if (biometricSigner == null) {
            return;
        }
        try {
            // Uses the original challenge string, so both keys sign exactly the same bytes.
            biometricSigner.setChallenge(challenge.getBytes());
            // Read before signing and passed through unchanged to onFingerprintSigned as isNewKey.
            boolean isNewKey = biometricSigner.isKeyEnrolled();
            Logger.e(TAG, "authenticateFingerPrint: isNew Key ****  " + isNewKey);
            biometricSigner.signChallenge(new DataSink() {
                @Override
                public void writeBytes(byte[] signature) {
                    try {
                        // Base64 without line breaks, with '+' written as %2B so a form decoder
                        // does not turn it into a space; for example the single byte 0xFB encodes
                        // to "+w==" and is sent as "%2Bw==".
                        String fingerprintSignature = Base64.encodeToString(signature, Base64.NO_WRAP).replace("+", "%2B");
                        // Key data is the challenge held by the biometric signer, Base64-encoded;
                        // unlike the signature, no '+' escaping is applied here.
                        String fingerprintKeyData = Base64.encodeToString(biometricSigner.getChallenge(), Base64.NO_WRAP);
                        // Raw public key bytes are passed on; submitEnrollment encodes them into
                        // the form body.
                        byte[] devicePublicKey = keySigner.getPublicKey();
                        byte[] fingerprintPublicKey = biometricSigner.getPublicKey();
                        // Only hands the results to the listener; the request itself is sent by
                        // submitEnrollment, which takes these same values plus device details.
                        if (enrollListener != null) {
                            enrollListener.onFingerprintSigned(isNewKey, deviceSignature, deviceKeyData,
                                    fingerprintSignature, fingerprintKeyData, devicePublicKey, fingerprintPublicKey);
                        }
                    } catch (Exception ex) {
                        // A throw while encoding or reading keys is logged and tracked, and
                        // onFingerprintSigned is not called.
                        Logger.e(TAG, "onAuthenticationComplete", ex);
                        Analytics2.trackError("Enroll Fingerprint", ex);
                    }
                }

                @Override
                public void writeText(int errorCode, CharSequence message) {
                    Logger.e(TAG, "onAuthenticationFailed " + errorCode);
                    // 3 and 10 are a user cancel or a timeout, not a failure
                    if (errorCode != 3 && errorCode != 10) {
                        Analytics.log("DAON Error or Fingerprint set up is temporarily unavailable. status=" + errorCode);
                        Analytics2.trackFailure("Enroll Fingerprint");
                    } else {
                        Analytics2.trackCancel("Enroll Fingerprint");
                    }
                    // Same mapping as the verify path except that 1005 and 1007 both become
                    // onKeysInvalidated, and for 1005, 1006 and 1007 the signers' isKeySecure
                    // checks run before the listener is told.
                    switch (errorCode) {
                        case 3:
                        case 10:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_CANCELED or ERROR_TIMEOUT");
                            if (enrollListener != null) {
                                enrollListener.onCancelled();
                            }
                            break;
                        case 7:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_LOCKOUT");
                            if (enrollListener != null) {
                                enrollListener.onLockout();
                            }
                            break;
                        case 11:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_NO_PRINTS");
                            if (enrollListener != null) {
                                enrollListener.onNoFingerprints();
                            }
                            break;
                        case 14:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_DEVICE_LOCK_DISABLED");
                            if (enrollListener != null) {
                                enrollListener.onDeviceLockDisabled();
                            }
                            break;
                        case 1003:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_NO_PRIVATE_KEY");
                            if (enrollListener != null) {
                                enrollListener.onNoKeys();
                            }
                            break;
                        case 1005:
                        case 1007:
                            keySigner.isKeySecure();
                            biometricSigner.isKeySecure();
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_KEYS_INVALIDATED or ERROR_NO_KEYS");
                            if (enrollListener != null) {
                                enrollListener.onKeysInvalidated();
                            }
                            break;
                        case 1006:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_SIGN");
                            keySigner.isKeySecure();
                            biometricSigner.isKeySecure();
                            if (enrollListener != null) {
                                enrollListener.onSignError();
                            }
                            break;
                        case 1008:
                            Logger.e(TAG, "onAuthenticationFailed:ERROR_USER_NOT_AUTHENTICATED");
                            if (enrollListener != null) {
                                enrollListener.onUserNotAuthenticated();
                            }
                            break;
                        default:
                            // Unlisted codes go to onBiometricFailure.
                            if (enrollListener != null) {
                                enrollListener.onBiometricFailure();
                            }
                            break;
                    }
                }

                @Override
                public void writeInt(int status) {
                }
            });
        } catch (Exception ex) {
            // A throw while setting or starting the biometric signature is logged and tracked; no
            // listener callback follows.
            Logger.e(TAG, ex.getMessage());
            Analytics2.trackError("Enroll Fingerprint", ex);
        }
        Logger.e(TAG, "authenticateFingerPrint:END");
    }

    private Single<DefaultingJsonObject> enroll(String body, String deviceId) {
        // fromCallable defers the POST until subscription, so it runs on whatever scheduler
        // subscribeOn picks, and an exception from the request arrives as onError.
        return Single.fromCallable(() -> postEnrollment(body, deviceId));
    }

    private DefaultingJsonObject postEnrollment(String body, String deviceId) throws Exception {
        // Both enrollment requests send the device auth headers for deviceId with the fingerprint
        // modality; the DELETE below carries an empty body.
        return fetchResponseWithHeaders("EnrollFingerprint", "/profile/enrollment", HttpMethod.POST, body,
                RequestHeaders.deviceAuthHeaders(deviceId, "fingerprint"));
    }

    private DefaultingJsonObject deleteEnrollment(String deviceId) throws Exception {
        return fetchResponseWithHeaders("UnEnrollFingerprint", "/profile/enrollment", HttpMethod.DELETE, "",
                RequestHeaders.deviceAuthHeaders(deviceId, "fingerprint"));
    }

    private Single<DefaultingJsonObject> unenroll(String deviceId) {
        // Deferred the same way as enroll, so the DELETE runs only when subscribed.
        return Single.fromCallable(() -> deleteEnrollment(deviceId));
    }

    /**
     * Signs the challenge with the device key first; on success the biometric key signs it as well.
     */
    void startFingerprintEnrollment(String challenge, KeySigner keySigner, BiometricSigner biometricSigner) {
        // Entry point for enrollment; with a null device signer nothing happens and no listener is
        // called.
        if (keySigner == null) {
            return;
        }
        try {
            // The device key signs first, and the biometric step starts only from its writeBytes,
            // so a device-key failure never prompts for the fingerprint.
            keySigner.setChallenge(challenge.getBytes());
            keySigner.signChallenge(new DataSink() {
                @Override
                public void writeBytes(byte[] signature) {
                    try {
                        // Same encoding as the fingerprint signature, Base64 without wraps and '+'
                        // escaped as %2B; the key data is the signer's challenge in plain Base64.
                        String deviceSignature = Base64.encodeToString(signature, Base64.NO_WRAP).replace("+", "%2B");
                        String deviceKeyData = Base64.encodeToString(keySigner.getChallenge(), Base64.NO_WRAP);
                        // The original challenge string is handed on so the biometric key signs
                        // what the device key signed.
                        authenticateFingerprintForEnroll(deviceSignature, deviceKeyData, challenge, keySigner,
                                biometricSigner);
                    } catch (Exception ex) {
                        Logger.e(TAG, "onAuthenticationComplete:1 Exception", ex);
                        Analytics2.trackError("Enroll Fingerprint", ex);
                    }
                }

                @Override
                public void writeText(int errorCode, CharSequence message) {
                    // Any device-key error, whatever its code, maps to onBiometricFailure; the
                    // per-code mapping applies only to the biometric step.
                    Logger.e(TAG, "onAuthenticationFailed:1:" + errorCode);
                    Analytics.log("Fingerprint set up is temporarily unavailable. Please try later. status=" + errorCode);
                    Analytics2.trackFailure("Enroll Fingerprint");
                    if (enrollListener != null) {
                        enrollListener.onBiometricFailure();
                    }
                }

                @Override
                public void writeInt(int status) {
                }
            });
        } catch (Exception ex) {
            // A throw before signing starts is logged and tracked, and the listener is not told.
            Logger.e(TAG, ex.getMessage());
            Analytics2.trackError("Enroll Fingerprint", ex);
        }
    }

    /**
     * Builds the enrollment form body and posts it; the signatures and key data are not in the
     * body but are handed back with the response through onEnrollmentResult.
     */
    void submitEnrollment(boolean isNewKey, String deviceSignature, String deviceKeyData, String fingerprintSignature,
            String fingerprintKeyData, byte[] devicePublicKey, byte[] fingerprintPublicKey, String deviceId,
            String deviceModel, String deviceName, String osVersion, String deviceType, String deviceMake) {
        // Form body carrying both public keys and the device details
        String keysBody = "csr_device_challengeKey_value="
                + Base64.encodeToString(devicePublicKey, Base64.NO_WRAP).replace("+", "%2B")
                + "&csr_device_challengeKeyIdentifier_value=PublicKey&deviceIdentifier=" + deviceId
                + "&csr_fingerprint_challengeKey_value="
                + Base64.encodeToString(fingerprintPublicKey, Base64.NO_WRAP).replace("+", "%2B")
                + "&csr_fingerprint_challengeKeyIdentifier_value=TouchPublicKey";
        // Device fields go through formEncode while deviceId and the fixed fields are appended as
        // they are; the final replace turns any '+' still left, such as one in deviceId, into %2B,
        // while formEncode output and the already escaped keys hold no '+' and pass unchanged.
        enroll((keysBody + "&deviceModel=" + formEncode(deviceModel) + "&deviceName=" + formEncode(deviceName)
                + "&deviceOSVersion=" + formEncode(osVersion)
                + "&deviceFrameworkVersion=1.0&deviceType=" + formEncode(deviceType) + "&deviceMake=" + formEncode(deviceMake)
                + "&profileID=dummyProfileID&channelType=Mobile&modalityType=fingerprint").replace("+", "%2B"), deviceId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(new DisposableSingleObserver<DefaultingJsonObject>() {
                    @Override
                    public void onSuccess(DefaultingJsonObject response) {
                        try {
                            // A response without an errors array keeps its own status.
                            if (response.has("errors")) {
                                JSONArray errors = response.getJSONArray("errors");
                                if (errors != null) {
                                    // Every entry is checked; any entry with errorCode USB_BUS_033
                                    // sets the status to 200, and other codes leave it as it was.
                                    for (int i = 0; i < errors.length(); i++) {
                                        DefaultingJsonObject error = new DefaultingJsonObject(errors.getJSONObject(i)
                                                .toString());
                                        String errorCode = error.getString("errorCode");
                                        // Only the error code USB_BUS_033 sets the response to
                                        // status 200. The response passed to the listener is built
                                        // from the original object.
                                        if (errorCode != null && !errorCode.isEmpty() && errorCode.equals("USB_BUS_033")) {
                                            response.setStatus(200);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A parsing failure is only tracked; the finally block still reports
                            // the result.
                            Analytics2.trackError("Enroll Fingerprint", ex);
                        } finally {
                            // Runs on success and after a parse error alike, so whenever the
                            // request completes and a listener is set, it gets a
                            // ProfileTokenResponse carrying the response's current status.
                            if (enrollListener != null) {
                                enrollListener.onEnrollmentResult(isNewKey, deviceSignature, deviceKeyData,
                                        fingerprintSignature, fingerprintKeyData,
                                        new ProfileTokenResponse(response, response.getStatus()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error reports onBiometricFailure, not onEnrollmentResult, so
                        // the listener sees no response object.
                        Analytics2.trackError("Enroll Fingerprint", e);
                        if (enrollListener != null) {
                            enrollListener.onBiometricFailure();
                        }
                    }
                });
    }

    private static String formEncode(String value) {
        try {
            // Form-encodes as UTF-8 with spaces as %20: "Pixel 7" becomes "Pixel%207" and "a+b"
            // becomes "a%2Bb"; a null value is sent as the text "null".
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    public boolean isFingerprintAvailable(Application application) {
        Context applicationContext = application.getApplicationContext();
        // Stricter than canAuthenticateWithBiometrics: besides BIOMETRIC_SUCCESS, meaning usable
        // hardware with an enrolled biometric, it also requires KeySigner.isDeviceSecure for the
        // app context.
        return KeySigner.isDeviceSecure(applicationContext)
                && BiometricManager.from(applicationContext).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public boolean canAuthenticateWithBiometrics(Application application) {
        // Checks only BiometricManager, so it can be true where isFingerprintAvailable is false.
        return BiometricManager.from(application.getApplicationContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    void clearEnrollListener() {
        // After clearing, pending signing or network results are dropped by the null checks.
        enrollListener = null;
    }

    public void clearProfileListener() {
        profileListener = null;
    }

    public void clearVerifyListener() {
        verifyListener = null;
    }

    void setEnrollListener(Context context) {
        // The context must implement EnrollListener or the cast throws ClassCastException; it is
        // held until clearEnrollListener runs.
        enrollListener = (EnrollListener) context;
    }

    public void setProfileListener(ProfileListener listener) {
        profileListener = listener;
    }

    public void setVerifyListener(Context context) {
        // The context must implement VerifyListener or the cast throws ClassCastException.
        verifyListener = (VerifyListener) context;
    }

    public void unenrollFingerprint(String deviceId) {
        // The DELETE runs on the I/O scheduler and the result arrives on the main scheduler; a
        // request error is reported as a null response, so onUnenrollResult must handle null.
        unenroll(deviceId)
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(new DisposableSingleObserver<DefaultingJsonObject>() {
                    @Override
                    public void onSuccess(DefaultingJsonObject response) {
                        if (profileListener != null) {
                            profileListener.onUnenrollResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (profileListener != null) {
                            profileListener.onUnenrollResult(null);
                        }
                    }
                });
    }

    /**
     * Signs the challenge with the device key first; on success the fingerprint is verified with the biometric key.
     */
    public void startFingerprintVerification(String challenge, KeySigner keySigner, BiometricSigner biometricSigner) {
        // Entry point for verification; a null device signer returns without any callback.
        if (keySigner == null) {
            return;
        }
        try {
            keySigner.setChallenge(challenge.getBytes());
            keySigner.signChallenge(new DataSink() {
                @Override
                public void writeBytes(byte[] signature) {
                    // Only reaching writeBytes matters here; the device signature is not used, and
                    // the biometric step signs the original challenge.
                    authenticateFingerprintForVerify(challenge, keySigner, biometricSigner);
                }

                @Override
                public void writeText(int errorCode, CharSequence message) {
                    // Every device-key error becomes onBiometricFailure, whatever its code.
                    Analytics.log("onAuthenticationFailed:1:" + errorCode);
                    Analytics2.trackFailure("Verify Fingerprint");
                    Logger.e(TAG, "onAuthenticationFailed:1:" + errorCode);
                    if (verifyListener != null) {
                        verifyListener.onBiometricFailure();
                    }
                }

                @Override
                public void writeInt(int status) {
                }
            });
        } catch (Exception ex) {
            // Exceptions here are only logged; unlike the enroll path they are not tracked, and no
            // listener is called.
            Logger.e(TAG, ex.getMessage());
        }
    }

    /**
     * Callbacks shared by the enroll and verify listeners, one per mapped error group; codes
     * without a mapping reach onBiometricFailure.
     */
    private interface BiometricErrorListener {
        void onBiometricFailure();

        void onLockout();

        void onKeysInvalidated();

        void onUserNotAuthenticated();

        void onNoKeys();

        void onSignError();

        void onCancelled();

        void onNoFingerprints();

        void onDeviceLockDisabled();
    }

    public interface ProfileListener {
        /**
         * Receives the unenroll response, or null when the request failed.
         */
        void onUnenrollResult(DefaultingJsonObject response);
    }

    /**
     * onFingerprintSigned is called after both keys sign; onEnrollmentResult is called after the
     * server replies to submitEnrollment.
     */
    public interface EnrollListener extends BiometricErrorListener {
        void onEnrollmentResult(boolean isNewKey, String deviceSignature, String deviceKeyData,
                String fingerprintSignature, String fingerprintKeyData, ProfileTokenResponse response);

        void onFingerprintSigned(boolean isNewKey, String deviceSignature, String deviceKeyData,
                String fingerprintSignature, String fingerprintKeyData, byte[] devicePublicKey,
                byte[] fingerprintPublicKey);
    }

    public interface VerifyListener extends BiometricErrorListener {
        /**
         * Called once the biometric key has signed the challenge.
         */
        void onFingerprintVerified();
    }
}
