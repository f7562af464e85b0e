package app.audio;

import android.content.res.Resources;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import app.config.RuntimeConfig;
import app.log2.Logger;
import app.prefs.PrefsStore;
import app.util.AppContextHolder;

import com.evdedex.infra.Infra;
import com.evdedex.infra.R;
import com.evdedex.infra.utils.EncryptionVersion;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import kotlin.text.Charsets;

/**
 * This class autogenerates a key for use with database encryption.
 * The AES key is kept in preferences, wrapped with an RSA key from the Android KeyStore when available.
 */
public class DbEncryptionKeyHelper {
    private static final String TAG = "c";
    private SecretKey secretKey;
    private KeyStore keyStore = null;
    private SecureRandom secureRandom = new SecureRandom();
    IvParameterSpec ivSpec;

    /**
     * Initialize a secure database encryption key.
     * @param keyOverride A key to use for database encryption.  Null to load the stored key or generate one.
     */
    public DbEncryptionKeyHelper(String keyOverride){

        byte[] ivBytes;

        //setup the initialization vector
        final String iv = PrefsStore.getInstance().getString("initializationVector",
                "appLevelPreferences", null);
        if (iv == null) {
            ivBytes = new byte[16];
            secureRandom.nextBytes(ivBytes);
            PrefsStore.getInstance().putString3("initializationVector",
                    "appLevelPreferences", Base64.encodeToString(ivBytes,Base64.DEFAULT));
        } else {
            ivBytes = Base64.decode(iv, Base64.DEFAULT);
        }
        ivSpec = new IvParameterSpec(ivBytes);

        /*
          try to create a keystore instance for use in encrypting and decryption keys
         */
        try{
            if(isKeyStoreSupported()) {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null, null);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "Failed to load Keystore.", e);
        }

