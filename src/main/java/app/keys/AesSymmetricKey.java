package app.keys;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdkhost.KeyBiometricProtectionMode;
import com.ts.mobile.sdkhost.KeyClass;
import com.ts.mobile.sdkhost.SymmetricKey;

import java.nio.charset.Charset;

import javax.crypto.spec.SecretKeySpec;

import app.crypto.CryptoManager;
import app.logging.Logger;
import app.util.HexCodec;
import promise.Promise;
import ixlebex.AuthenticationErrorImpl;

/****************************************************************************************************
 * Class AesSymmetricKey handles AES symmetric keys
 ***************************************************************************************************/
public class AesSymmetricKey implements SymmetricKey {

    private final static String logTag = Logger.register(AesSymmetricKey.class);
    private KeyClass keyClass;
    private SecretKeySpec secretKey;

    // crypto provider
    private CryptoManager cryptoProvider = null;

    ////////////////////////////////////////////////////////////////////////////
    // CREATION
    ////////////////////////////////////////////////////////////////////////////

    /****************************************************************
     * create(...)
     * Wraps the given key bytes as a key of type KeyClass
     * @param keyClass the AES key type
     * @param cryptoProvider the crypto provider
     * @param key the AES key
     * @return the symmetric key
     ***************************************************************/

    public static SymmetricKey create(KeyClass keyClass,
                                      CryptoManager cryptoProvider,
                                      byte[] key) {
        // Only GeneralPurposeAES and NoIntegrityAES are accepted. Any other class throws here
        // instead of returning a promise.
        switch(keyClass) {
            case GeneralPurposeAES:
            case NoIntegrityAES:
                return new AesSymmetricKey(keyClass, cryptoProvider, key);
        }
        throw new IllegalArgumentException("Unhandled key class: " + keyClass.name());
    }

    /****************************************************************
     * AesSymmetricKey()
     * Wraps the given key bytes as a key of type KeyClass
     * @param keyClass the AES key type
     * @param cryptoProvider the crypto provider
     * @param key the AES key
     ***************************************************************/

    public AesSymmetricKey(KeyClass keyClass,
                            CryptoManager cryptoProvider,
                            byte[] key) {
        this.keyClass = keyClass;
        this.cryptoProvider = cryptoProvider;

        // The constructor repeats the check from create, so direct construction with an
        // unsupported class also throws.
        switch(keyClass) {
            case GeneralPurposeAES:
            case NoIntegrityAES:
                // No key length check is made here, so the provided bytes are used as the AES key
                // as they are.
                this.secretKey = new SecretKeySpec(key, "AES");
                break;
            default:
                throw new IllegalArgumentException("Unhandled symmetric key class: " + keyClass.name());
        }
    }

    public byte[] getEncodedKey() {
        return secretKey.getEncoded();
    }

    /****************************************************************
     * decrypt()
     * decrypt without prompt
     * @param cipherText - the cipherText to decrypt
     * @return promise of the hex plain text
     ***************************************************************/

    @Override
    public Promise<String, AuthenticationError> decrypt(String cipherText, String name) {

        Promise<String, AuthenticationError> promise = new Promise<>();

        // The name argument is ignored; the key class alone selects the behavior.
        switch (keyClass) {
            case GeneralPurposeAES:
            case NoIntegrityAES:
                try {
                    final CryptoManager crypto = cryptoProvider;

                    // decrypt the text (CryptoManager's wrapKey is its AES decryption of "iv]cipher")
                    byte[] plainText = crypto.wrapKey(new String(
                            HexCodec.toBytes(cipherText),
                            Charset.forName("UTF-8")),
                            secretKey, keyClass == KeyClass.NoIntegrityAES);
                    promise.resolve(HexCodec.toText(plainText));
                } catch (Throwable t) {
                    // handle the exception
                    Logger.warn(logTag, "Decryption failed", t);
                    promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "operation failed"));
                }
                break;
            default:
                Logger.warn(logTag, "Unhandled key class: " + keyClass.name());
                promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "operation cannot complete"));
                break;
        }

        return promise;
    }

    /****************************************************************
     * encrypt()
     * encrypt without prompt
     * @param plainText the plainText to encrypt
     * @return promise of the hex cipher text
     ***************************************************************/
    @Override
    public Promise<String, AuthenticationError> encrypt(String plainText) {

        Promise<String, AuthenticationError> promise = new Promise<>();

        switch (keyClass) {
            case GeneralPurposeAES:
            case NoIntegrityAES:
                try {
                    final CryptoManager crypto = cryptoProvider;

                    // encrypt the text (CryptoManager's decryptToString is its AES encryption to "iv]cipher")
                    String cipherText = crypto.decryptToString(
                            HexCodec.toBytes(plainText),
                            secretKey, keyClass == KeyClass.NoIntegrityAES);
                    // The cipher string is turned into bytes with the platform default charset and
                    // then hex-encoded. This is the inverse of the UTF-8 decode in decrypt only
                    // when the two charsets agree.
                    promise.resolve(HexCodec.toText(cipherText.getBytes()));
                } catch (Throwable t) {
                    // handle the exception
                    promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Encryption failed: " + t.getMessage()));
                    return promise;
                }
                break;
            default:
                promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Unhandled key class: " + keyClass.name()));
                break;
        }

        return promise;
    }

    @Override
    public KeyBiometricProtectionMode getBioProtected() {
        // These keys live only in memory, so they are never biometric-protected.
        return KeyBiometricProtectionMode.None;
    }

    @Override
    public KeyClass getKeyClass() {
        return keyClass;
    }

    @Override
    public String getTag() {
        // This is a fixed placeholder tag because the key has no stored name.
        return "<volatile>";
    }
}
