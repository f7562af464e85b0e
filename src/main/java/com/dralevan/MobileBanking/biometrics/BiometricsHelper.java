/*
 * Stores and reads the app's biometric and passcode sign-in state in secure preferences, and signs
 * a challenge with a device key. The static readers and writers share one set of preference keys,
 * so flags written by the enrolment and clearing methods are what the is... checks later report.
 * To sign, call startPasscodeAuthentication with a KeySigner; the signing sink fills four instance
 * fields, which the getters then return. getPassword is separate: it keeps a generated password,
 * encrypted with a device identifier, in the default shared preferences rather than the secure
 * ones.
 */
package com.dralevan.MobileBanking.biometrics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.qualevik.sdk.device.KeySigner;
import com.qualevik.sdk.device.CryptoUtils;
import analytics.Analytics;
import app.bank.data.AuthenticationResponse;
import app.io.DataSink;
import app.account.support.Logger;
import app.auth3.AppSession;
import app.system.DeviceInfo2;

import java.util.Objects;

public class BiometricsHelper {

    /**
     * The username and token keys ending in _1 are written by both fingerprint and passcode
     * enrolment, so saving one overwrites the values the other stored.
     */
    private static final String PREF_PASSCODE_DEVICE_CHALLENGE = "passcode_device_challenge";
    private static final String PREF_PASSCODE_DEVICE_CHALLENGE_KEY_VALUE = "passcode_device_challenge_key_value";
    private static final String PREF_BIOMETRICS_PASSCODE_ENROLLED = "BIOMETRICS_PASSCODE_ENROLLED";
    private static final String PREF_BIOMETRICS_DEFAULT = "BIOMETRICS_DEFAULT";
    private static final String PREF_BIOMETRICS_PASSCODE_ENABLED = "BIOMETRICS_PASSCODE_ENABLED";
    private static final String PREF_BIOMETRICS_FP_ENROLLED = "BIOMETRICS_FP_ENROLLED";
    private static final String PREF_BIOMETRICS_ENROLL_FP_PROMPTED = "BIOMETRICS_ENROLL_FP_PROMPTED";
    private static final String PREF_BIOMETRICS_ENROLL_PASSCODE_PROMPTED = "BIOMETRICS_ENROLL_PASSCODE_PROMPTED";
    private static final String PREF_FINGERPRINT_DEVICE_CHALLENGE = "fingerprint_device_challenge";
    private static final String PREF_FINGERPRINT_DEVICE_CHALLENGE_KEY_VALUE = "fingerprint_device_challenge_key_value";
    private static final String PREF_FINGERPRINT_CHALLENGE = "fingerprint_challenge";
    private static final String PREF_FINGERPRINT_CHALLENGE_KEY_VALUE = "fingerprint_challenge_key_value";
    private static final String PREF_MASKED_USERNAME_1 = "MASKED_USERNAME_1";
    private static final String PREF_REMEMEBERME_TOKEN_1 = "REMEMEBERME_TOKEN_1";

    /**
     * Log tag used by the instance methods' logging; getPassword logs under its own literal tag
     * instead.
     */
    private final String tag = BiometricsHelper.class.getSimpleName();

    /**
     * Preferences store these constants by their names, such as "BIOMETRICS". FINGERPRINT is only
     * recognised by isBiometricType, which folds it into BIOMETRICS.
     */
    public enum BiometricType
    {
        BIOMETRICS, PASSCODE, FINGERPRINT;
    }

    /**
     * These four values exist only in this instance and are set by the signing sink, so read them
     * from the same helper that ran startPasscodeAuthentication; until writeBytes runs they are
     * null.
     */
    private String signedChallenge;
    private String challengeKey;
    private String deviceChallenge;
    private String deviceChallengeKey;

    /**
     * Stores the passcode device challenge pair; clearPasscodeSettings and clearAllBiometrics
     * reset both values to empty strings.
     */
    public static void savePasscodeChallenge(String deviceChallenge, String deviceChallengeKey)
    {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(PREF_PASSCODE_DEVICE_CHALLENGE, deviceChallenge);
        edit.putString(PREF_PASSCODE_DEVICE_CHALLENGE_KEY_VALUE,
                       deviceChallengeKey);
        edit.apply();
    }