        String key = keyOverride;
        if(keyOverride == null) {
            /*
            this will handle the case where a key has already been generated for a previous session
            and we should use that instead of generating a new key
            */
            key = PrefsStore.getInstance().getString("dbEncryptionKey", "appLevelPreferences", null);
            KeyStore.PrivateKeyEntry existingPrivateKeyEntry = null;
            try {
                existingPrivateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("androidInfraDbEncKey", null);
            } catch (Exception e) {
            }
            if(key == null || existingPrivateKeyEntry == null) {
                //if an existing key is not found then generate and wrap a new key
                key = generateAesKey();
                wrapKey(key);
            }
            else{
                if(PrefsStore.getInstance().getBoolean("dbEncryptionUsesKeyStore", "appLevelPreferences", false)) {
                    key = decryptKeyWithKeyStore(key);
                    if (key == null) {
                        //the stored key could not be unwrapped, so generate and wrap a new key
                        key = generateAesKey();
                        wrapKey(key);
                    }
                }
                else if(isKeyStoreSupported())
                    wrapKey(key);
            }
        }
        setSecretKey(key);
    }

    /**
     * Decrypts the aes key using the private key stored in the KeyStore.
     * @param encryptedKey the Base64 encoded wrapped key
     * @return String representing the decrypted aes key or null if technical failure occurred.
     */
    private String decryptKeyWithKeyStore(String encryptedKey) {
        String decryptedKey = null;
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry("androidInfraDbEncKey", null);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            CipherInputStream cipherInputStream = new CipherInputStream(
                    new ByteArrayInputStream(Base64.decode(encryptedKey, Base64.DEFAULT)), cipher);
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte)nextByte);
            }
            byte[] bytes = new byte[values.size()];
            for(int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }
            decryptedKey = new String(bytes, 0, bytes.length, "UTF-8");
        } catch(Exception e) {
            Logger.errorWithThrowable(TAG, "Exception while decrypting key.", e);
        }
        return decryptedKey;
    }

    /**
     * Wraps a given aes key with the public key of the KeyStore RSA key pair and stores it.
     * @param aesKey the Base64 encoded aes key
     * @return The stored key, wrapped when the KeyStore could be used
     */
    private String wrapKey(String aesKey) {
        boolean keystoreUsed = true;
        if(isKeyStoreSupported()) {
            String encryptedWrappedKey = null;
            generateRsaKeyPair("androidInfraDbEncKey");
            try{
                KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry)keyStore.getEntry("androidInfraDbEncKey", null);
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                CipherOutputStream cipherOutputStream = new CipherOutputStream(
                        outputStream, cipher);
                cipherOutputStream.write(aesKey.getBytes("UTF-8"));
                cipherOutputStream.close();

                byte [] encryptedKey = outputStream.toByteArray();
                encryptedWrappedKey = Base64.encodeToString(encryptedKey, Base64.DEFAULT);
                aesKey = encryptedWrappedKey;
                keystoreUsed = true;
            }
            catch (Exception e) {
                Logger.errorWithThrowable(TAG, "Exception while encrypting/saving key.", e);
                keystoreUsed = false;
            }
        } else {
            keystoreUsed = false;
        }
        PrefsStore.getInstance().putString3("dbEncryptionKey", "appLevelPreferences", aesKey);
        PrefsStore.getInstance().putBoolean3("dbEncryptionUsesKeyStore", "appLevelPreferences", keystoreUsed);
        return aesKey;
    }

    private String generateAesKey() {
        try {
            SecretKey secretKey;
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            secretKey = keyGenerator.generateKey();
            return Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            Logger.errorWithThrowable(TAG, "Exception while generating AES Encryption Key", e);
        }
        // Fallback approach if no transformation is found.
        byte[] bytes = new byte[32];
        secureRandom.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    private KeyPair generateRsaKeyPair(String alias) {
        KeyPair keyPair = null;

        //do key generation only if KeyStore is supported, API >= 18
        if(isKeyStoreSupported()) {
            try {
                // Create new key if needed
                if (!keyStore.containsAlias(alias)) {
                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    end.add(Calendar.YEAR, 120);
                    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(Infra.instance.getApplicationContext())
                            .setAlias(alias)
                            .setSubject(new X500Principal("CN=DBKeyEncryptor, O=Evdedex"))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build();
                    KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(
                            "RSA",
                            "AndroidKeyStore");
                    kpGenerator.initialize(spec);
                    keyPair = kpGenerator.generateKeyPair();
                }
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "Exception while generating KeyPair.", e);
            }
        }
        return keyPair;
    }

    public static EncryptionVersion getEncryptionVersion(){
        EncryptionVersion version = EncryptionVersion.VERSION_1;
        try {
            version = EncryptionVersion.fromInt(RuntimeConfig.getIntegerConfig(R.integer.encryptionVersion));
        } catch (Resources.NotFoundException e) {
            Logger.errorWithThrowable(TAG, "Exception while getting app encryption version.", e);
        }
        return version;
    }

    private SecretKey getSecretKey() {
        return secretKey;
    }

    private boolean isKeyStoreSupported() {
        //KeyStore is supported only from API 18 and onwards
        return (Build.VERSION.SDK_INT >= 18);
    }

    private void setSecretKey(final String encryptedKeyB64) {
        byte[] encodedKey = Base64.decode(encryptedKeyB64, Base64.DEFAULT);
        encodedKey[0]++; //the first key byte is incremented by 1 before use

        secretKey = new SecretKeySpec(encodedKey, "AES");
    }

    public void deleteKeyStoreEntry() {
        if(keyStore != null) {
            try {
                if (keyStore.containsAlias("androidInfraDbEncKey")) {
                    keyStore.deleteEntry("androidInfraDbEncKey");
                }
            } catch (Exception e) {
                Logger.debug(TAG, "exception deleting key store entry: " + e.getMessage());
            }
        }
    }

    /**
     * Decrypts Base64 encoded AES text.
     * @param encryptedTextToDecrypt the Base64 encoded cipher text
     * @return the plain text, or an empty string for empty input or on failure
     */
    String decrypt(final String encryptedTextToDecrypt) {
        String newPlainText = "";

        if (!TextUtils.isEmpty(encryptedTextToDecrypt)) {
            String logKey = "DECRYPTION";
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), ivSpec);
                newPlainText = new String(cipher.doFinal(Base64.decode(encryptedTextToDecrypt, Base64.DEFAULT)), Charsets.UTF_8);
            } catch (BadPaddingException bpe) {
                Logger.warnWithSourceAndThrowable(TAG, logKey, "Caught a bad padding exception!", bpe);

                // retry with the bytes of the input taken as they are
                Logger.debugWithSource(TAG, logKey, "Using fallback after BadPaddingException");
                try{
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), ivSpec);
                    newPlainText = new String(cipher.doFinal(AppContextHolder.toBytes(encryptedTextToDecrypt)), Charsets.UTF_8);
                    Logger.debugWithSource(TAG, logKey, "BadPaddingException fallback worked!");
                }
                catch (Exception e) {
                    Logger.errorWithSourceAndThrowable(TAG, logKey, "BadPaddingException fallback failed.", e);
                }

            } catch (Exception e) { // all other exception are unexpected and should be logged
                Logger.errorWithSourceAndThrowable(TAG, logKey, "Caught an unexpected exception.", e);
            }
        }

        return newPlainText;
    }

    String encrypt(final String textToEncrypt) {

        if (!TextUtils.isEmpty(textToEncrypt)) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), ivSpec);

                String cipherText;
                cipherText = Base64.encodeToString(cipher.doFinal(textToEncrypt.getBytes("UTF-8")), Base64.DEFAULT);
                return cipherText;
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "Exception while encrypting text.", e);
                return "";
            }
        }
        return textToEncrypt;
    }
}
