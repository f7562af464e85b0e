/*
 * Wraps a KeyStoreManager key pair and signs a stored challenge with it, reporting to a DataSink.
 * The constructor reads option bits to choose EC or RSA keys. Unless bit 0x2 is set, it also
 * creates keys, normally through generateKeysIfMissing. Under one device condition it uses
 * recreateKeys instead, which authenticates once with a throwaway pair before making the real one.
 * Call setChallenge before signing: signWithKey checks the challenge and both keys, then writes
 * the signature bytes, or on failure an error code with a resource message.
 */
package com.qualevik.sdk.device;

import android.app.KeyguardManager;
import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import crypto2.KeyStoreManager;
import app.device.DeviceInfo2;
import app.io.DataSink;
import com.qualevik.sdk.device.biometric.FingerprintAuthenticator;

import java.security.Signature;
import java.util.UUID;

public class KeySigner {

    protected Context context;
    protected KeyStoreManager keyPair;

    private byte[] challenge;

    public KeySigner(Context context, String alias, String passPhrase, int options)
            throws Exception {

        this.context = context;

        // For example, options 20 are logged as "Options: 0x14".
        if (alias != null) {
            DeviceInfo2.log("Key pair: " + alias + ": Options: 0x" + Integer.toHexString(options));
        }

        // Option bits: 0x2 skip key enrolment, 0x4 authentication required,
        // 0x8 invalidate keys, 0x10 EC keys, 0x40 m23 required
        String keyType = ((options & 0x10) != 0) ? "EC" : "RSA";

        // For example, options 0x14 give EC keys that need user authentication.
        keyPair = new KeyStoreManager(context, keyType, alias, passPhrase);

        // With bit 0x2 set, no keys are created here; hasKeys reports whether a pair already
        // exists.
        if ((options & 0x2) == 0) {
            boolean authRequired = (options & 0x4) != 0;
            boolean invalidate = (options & 0x8) != 0;
            boolean m23Required = (options & 0x40) != 0;
            // Recreation runs only when the DeviceInfo2 device test passes, its workaround is not
            // disabled, and both 0x4 and 0x40 are set; bit 0x8 is then ignored.
            boolean huawei9Fix = DeviceInfo2.isHuawei9()
                    && !DeviceInfo2.isWorkaroundDisabled()
                    && authRequired
                    && m23Required;

            if (huawei9Fix) {
                recreateKeys(alias);
            }
            else {
                keyPair.generateKeysIfMissing(authRequired, invalidate, m23Required);
            }
        }
    }

    /**
     * Recreates the signing keys after authenticating once with a temporary key pair
     * created under a random alias.
     * @param alias alias of signing key
     */
    private void recreateKeys(String alias) throws Exception {

        // A random UUID alias keeps the temporary pair apart from the real alias.
        final String aliasTemp = UUID.randomUUID().toString();

        final boolean authRequired = true;
        final boolean invalidate = false;
        final boolean m23Required = true;

        /*
         * Create temporary key pair (unique alias)
         */
        keyPair.createKeyPair(aliasTemp, authRequired, invalidate, m23Required);

        /*
         * Authenticate once; failures are ignored
         */
        try {
            // Any exception from creating the signature or awaiting authentication is swallowed,
            // so the temporary pair is still deleted and the real one created.
            Signature signature = keyPair.createSignature();
            FingerprintAuthenticator.awaitAuthentication(context, signature);
        }
        catch (Exception e) {
        }

        // Exceptions from the delete or the create here are not caught and propagate out of the
        // constructor.
        keyPair.deleteKeyPair(aliasTemp);

        /*
         * Create new keys with provided alias
         */
        keyPair.createKeyPair(alias, authRequired, invalidate, m23Required);
    }

    /**
     * False when the keyguard service is unavailable.
     */
    public static boolean isDeviceSecure(Context context) {

        KeyguardManager keyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /**
     * Checks the challenge, the public key and the private key in that order, writing 1004, 1005
     * or 1003 for the first that fails. signChallenge passes a null signature; BiometricSigner
     * passes the one its authenticator used.
     */
    void signWithKey(Signature signature, DataSink sink) {

        if (DeviceInfo2.manufacturer) {
            keyPair.validateKeyPairs();
        }

        // Stays null on every error path, so bytes are written only after a signing call returns
        // data.
        byte[] data = null;

        if (challenge == null || challenge.length == 0) {
            String msg = getResourceString(R.string.error_no_challenge);
            sink.writeText(1004, msg);
        }
        else {
            if (keyPair.getPublicKey() == null) {
                String msg = getResourceString(R.string.error_no_keys);
                sink.writeText(1005, msg);
            }
            else if (keyPair.getPrivateKey() == null) {
                String msg = getResourceString(R.string.error_no_private_key);
                sink.writeText(1003, msg);
            }
            else {
                // On Marshmallow or newer, per DeviceInfo2, the given Signature is used; earlier
                // versions sign through signData without it.
                if (DeviceInfo2.isMarshmallowOrNewer()) {
                    try {
                        data = keyPair.signWithSignature(signature, challenge);
                    }
                    catch (Exception e) {

                        DeviceInfo2.log("Sign: " + e.getMessage());

                        // Type checks run before the message check, so a
                        // UserNotAuthenticatedException gives 1008 even if its message contains
                        // "user not authenticated". Other exceptions with that text give 1007, and
                        // all others give 1006.
                        if (e instanceof KeyPermanentlyInvalidatedException) {
                            String msg = getResourceString(R.string.error_keys_invalidated);
                            sink.writeText(1007, msg);
                        }
                        else if (e instanceof UserNotAuthenticatedException) {
                            String msg = getResourceString(R.string.error_user_not_authenticated);
                            sink.writeText(1008, msg);
                        }
                        else if (e.getMessage() != null &&
                                e.getMessage().contains("user not authenticated")) {
                            String msg = getResourceString(R.string.error_keys_invalidated);
                            sink.writeText(1007, msg);
                        }
                        else {
                            String msg = getResourceString(R.string.error_sign);
                            sink.writeText(1006, msg);
                        }
                    }

                }
                else {
                    try {
                        data = keyPair.signData(challenge);
                    }
                    catch (Exception e) {

                        DeviceInfo2.log("Sign: " + e.getMessage());

                        String msg = getResourceString(R.string.error_sign);
                        sink.writeText(1006, msg);
                    }
                }
            }
        }

        if (data != null) {
            sink.writeBytes(data);
        }
    }

    /**
     * Signs at once with a null Signature; BiometricSigner overrides this to authenticate first.
     */
    public void signChallenge(DataSink sink) throws Exception {

        signWithKey(null, sink);
    }

    public byte[] getChallenge() {

        return challenge;
    }

    public byte[] getPublicKey() {

        return keyPair.getPublicKeyBytes();
    }

    protected String getResourceString(int id) {

        return context.getResources().getString(id);
    }

    public boolean hasKeys() {

        return keyPair.getPrivateKey() != null &&
               keyPair.getPublicKey() != null;
    }

    public boolean isKeyEnrolled() {

        return keyPair.isKeysGenerated();
    }

    public boolean isKeySecure() {

        return keyPair.deleteKeys();
    }

    /**
     * Signing with a null or empty challenge writes code 1004. The array is kept by reference, not
     * copied.
     */
    public void setChallenge(byte[] challenge) {

        this.challenge = challenge;
    }
}