    /**
     * Writes any key, not just this class's constants; apply updates memory at once and writes to
     * disk in the background.
     */
    public static void setBooleanPreference(String key, boolean value) {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * Turns passcode sign-in off and makes BIOMETRICS the default, but leaves every fingerprint
     * key as it was.
     */
    public static void resetBiometricSettings() {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(PREF_BIOMETRICS_PASSCODE_ENROLLED, false);
        edit.putString(PREF_BIOMETRICS_DEFAULT, BiometricType.BIOMETRICS.toString());
        edit.putBoolean(PREF_BIOMETRICS_PASSCODE_ENABLED, false);
        edit.apply();
    }

    public static void setStringPreference(String key, String value)
    {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        edit.apply();

    }

    /**
     * Signs the bytes of data with the signer and stores the results through the sink below; a
     * failure thrown while starting is only logged, and the fields keep their old values.
     */
    private void startAuthentication(String data, KeySigner signer)
    {
        // A null signer returns at once, so the getters keep whatever an earlier call left.
        if (signer == null) return;
        try
        {
            signer.setChallenge(data.getBytes());

            signer.signChallenge(new DataSink()
            {
                @Override
                public void writeBytes(byte[] bytes)
                {
                    try
                    {
                        // Flag 2 is Base64.NO_WRAP, which leaves out line breaks. deviceChallenge
                        // and deviceChallengeKey both encode the same public key, so they always
                        // end up equal.
                        deviceChallenge = Base64.encodeToString(signer.getPublicKey(), 2);
                        signedChallenge = Base64.encodeToString(bytes, 2);
                        // Percent-encodes each '+' as %2B so the signature can go into URL or form
                        // data without '+' being read as a space; the other three values are left
                        // unencoded.
                        signedChallenge = signedChallenge.replace("+", "%2B");
                        challengeKey = Base64.encodeToString(signer.getChallenge(), 2);
                        deviceChallengeKey = Base64.encodeToString(signer.getPublicKey(), 2);
                    }
                    catch (Exception e)
                    {
                        Logger.logException(tag, "Authenication Passcode Complete", e);
                    }
                }

                @Override
                public void writeText(int i, CharSequence charSequence)
                {
                    // The sink reports a failure through this text callback; only the code is
                    // logged and no field is changed.
                    Logger.error(tag, "onAuthenticationFailed:" + i);
                }

                @Override
                public void writeInt(int value)
                {

                }
            });
        }
        catch (Exception e)
        {
            Logger.error(tag, e.getMessage());
        }
    }

    /**
     * Case-insensitive: "fingerprint" and "Biometrics" both match. A null value throws
     * NullPointerException.
     */
    public static boolean isBiometricType(String value)
    {
        return  value.equalsIgnoreCase(BiometricType.BIOMETRICS.toString()) || value.equalsIgnoreCase(BiometricType.FINGERPRINT.toString());
    }

    private static Context getContext() {
        return AllyBankApplication.getAppContext();
    }


    /**
     * Example: a stored "FINGERPRINT" gives "BIOMETRICS", and "PASSCODE" gives "PASSCODE". Because
     * the passcode comparison is case-sensitive, "passcode" falls through to "BIOMETRICS", as does
     * the empty string written by clearFingerprintEnrollment.
     */
    public static String getDefaultBiometricType() {
        SharedPreferences prefs = SecurePreferences.getPreferences(getContext());
        String defaultType = prefs.getString(PREF_BIOMETRICS_DEFAULT, BiometricType.BIOMETRICS.toString());
        if(isBiometricType(Objects.requireNonNull(defaultType))) {
            return BiometricType.BIOMETRICS.toString();
        }
        else if(defaultType.equals(BiometricType.PASSCODE.toString())) {
            return BiometricType.PASSCODE.toString();
        } else {
            return BiometricType.BIOMETRICS.toString();
        }
    }

    public static boolean isFingerprintEnrolled() {
        SharedPreferences prefs = SecurePreferences.getPreferences(getContext());
        return prefs.getBoolean(PREF_BIOMETRICS_FP_ENROLLED, false);
    }

    public static boolean isFingerprintEnrollPrompted() {
        SharedPreferences prefs = SecurePreferences.getPreferences(getContext());
        return prefs.getBoolean(PREF_BIOMETRICS_ENROLL_FP_PROMPTED, false);
    }

    public static boolean isPasscodeEnabled() {
        SharedPreferences prefs = SecurePreferences.getPreferences(getContext());
        return prefs.getBoolean(PREF_BIOMETRICS_PASSCODE_ENABLED, false);
    }

    public static boolean isPasscodeEnrolled() {
        SharedPreferences prefs = SecurePreferences.getPreferences(getContext());
        return prefs.getBoolean(PREF_BIOMETRICS_PASSCODE_ENROLLED, false);
    }

    /**
     * True only when both flags are set. clearPasscodeSettings clears only the enabled flag, so
     * afterwards isPasscodeEnrolled can still be true while this is false.
     */
    public static boolean isPasscodeActive()  {
        SharedPreferences prefs = SecurePreferences.getPreferences(getContext());
        return prefs.getBoolean(PREF_BIOMETRICS_PASSCODE_ENABLED, false) && prefs.getBoolean(PREF_BIOMETRICS_PASSCODE_ENROLLED, false);
    }

    public static boolean isPasscodeEnrollPrompted() {
        SharedPreferences prefs = SecurePreferences.getPreferences(getContext());
        return prefs.getBoolean(PREF_BIOMETRICS_ENROLL_PASSCODE_PROMPTED, false);
    }

    /**
     * Resets the enabled and prompted flags and empties both challenge sets, but leaves the
     * passcode-enrolled flag, username, token and default type as they were.
     */
    public void clearAllBiometrics()
    {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(PREF_BIOMETRICS_PASSCODE_ENABLED, false);
        edit.putBoolean(PREF_BIOMETRICS_ENROLL_FP_PROMPTED, false);
        edit.putBoolean(PREF_BIOMETRICS_ENROLL_PASSCODE_PROMPTED, false);
        edit.putBoolean(PREF_BIOMETRICS_FP_ENROLLED, false);
        edit.putString(PREF_FINGERPRINT_DEVICE_CHALLENGE, "");
        edit.putString(PREF_FINGERPRINT_DEVICE_CHALLENGE_KEY_VALUE, "");
        edit.putString(PREF_FINGERPRINT_CHALLENGE, "");
        edit.putString(PREF_FINGERPRINT_CHALLENGE_KEY_VALUE, "");
        edit.putString(PREF_PASSCODE_DEVICE_CHALLENGE, "");
        edit.putString(PREF_PASSCODE_DEVICE_CHALLENGE_KEY_VALUE, "");
        edit.apply();
    }

    public void setFingerprintEnrollPrompted(boolean enrollPrompted) {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(PREF_BIOMETRICS_ENROLL_FP_PROMPTED, enrollPrompted);
        edit.apply();
    }

    public void setPasscodeEnrollPrompted(boolean enrollPrompted) {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(PREF_BIOMETRICS_ENROLL_PASSCODE_PROMPTED, enrollPrompted);
        edit.apply();
    }

    /**
     * Marks the fingerprint as enrolled and prompted, and makes BIOMETRICS the default, in one
     * batch so a reader never sees only some of these keys updated.
     */
    public void saveFingerprintEnrollment(String username, String token, String deviceChallenge, String deviceChallengeKeyValue, String challenge, String challengeKey) {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(PREF_MASKED_USERNAME_1, username);
        edit.putBoolean(PREF_BIOMETRICS_FP_ENROLLED, true);
        edit.putString(PREF_REMEMEBERME_TOKEN_1, token);
        edit.putBoolean(PREF_BIOMETRICS_ENROLL_FP_PROMPTED, true);
        edit.putString(PREF_FINGERPRINT_DEVICE_CHALLENGE, deviceChallenge);
        edit.putString(PREF_FINGERPRINT_DEVICE_CHALLENGE_KEY_VALUE,
                       deviceChallengeKeyValue);
        edit.putString(PREF_FINGERPRINT_CHALLENGE, challenge);
        edit.putString(PREF_FINGERPRINT_CHALLENGE_KEY_VALUE, challengeKey);
        edit.putString(PREF_BIOMETRICS_DEFAULT, BiometricType.BIOMETRICS.toString());
        edit.apply();
    }

    /**
     * Unlike clearFingerprintSettings, this leaves the prompted flag set and empties the default
     * type, so getDefaultBiometricType then falls back to BIOMETRICS. commit writes to disk before
     * returning; its result is ignored.
     */
    public void clearFingerprintEnrollment() {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(PREF_BIOMETRICS_FP_ENROLLED, false);
        edit.putString(PREF_FINGERPRINT_DEVICE_CHALLENGE, "");
        edit.putString(PREF_FINGERPRINT_DEVICE_CHALLENGE_KEY_VALUE, "");
        edit.putString(PREF_FINGERPRINT_CHALLENGE, "");
        edit.putString(PREF_FINGERPRINT_CHALLENGE_KEY_VALUE, "");
        edit.putString(PREF_BIOMETRICS_DEFAULT, "");
        edit.commit();
    }

    /**
     * Sets both the enrolled and enabled flags, so isPasscodeActive becomes true. The username
     * stored is the hash from the current session's authentication response, not the plain name.
     */
    public void savePasscodeEnrollment(String token) {
        AppSession appSession = null;
        try {
            appSession = AppSession.getInstance();
        } catch (Exception e) {
            Logger.logException(tag, e.getMessage(), e);
        }

        AuthenticationResponse authenticationResponse = appSession.getAuthManager().getAuthenticationResponse();
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(PREF_BIOMETRICS_PASSCODE_ENROLLED, true);
        edit.putBoolean(PREF_BIOMETRICS_PASSCODE_ENABLED, true);
        edit.putString(PREF_MASKED_USERNAME_1, authenticationResponse.getUserNameHash());
        edit.putString(PREF_REMEMEBERME_TOKEN_1, token);
        edit.putBoolean(PREF_BIOMETRICS_ENROLL_PASSCODE_PROMPTED, true);
        edit.apply();
    }

    /**
     * Signs a fixed challenge string; read the results through the getters afterwards. An
     * exception is logged and not rethrown.
     */
    public void startPasscodeAuthentication(KeySigner signer)
    {
        try
        {
            String challenge = "XXXX1234678912";
            startAuthentication(challenge, signer);
        }
        catch (Exception e)
        {
            Logger.logException(tag, "Exception while createAuthenicateWithOption:: " + e.getMessage(), e);
        }
    }

    public String getChallengeKey()
    {
        return challengeKey;
    }

    public String getSignedChallenge()
    {
        return signedChallenge;
    }

    public String getDeviceChallengeKey()
    {
        return deviceChallengeKey;
    }

    public String getDeviceChallenge()
    {
        return deviceChallenge;
    }


    /**
     * Reads from the default shared preferences, not SecurePreferences, under a key name taken
     * from a string resource, and decrypts with the device ID, or the GUID when the ID is empty.
     */
    public String getPassword()
    {
        String passwordKey = AllyBankApplication.getAppContext().getString(R.string.passwordKey);
        String deviceId = DeviceInfo2.INSTANCE.getDeviceId();
        String passwordValueEncrypted = null;
        String passwordValueDecrypted = null;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        try {
            // Fall back to the GUID when no device ID is available
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceInfo2.INSTANCE.getGuid();
            }
            passwordValueDecrypted = CryptoUtils.decrypt(sharedPreferences.getString(passwordKey, ""), deviceId);
        } catch (Exception e) {
            Analytics.logError(e);
            Logger.logException("BiometricsHelper:", "getPassword decrypt error", e);
        }

        // Reached when decryption threw or gave null, including when nothing was stored. The same
        // deviceId is used for encrypting as for decrypting, so the next call can read the value
        // back.
        if (passwordValueDecrypted == null) {
            // No stored password could be read: generate a new one and store it encrypted
            passwordValueDecrypted = CryptoUtils.generatePassword(10, 20, 3, 2, 2);
            try {
                passwordValueEncrypted = CryptoUtils.encrypt(passwordValueDecrypted, deviceId);
            } catch (Exception e)
            {
                Analytics.logError(e);
                Logger.logException("BiometricsHelper:", "getPassword encrypt error", e);
            }
            // If encryption failed, the new password is still returned but not stored, so the next
            // call generates a different one.
            if (passwordValueEncrypted != null) {
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(passwordKey, passwordValueEncrypted);
                editor.apply();
            }
        }
        return passwordValueDecrypted;
    }

