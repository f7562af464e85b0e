package app.audio;

import com.evdedex.infra.Infra;
import com.evdedex.infra.utils.EncryptionVersion;

/**
 * Utility functions for working with encryption.
 */
public class DbEncryptionUtils {
    /**
     * Decrypts a string when the encryption version is VERSION_1.
     * @param encryptionVersion The encryption version to run.
     * @param encryptedString A string to decrypt.
     * @return A decrypted string representation of the input, or the clear text of the input.
     */
    public static String decrypt(EncryptionVersion encryptionVersion, String encryptedString){
        return encryptionVersion == EncryptionVersion.VERSION_1
                ? Infra.instance.getDbEncryptionKeyHelper().decrypt(encryptedString)
                : encryptedString;
    }

    /**
     * Encrypts a string when the encryption version is VERSION_1.
     * @param encryptionVersion The encryption version to run.
     * @param textToEncrypt The text to encrypt.
     * @return An encrypted string representation of the input, or the clear text of the input.
     */
    public static String encrypt(EncryptionVersion encryptionVersion, String textToEncrypt){
        return encryptionVersion == EncryptionVersion.VERSION_1
                ? Infra.instance.getDbEncryptionKeyHelper().encrypt(textToEncrypt)
                : textToEncrypt;
    }

}
