/*
 * Extends CryptoCallbacks with synchronous key, cipher and signature operations, most addressed by
 * a string alias. Listener-based calls return their key as a CryptoKeyPair through
 * CryptoOperationListener. Checked GeneralSecurityException and IOException appear only on
 * loadPublicKey, and the other operations declare none.
 */
package app.crypto;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public interface CryptoManager extends CryptoCallbacks {
    void clearAll();

    Cipher getCipher(String alias);

    Boolean getKeyVersion();

    PublicKey loadPublicKey(String alias) throws GeneralSecurityException, IOException;

    String cipherToString(Cipher cipher, byte[] data);

    String encryptToString(String alias, byte[] data);

    String signToString(String alias, byte[] data);

    byte[] readBytes(String data);

    String signData(Signature signer, byte[] data);

    void removeKey(String alias);

    byte[] wrapKey(String alias, SecretKey keyToWrap, boolean forceRegeneration);

    SecretKey deriveKey(char[] pin, byte[] salt, int count, int keyLength);

    String encryptWithAlias(String data, byte[] dataBytes);

    Signature getSignature(String alias);

    boolean hasKey(String alias);

    Long getTimestamp();

    /**
     * Has the same signature as CryptoCallbacks.fetchKey, so one implementation satisfies both
     * declarations, whatever the parameter names.
     */
    void fetchKey(String alias,
                  CryptoManager.CryptoOperationListener listener,
                  boolean forceCreate,
                  boolean isMigration);

    String encryptWithPublicKey(PublicKey publicKey, byte[] data);

    String decryptToString(byte[] input, SecretKey key, boolean unwrap);

    String decodeString(String string);

    /**
     * Receives the outcome of fetchKey: a CryptoKeyPair on success or an Error on failure.
     */
    interface CryptoOperationListener {
        void onSuccess(CryptoManager.CryptoKeyPair value);
        void onError(com.ts.common.api.core.Error error);
    }

    /**
     * Immutable name and value pair handed to CryptoOperationListener.onSuccess.
     */
    class CryptoKeyPair {
        private String name;
        private String value;

        public CryptoKeyPair(String name, String value) {
            this.name = name;
            // The value is stored lower-cased, so "AbC" is kept as "abc", and a null value throws
            // NullPointerException here.
            this.value = value.toLowerCase();
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