    /**
     * Simply the negation of isBiometricsSupported; both depend only on KeySigner.isDeviceSecure.
     */
    public  boolean isBiometricsNotSupported () {

        if ( !KeySigner.isDeviceSecure(getContext()) ) {
            return true;
        }
        return false;
    }

    public  boolean isBiometricsSupported () {
        if ( KeySigner.isDeviceSecure(getContext()) ) {
            return true;
        }
        return false;
    }

    /**
     * Clears the enrolled and prompted flags and the fingerprint challenges, but keeps the default
     * type, the username and the token.
     */
    public void clearFingerprintSettings() {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(PREF_BIOMETRICS_FP_ENROLLED, false);
        edit.putBoolean(PREF_BIOMETRICS_ENROLL_FP_PROMPTED, false);
        edit.putString(PREF_FINGERPRINT_DEVICE_CHALLENGE, "");
        edit.putString(PREF_FINGERPRINT_DEVICE_CHALLENGE_KEY_VALUE, "");
        edit.putString(PREF_FINGERPRINT_CHALLENGE, "");
        edit.putString(PREF_FINGERPRINT_CHALLENGE_KEY_VALUE, "");
        edit.commit();
    }

    /**
     * Leaves the passcode-enrolled flag set; clearing only the enabled flag is enough to make
     * isPasscodeActive false.
     */
    public void clearPasscodeSettings() {
        SharedPreferences pref = SecurePreferences.getPreferences(getContext());
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(PREF_BIOMETRICS_PASSCODE_ENABLED, false);
        edit.putBoolean(PREF_BIOMETRICS_ENROLL_PASSCODE_PROMPTED, false);
        edit.putString(PREF_PASSCODE_DEVICE_CHALLENGE, "");
        edit.putString(PREF_PASSCODE_DEVICE_CHALLENGE_KEY_VALUE, "");

        edit.commit();
    }
}
