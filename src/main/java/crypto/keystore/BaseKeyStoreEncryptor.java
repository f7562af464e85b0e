/*
 * Keeps an AES-256 master key wrapped by an RSA key pair that subclasses create and look up, and
 * uses that key to encrypt and decrypt strings. The alias, the wrapped key and the creation time
 * are stored in preferences. clearAll must run first to create the key. loadMasterKey then unwraps
 * it for decodeString, which encrypts, and for readBytes, which decrypts. Ciphertext is written by
 * decryptToString and parsed by wrapKey as a Base64 IV, a ']' separator and Base64 data. fetchKey
 * generates a separate key pair on an AsyncTask and reports its public key to a listener.
 */
package crypto.keystore;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;

import app.crypto.CryptoCallbacks;
import app.crypto.CryptoException;
import app.crypto.CryptoManager;
import app.crypto.CryptoStateException;
import logging.Logger;
import app.storage.PreferenceStore;
import app.transfer.error.TransferErrorWithCode;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public abstract class BaseKeyStoreEncryptor extends PreferenceStore
        implements CryptoManager, CryptoCallbacks {
    private static final String logTag = Logger.forClass(BaseKeyStoreEncryptor.class);

    /**
     * Every instance uses the fixed PreferenceStore name "encryptor".
     */
    public BaseKeyStoreEncryptor(Context context) {
        super(context, "encryptor");
    }

    /**
     * In encrypt mode a null spec lets the provider choose a random IV, which decryptToString
     * reads back with getIV.
     */
    private Cipher createCipher(
            int mode, SecretKey key, IvParameterSpec spec, boolean noPadding
    ) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(getTransformation(noPadding));
        cipher.init(mode, key, spec);
        return cipher;
    }

    /**
     * Once the alias is gone, the next clearAll generates a new master key under a fresh UUID
     * alias. The generation timestamp is kept, so getTimestamp still returns the old value.
     */
    protected void removeMasterKeyPrefs() {
        removeKey2(".master_key.alias");
        removeKey2(".master_key.wrapped");
    }

    /**
     * NoPadding needs input whose length is a multiple of the 16-byte AES block. A 32-byte input
     * passes, while a 20-byte input fails in doFinal; PKCS7 would pad those 20 bytes up to 32.
     */
    public String getTransformation(boolean noPadding) {
        return noPadding ? "AES/CBC/NoPadding" : "AES/CBC/PKCS7Padding";
    }

    protected abstract boolean isKeyPresent(String name) throws GeneralSecurityException, IOException;

    /**
     * wrapAndStoreMasterKey passes false as the boolean, and fetchKey passes its enforceSecure
     * flag.
     */
    protected abstract KeyPairGenerator createKeyPairGenerator(String name, boolean forSigning);
    protected abstract KeyPairGenerator createAlternateKeyPairGenerator(String name, boolean forSigning);

    protected abstract KeyPair createPrimaryKeyPair(KeyPairGenerator generator, String name);
    protected abstract KeyPair createAlternateKeyPair(KeyPairGenerator generator, String name);

    protected abstract PrivateKey loadPrivateKey(String name) throws GeneralSecurityException, IOException;

    public String decryptWithAlias(String name, byte[] plain) {
        return cipherToString(getCipher(name), plain);
    }

    /**
     * Only the wrapped key is stored here, and the caller writes the alias afterwards. The pair's
     * public key must be RSA, or the PKCS1 wrap cipher fails to initialise.
     */
    protected void wrapAndStoreMasterKey(String name) throws GeneralSecurityException {
        Logger.debug(logTag, "Generating master secret key");
        KeyGenerator generator = KeyGenerator.getInstance("AES", "BC");
        generator.init(256);
        SecretKey master = generator.generateKey();
        KeyPair pair = createPrimaryKeyPair(createKeyPairGenerator(name, false), name);
        Cipher wrapCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        wrapCipher.init(Cipher.WRAP_MODE, pair.getPublic());
        putString2(
                ".master_key.wrapped",
                Base64.encodeToString(wrapCipher.wrap(master), Base64.DEFAULT)
        );
    }

    /**
     * Reverses wrapAndStoreMasterKey. It throws CryptoException when either the alias or the
     * wrapped value is missing from preferences.
     */
    protected SecretKey loadMasterKey() throws GeneralSecurityException, IOException {
        String name = getString2(".master_key.alias");
        if (name == null) throw new CryptoException("No stored master key alias");
        try {
            PrivateKey key = loadPrivateKey(name);
            Cipher unwrapCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            unwrapCipher.init(Cipher.UNWRAP_MODE, key);
            String wrapped = getString2(".master_key.wrapped");
            if (wrapped == null)
                throw new CryptoException("Wrapped key is not present in preferences");
            return (SecretKey) unwrapCipher.unwrap(
                    Base64.decode(wrapped, Base64.NO_WRAP),
                    "AES", Cipher.SECRET_KEY
            );
        } catch (CryptoStateException e) {
            // The stored alias has outlived its key pair, so the stale entries are removed before
            // the exception is rethrown, and the next clearAll starts over with a new alias.
            Logger.warn(logTag, "Master alias exists but private key not found");
            removeMasterKeyPrefs();
            throw new CryptoException("Master alias exists but private key not found", e);
        }
    }

    @Override
    public final void fetchKey(
            final String name, final CryptoOperationListener callback,
            final boolean enforceSecure, final boolean useAlternate
    ) {
        // AsyncTask must be executed from the main thread, so the task is started inside a
        // Runnable posted to the main looper. fetchKey itself returns before generation begins.
        new Handler(context.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                new KeyPairGenerationTask(
                        name, callback, enforceSecure, useAlternate
                ).execute();
            }

        });
    }

    @Override
    public void encryptAndSend(
            String name, byte[] encString, CryptoCallbacks.CryptoResultListener listener
    ) {
        // The listener gets onSuccess with the result, or onError with code 9 and the exception
        // message. If onSuccess itself throws, onError is called as well; decryptAndSend and
        // signAndSend behave the same way.
        try {
            String encryptedPostValue = encryptWithAlias(name, encString);
            listener.onSuccess(encryptedPostValue);
        } catch (Exception ex) {
            Logger.error(logTag, "signing failed: ", ex);
            TransferErrorWithCode errorWithCodeObj =
                    new TransferErrorWithCode(9, ex.getMessage(), ex);
            listener.onError(errorWithCodeObj);
        }
    }

    @Override
    public String signToString(String alias, byte[] plain) {
        try {
            PublicKey key = loadPublicKey(alias);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            // The key is rebuilt from its X.509 encoding through an RSA KeyFactory, so a non-RSA
            // key fails here. Every security or I/O failure becomes a RuntimeException.
            X509EncodedKeySpec spec = new X509EncodedKeySpec(key.getEncoded());
            PublicKey generatedKey = factory.generatePublic(spec);
            return encryptWithPublicKey(generatedKey, plain);
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException("Could not encrypt.", e);
        }
    }

    /**
     * Decrypts a string produced by decodeString back to its UTF-8 bytes using PKCS7 padding. Any
     * failure, including a missing master key, is rethrown as CryptoException.
     */
    @Override
    public byte[] readBytes(String plain) {
        try {
            SecretKey masterKey = loadMasterKey();
            byte[] decrypted = wrapKey(plain, masterKey, false);
            return decrypted;
        } catch (Throwable e) {
            Logger.error(logTag, "Could not decrypt with master key", e);
            throw new CryptoException("Could not decrypt with master key", e);
        }
    }

    @Override
    public byte[] wrapKey(
            String encrypted, SecretKey key, boolean noPadding
    ) {
        try {
            // Expected input: Base64 IV and Base64 ciphertext separated by ']'
            String[] data = encrypted.split("]");
            // "<iv>]<ct>" splits into two parts. "<iv>]" drops its trailing empty part and has
            // length 1, and "a]b]c" has length 3, so both are rejected.
            if (data.length != 2) throw new IllegalArgumentException("Invalid encypted text format");
            byte[] iv = Base64.decode(data[0], Base64.NO_WRAP);
            byte[] cipherBytes = Base64.decode(data[1], Base64.NO_WRAP);
            Cipher cipher = createCipher(
                    Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv), noPadding
            );
            return cipher.doFinal(cipherBytes);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Failed decrypting data with AES", e);
        }
    }

    /**
     * Returns true only when getSignature throws an exception whose cause is an
     * InvalidKeyException. A normal return or any other failure gives false.
     */
    @Override
    public boolean hasKey(String name) {
        boolean hasKey = false;
        try {
            getSignature(name);
            hasKey = false;
        } catch (Exception ex) {
            if (ex.getCause() instanceof InvalidKeyException) {
                hasKey = true;
            }
        }
        return hasKey;
    }

    @Override
    public void decryptAndSend(
            String name, byte[] decryptString, CryptoCallbacks.CryptoResultListener listener
    ) {
        try {
            String decryptedPostValue = decryptWithAlias(name, decryptString);
            listener.onSuccess(decryptedPostValue);
        } catch (Exception ex) {
            Logger.error(logTag, "decryption failed: ", ex);
            TransferErrorWithCode errorWithCodeObj =
                    new TransferErrorWithCode(9, ex.getMessage(), ex);
            listener.onError(errorWithCodeObj);
        }
    }

    /**
     * When the entry is missing, Long.parseLong receives null and throws NumberFormatException, so
     * the method returns null instead of failing.
     */
    @Override
    public Long getTimestamp() {
        Long master = null;
        try {
            master = Long.parseLong(getString2(".master_key.generated"));
        } catch (NumberFormatException ex) {
            Logger.warn(logTag, "Failed to format master key generation timestamp to long");
        }

        return master;
    }

    /**
     * Encrypts plain under key and returns the Base64 IV, ']' and the Base64 ciphertext. Both
     * parts use NO_WRAP, and the Base64 alphabet has no ']', so wrapKey can split on the separator
     * without ambiguity.
     */
    @Override
    public String decryptToString(byte[] plain, SecretKey key, boolean noPadding) {
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, key, null, noPadding);
            byte[] result2 = cipher.doFinal(plain);
            return String.format("%s%s%s",
                    Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP),
                    "]",
                    Base64.encodeToString(result2, Base64.NO_WRAP)
            );
        } catch (GeneralSecurityException ex) {
            Logger.error(logTag, "Failed encrypting data with AES", ex);
            throw new RuntimeException("Failed encrypting data with AES", ex);
        }
    }

    /**
     * Encrypts the UTF-8 bytes of keyValue with the master key using PKCS7 padding. It needs
     * clearAll to have created the key first.
     */
    @Override
    public String decodeString(String keyValue) {
        try {
            SecretKey key = loadMasterKey();
            byte[] data = keyValue.getBytes(Charset.forName("UTF-8"));
            String result = decryptToString(data, key, false);
            return result;
        } catch (GeneralSecurityException | IOException cause) {
            Logger.error(logTag, "Could not encrypt with master key", cause);
            throw new CryptoException("Could not encrypt with master key", cause);
        }
    }

    @Override
    public void signAndSend(
            String userId, byte[] signString, CryptoCallbacks.CryptoResultListener listener
    ) {
        try {
            String signedPostValue = encryptToString(userId, signString);
            listener.onSuccess(signedPostValue);
        } catch (Exception ex) {
            Logger.error(logTag, "encryption failed: ", ex);
            TransferErrorWithCode errorWithCodeObj =
                    new TransferErrorWithCode(9, ex.getMessage(), ex);
            listener.onError(errorWithCodeObj);
        }
    }

    /**
     * Does nothing when the stored alias exists and isKeyPresent confirms it. Otherwise it wraps a
     * new master key under the existing alias, or under a random UUID when no alias is stored.
     */
    @Override
    public void clearAll() {
        try {
            String alias = getString2(".master_key.alias");
            if (alias == null || !isKeyPresent(alias)) {
                if (alias == null) {
                    alias = UUID.randomUUID().toString();
                }
                // The wrapped key is written before the alias and timestamp, so if wrapping
                // throws, no new alias is recorded and a later call tries again.
                wrapAndStoreMasterKey(alias);
                putString2(".master_key.alias", alias);
                putString2(
                        ".master_key.generated", Long.toString(System.currentTimeMillis())
                );
            }
        } catch (GeneralSecurityException | IOException cause) {
            Logger.error(logTag, "Could not generate master key", cause);
            throw new CryptoException("Could not generate master key", cause);
        }
    }

    /**
     * One-shot task. onPreExecute creates the generator on the main thread, doInBackground builds
     * the pair with it, and onPostExecute passes the Base64 NO_WRAP public key and its algorithm,
     * or the recorded error, to the callback on the main thread.
     */
    private class KeyPairGenerationTask extends AsyncTask<Void, Void, KeyPair> {
        private String name;
        private boolean enforceSecure = false;
        private boolean useAlternate = false;
        private CryptoOperationListener callback;
        private TransferErrorWithCode error;
        /**
         * AsyncTask guarantees onPreExecute writes this field before doInBackground reads it. The
         * field stays null if creating the generator failed.
         */
        private KeyPairGenerator generator;

        public KeyPairGenerationTask(
                String name, CryptoOperationListener callback,
                boolean enforceSecure, boolean useAlternate
        ) {
            this.name = name; this.callback = callback;
            this.enforceSecure = enforceSecure;
            this.useAlternate = useAlternate;
        }

        @Override
        protected KeyPair doInBackground(Void... params) {
            try {
                if (useAlternate) {
                    return createAlternateKeyPair(generator, name);
                } else {
                    return createPrimaryKeyPair(generator, name);
                }
            } catch (Exception ex) {
                Logger.error(logTag, "Failed to generate key pair", ex);
                error = new TransferErrorWithCode(
                        9,
                        "Failed to generate key pair", ex
                );
                return null;
            }
        }

        @Override
        protected void onPostExecute(KeyPair result) {
            if (result != null) {
                String encodedPublicKey = Base64.encodeToString(
                        result.getPublic().getEncoded(), Base64.NO_WRAP
                );
                CryptoKeyPair responseObj = new CryptoKeyPair(
                        encodedPublicKey, result.getPublic().getAlgorithm()
                );
                callback.onSuccess(responseObj);
            } else {
                callback.onError(error);
            }
        }

        @Override
        protected void onPreExecute() {
            // A failure here is recorded in error instead of thrown, and doInBackground still runs
            // afterwards.
            try {
                if (useAlternate) {
                    generator = createAlternateKeyPairGenerator(
                            name, this.enforceSecure
                    );
                } else {
                    generator = createKeyPairGenerator(name, this.enforceSecure);
                }
            } catch (Exception ex) {
                Logger.error(
                        logTag, "Failed to initialize encryption key pair generator", ex
                );
                error = new TransferErrorWithCode(
                        9,
                        "Failed to initialize encryption key pair generator", ex
                );
            }
        }

    }
}
