package post23;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import logging.Logger;
import security.keystore.Post18KeyStoreEncryptor;

import java.security.KeyPairGenerator;

/**
 * Encryptor for Build.VERSION_CODES.M and above. Same RSA key pair per alias in the
 * AndroidKeyStore as Post18KeyStoreEncryptor, but the keys are made with KeyGenParameterSpec, so
 * a key can be bound to user authentication (fingerprint).
 */
@TargetApi(Build.VERSION_CODES.M)
public class Post23KeyStoreEncryptor extends Post18KeyStoreEncryptor {

    private static final String TAG = Logger.tagFor(Post23KeyStoreEncryptor.class);

    public Post23KeyStoreEncryptor(Context context) {
        super(context);
    }

    private KeyPairGenerator buildKeyPairGenerator(String alias, boolean requiresUserAuthentication) {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            // The paddings are the ones the base classes use: none (OAEP is removed by hand in
            // cipherToString), OAEP for encryptWithPublicKey, PKCS#1 for the master key wrap and
            // for SHA256withRSA signatures.
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                            | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                    .setKeySize(2048)
                    .setDigests(KeyProperties.DIGEST_NONE, KeyProperties.DIGEST_SHA1,
                            KeyProperties.DIGEST_SHA256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE,
                            KeyProperties.ENCRYPTION_PADDING_RSA_OAEP,
                            KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .setRandomizedEncryptionRequired(false)
                    .setUserAuthenticationRequired(requiresUserAuthentication)
                    .build());
            return keyPairGenerator;
        } catch (Exception e) {
            throw new RuntimeException("Could not initialize keys generator; " + keyStoreErrorMessage(), e);
        }
    }

    @Override
    protected KeyPairGenerator createKeyPairGenerator(String alias, boolean requiresUserAuthentication) {
        Logger.debug(TAG, "Creating key pair generator, user authentication required: " + requiresUserAuthentication);
        return buildKeyPairGenerator(alias, requiresUserAuthentication);
    }

    @Override
    protected KeyPairGenerator createAlternateKeyPairGenerator(String alias, boolean requiresUserAuthentication) {
        return buildKeyPairGenerator(alias, requiresUserAuthentication);
    }
}
