/*
 * Wraps RSA key pairs held in the Android keystore under string aliases: it generates 2048-bit
 * pairs, loads their private and public halves, deletes them, and uses them to encrypt, decrypt
 * and sign, returning results as Base64 without line wraps. Encryption runs the public key through
 * an OAEP cipher, while decryption is split in two: getCipher hands out a private-key cipher with
 * no padding, and cipherToString runs it and then strips the OAEP padding in unpadOaep, which
 * relies on mgf1 and writeIntBigEndian. Key lookups branch on the platform level, reading the bare
 * key on API 28 and the whole private key entry on other levels. Each keystore access goes through
 * loadKeyStore, which builds and loads a fresh AndroidKeyStore instance. The two digest fields are
 * reassigned at the start of each unpadding and read by mgf1, so mgf1 must only run after
 * unpadOaep has set them.
 */
package security.keystore;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyChain;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import app.crypto.CryptoStateException;
import crypto.keystore.BaseKeyStoreEncryptor;
import logging.Logger;

import java.io.IOException;
import java.math.BigInteger;
import java.security.DigestException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

/**
 * Encryptor for Build.VERSION_CODES.JELLY_BEAN_MR2 and above. It keeps an RSA key pair per alias
 * in the AndroidKeyStore and uses it for encryption, decryption and signing.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class Post18KeyStoreEncryptor extends BaseKeyStoreEncryptor {

    private static final String TAG = Logger.tagFor(Post18KeyStoreEncryptor.class);

    //The decryption cipher does not pad; the OAEP padding is removed manually.
    private String transformation = "RSA/None/NoPadding";
    private Context context;
    /**
     * Assigned a new SHA-1 instance in unpadOaep; mgf1 hashes with it, so calling mgf1 before
     * unpadOaep has run would fail on a null field.
     */
    private MessageDigest mgfDigest;
    private MessageDigest labelDigest;

    public Post18KeyStoreEncryptor(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Writes the 32-bit counter into the first four bytes of sp, most significant byte first; for
     * example, 11 becomes 00 00 00 0B. sp must hold at least four bytes.
     */
    private void writeIntBigEndian(int i, byte[] sp) {
        sp[0] = (byte) (i >>> 24);
        sp[1] = (byte) (i >>> 16);
        sp[2] = (byte) (i >>> 8);
        sp[3] = (byte) (i >>> 0);
    }

    //Unpad an RSA decrypted block with OAEP padding.
    private byte[] unpadOaep(byte[] DecryptedBytes) throws NoSuchAlgorithmException, DigestException {
        // Both digests are created fresh on every call, so no hash state carries over from an
        // earlier unpadding.
        this.mgfDigest = MessageDigest.getInstance("SHA-1");
        this.labelDigest = MessageDigest.getInstance("SHA-1");

        // lHash receives the SHA-1 of the default OAEP label, which is 20 bytes; the data block
        // must begin with exactly this value.
        byte[] lHash = new byte[this.labelDigest.getDigestLength()];

        byte[] L = ((PSource.PSpecified) OAEPParameterSpec.DEFAULT.getPSource()).getValue();

        this.labelDigest.update(L, 0, L.length);
        this.labelDigest.digest(lHash, 0, lHash.length);

        // Adjust the buffer
        byte[] buffer;
        // The keys are 2048 bits, so a block is 256 bytes and the working length is 255, the block
        // without its leading zero byte. A shorter result is left-padded with zeros, because a
        // decryption without padding can drop leading zero bytes. A longer one keeps only its last
        // 255 bytes, and a result of exactly 255 bytes is used as is.
        if (DecryptedBytes.length < 255) {
            buffer = new byte[255];
            System.arraycopy(DecryptedBytes, 0, buffer, 255 - DecryptedBytes.length, DecryptedBytes.length);
            DecryptedBytes = buffer;
        } else if (DecryptedBytes.length != 255) {
            buffer = new byte[255];
            System.arraycopy(DecryptedBytes, DecryptedBytes.length - 255, buffer, 0, 255);
            DecryptedBytes = buffer;
        }

        if (DecryptedBytes.length < 2 * this.labelDigest.getDigestLength() + 1) {
            throw new IllegalStateException("data too short");
        }

        // The block is maskedSeed (20 bytes) followed by maskedDB (235 bytes), so dataOff marks
        // where the data block starts.
        int dataOff = this.labelDigest.getDigestLength();
        byte[] maskedData;
        byte[] Data;

        // Unmask the seed first, then use it to unmask the data block.
        maskedData = mgf1(DecryptedBytes, dataOff, DecryptedBytes.length - dataOff, dataOff);
        // The mask for the seed is MGF1 over maskedDB, 20 bytes long; XOR-ing it into the first 20
        // bytes restores the seed in place, which the next mask needs.
        for (int xor = 0; xor != dataOff; xor++) {
            DecryptedBytes[xor] ^= maskedData[xor];
        }

        // MGF1 over the restored seed gives a 235-byte mask, and XOR-ing it into the remaining
        // bytes recovers the data block: label hash, zero padding, a 0x01 byte, then the message.
        byte[] maskedDataBlock = mgf1(DecryptedBytes, 0, dataOff, DecryptedBytes.length - dataOff);
        for (int xor = dataOff; xor != DecryptedBytes.length; xor++) {
            DecryptedBytes[xor] ^=  maskedDataBlock[xor - dataOff];
        }

        // Any mismatch with the expected label hash rejects the block before any message bytes are
        // read.
        for (int comparison = 0; comparison != this.labelDigest.getDigestLength(); comparison++) {
            if (lHash[comparison] != DecryptedBytes[dataOff + comparison]) {
                throw new IllegalStateException("data hash wrong");
            }
        }
        int start = dataOff + this.labelDigest.getDigestLength();
        // Skips the zero padding; if the whole rest of the block is zero, start reaches the end
        // and the check below throws.
        while (start != DecryptedBytes.length && DecryptedBytes[start] == 0) {
            ++start;
        }

        // Requires a 0x01 separator; the message after it may be empty.
        if (start >= DecryptedBytes.length || DecryptedBytes[start] != 1) {
            throw new IllegalStateException("data start wrong " + start);
        }
        ++start;
        // The message is everything after the 0x01 byte; for example, a 0x01 at index 222 leaves
        // 255 - 223 = 32 message bytes.
        Data = new byte[DecryptedBytes.length - start];
        System.arraycopy(DecryptedBytes, start, Data, 0, Data.length);
        return Data;
    }

    private String signatureAlgorithm(String algorithm) {
        // The comparison ignores case, so "RSA" from an AndroidKeyStore RSA key yields
        // SHA256withRSA. Any other algorithm throws IllegalArgumentException, which is not a
        // GeneralSecurityException, so it passes through the callers' catch blocks unwrapped.
        if ("ec".equalsIgnoreCase(algorithm)) {
            return "SHA256withECDSA";
        } else if ("rsa".equalsIgnoreCase(algorithm)) {
            return "SHA256withRSA";
        } else {
            throw new IllegalArgumentException("Unknown key algorithm");
        }
    }

    private KeyPairGenerator buildKeyPairGenerator(String alias) {
        try {
            // The certificate becomes valid one day before now, and the end date is then ten years
            // after that moved-back start, so about ten years minus a day from now.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            Date startTime = calendar.getTime();
            calendar.add(Calendar.YEAR, 10);
            Date endTime = calendar.getTime();

            // The generator places the pair in the AndroidKeyStore under the alias, with a
            // self-signed certificate using serial 1, the given subject and a 2048-bit key.
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setStartDate(startTime)
                    .setEndDate(endTime)
                    .setSerialNumber(BigInteger.valueOf(1L))
                    .setSubject(new X500Principal("CN=ExampleIssuer"))
                    .setKeySize(2048)
                    .build());
            return keyPairGenerator;
        } catch (Exception e) {
            // Any setup failure is wrapped together with the result of a trial keystore load, so
            // the message also says whether the keystore itself can be opened.
            throw new RuntimeException("Could not initialize keys generator; " + keyStoreErrorMessage(), e);
        }
    }

    //Apply the MGF1 mask.
    private byte[] mgf1(byte[] DecryptedBytes, int offset, int length, int maskLength) throws DigestException {
        byte[] staticData;
        int currentRemain;
        int bcount;

        // currentRemain is the MGF1 counter that is hashed after the seed, and bcount tracks where
        // the next hash block is copied. Each block is SHA-1(seed || counter), 20 bytes long.
        currentRemain = bcount = 0;
        // Initialize curentArray.
        byte[] curentArray = new byte[maskLength];
        // Initialize currentHash.
        byte[] currentHash = new byte[mgfDigest.getDigestLength()];
        staticData = new byte[4];
        this.labelDigest.reset();
        do {
            writeIntBigEndian(currentRemain, staticData);
            mgfDigest.update(DecryptedBytes, offset, length);
            mgfDigest.update(staticData, 0, staticData.length);
            mgfDigest.digest(currentHash, 0, currentHash.length);
            System.arraycopy(currentHash, 0, curentArray, bcount * currentHash.length, currentHash.length);
            bcount = currentRemain + 1;
            currentRemain++;
        } while (currentRemain < (maskLength / currentHash.length));
        bcount *= currentHash.length; // Equivalent to bcount = currentRemain * currentHash.length

        // Covers a trailing partial block; for 235 bytes, bcount is 220, so counter 11 is hashed
        // and its first 15 bytes fill the end.
        if (bcount < maskLength) {
            writeIntBigEndian(currentRemain, staticData);
            mgfDigest.update(DecryptedBytes, offset, length);
            mgfDigest.update(staticData, 0, staticData.length);
            mgfDigest.digest(currentHash, 0, currentHash.length);
            System.arraycopy(currentHash, 0, curentArray, bcount, curentArray.length - bcount);
        }

        return curentArray;
    }




    @Override
    protected KeyPair createPrimaryKeyPair(KeyPairGenerator keyPairGenerator, String alias) {
        try {
            // The default locale is switched to US while the key pair is generated, then restored.
            // It is restored even if generation throws.
            final Locale locale = Locale.getDefault();
            // Locale.setDefault changes the default for the whole process, so other threads see US
            // while the pair is being generated.
            Locale.setDefault(Locale.US);
            try {
                return keyPairGenerator.generateKeyPair();
            } finally {
                Locale.setDefault(locale);
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not generate keys; " + keyStoreErrorMessage(), e);
        }
    }

    /**
     * The alternate pair is produced exactly like the primary one, from whichever generator the
     * caller passes in.
     */
    @Override
    protected KeyPair createAlternateKeyPair(KeyPairGenerator keyPairGenerator, String alias) {
        return createPrimaryKeyPair(keyPairGenerator, alias);
    }

    @Override
    protected PrivateKey loadPrivateKey(String alias) throws GeneralSecurityException, IOException {
        Key retrieveKey = null;
        // On API 28 only the bare key is read with getKey; on other levels the full
        // PrivateKeyEntry is loaded. Either path throws CryptoStateException when the alias holds
        // no private key.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            retrieveKey = loadKeyStore().getKey(alias, null);
            if (!(retrieveKey instanceof PrivateKey)) {
                Logger.warn(TAG, "Not an instance of a PrivateKey");
                throw new CryptoStateException("Could not get private key");
            }
            return (PrivateKey) retrieveKey;
        } else {
            return getPrivateKeyEntry(alias).getPrivateKey();
        }
    }

    @Override
    protected boolean isKeyPresent(String alias) throws GeneralSecurityException, IOException {
        return loadKeyStore().containsAlias(alias);
    }

    @Override
    protected KeyPairGenerator createKeyPairGenerator(String alias, boolean requiresUserAuthentication) {
        // Both generator factories reject keys gated by user authentication and otherwise return
        // the same plain generator for the alias.
        if (requiresUserAuthentication) {
            throw new UnsupportedOperationException("Post18Encryptor does not support user authentication");
        }
        return buildKeyPairGenerator(alias);
    }

    @Override
    protected KeyPairGenerator createAlternateKeyPairGenerator(String alias, boolean requiresUserAuthentication) {
        if (requiresUserAuthentication) {
            throw new UnsupportedOperationException("Post18Encryptor does not support user authentication");
        }
        return buildKeyPairGenerator(alias);
    }

    /**
     * Returns a decryption cipher with no padding; its output must go through cipherToString so
     * that the OAEP padding is removed.
     */
    @Override
    public Cipher getCipher(String alias) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            PrivateKey privateKey = loadPrivateKey(alias);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher;
        } catch (GeneralSecurityException | IOException e) {

            throw new RuntimeException("Failed loading cipher for decryption", e);
        }
    }

    /**
     * Never throws: it reports whether the keystore can currently be loaded, for use inside other
     * error messages.
     */
    protected String keyStoreErrorMessage() {
        try {
            loadKeyStore();
            return "Could load keystore";
        } catch (Exception e) {
            return "Could not load keystore; " + e.toString();
        }
    }

    @Override
    public Boolean getKeyVersion() {
        // True when RSA keys are bound to secure hardware on this device, as reported by KeyChain.
        return KeyChain.isBoundKeyAlgorithm("RSA");
    }

    /**
     * getEntry without a password returns the stored entry; a missing alias, or one that is not a
     * private key entry, ends in CryptoStateException.
     */
    protected KeyStore.PrivateKeyEntry getPrivateKeyEntry(String alias) throws GeneralSecurityException, IOException {
        final KeyStore.Entry retrieveKeyEntry = loadKeyStore().getEntry(alias, null);
        if (!(retrieveKeyEntry instanceof KeyStore.PrivateKeyEntry)) {
            Logger.warn(TAG, "Not an instance of a PrivateKeyEntry");
            throw new CryptoStateException("Could not get private key");
        }
        return (KeyStore.PrivateKeyEntry) retrieveKeyEntry;
    }

    @Override
    public PublicKey loadPublicKey(String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = loadKeyStore();
        // On API 28 the public key comes from the alias's certificate, and only when a key is
        // stored under the alias. If either the key or the certificate is missing, it throws
        // GeneralSecurityException.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            PrivateKey retrievePrivateKey = (PrivateKey) keyStore.getKey(alias, null);
            if (retrievePrivateKey != null) {
                Certificate certificate = keyStore.getCertificate(alias);
                if (certificate != null) {
                    return certificate.getPublicKey();
                }
            }
            throw new GeneralSecurityException("Could not get public key");
        } else {
            final KeyStore.Entry retrieveKeyEntry = keyStore.getEntry(alias, null);
            if (!(retrieveKeyEntry instanceof KeyStore.PrivateKeyEntry)) {
                Logger.warn(TAG, "Not an instance of a PrivateKeyEntry");
                throw new CryptoStateException("Could not get private key");
            }
            return ((KeyStore.PrivateKeyEntry) retrieveKeyEntry).getCertificate().getPublicKey();
        }
    }

    @Override
    public String encryptToString(String alias, byte[] Data) {
        try {
            // Encrypts with the alias's public key using OAEP, so only the matching private key,
            // through getCipher and cipherToString, can read the result.
            return encryptWithPublicKey(loadPublicKey(alias), Data);
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException("Could not encrypt.", e);
        }
    }


    @Override
    public void removeKey(String alias) {
        try {
            loadKeyStore().deleteEntry(alias);
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException("Failed clearing key", e);
        }
    }



    protected KeyStore loadKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // Passing null loads the AndroidKeyStore without an input stream, and the keystore must be
        // loaded before any lookup. A new instance is built on each call.
        keyStore.load(null);
        return keyStore;
    }


    @Override
    public String signData(Signature signature, byte[] Data) {
        try {
            // Expects a Signature already initialised for signing, such as one from getSignature;
            // the bytes are signed in a single update.
            signature.update(Data);
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Failed signing with Signature", e);
        }
    }

    @Override
    public String cipherToString(Cipher cipher, byte[] DecryptedBytes) {
        try {
            byte[] bytes = cipher.doFinal(DecryptedBytes);
            // doFinal returns the raw RSA block, and unpadOaep then checks and strips the OAEP
            // structure. Any failure, including a wrong label hash or a missing separator, becomes
            // "Could not decrypt.".
            bytes = unpadOaep(bytes);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException("Could not decrypt.", e);
        }
    }

    @Override
    public SecretKey deriveKey(char[] Password, byte[] salt, int iters, int dlen) {
        try {
            // Runs PBKDF2 with HMAC-SHA1 for iters rounds; PBEKeySpec takes the length dlen in
            // bits, so 256 yields a 32-byte key.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(Password, salt, iters, dlen));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Could not extends auth data", e);
        }
    }



    //Sign data with the private key stored under the alias.
    @Override
    public String encryptWithAlias(String alias, byte[] Data) {
        try {
            PrivateKey privateKey = loadPrivateKey(alias);
            // The signature algorithm follows the key's own algorithm, so the RSA keys generated
            // here are signed with SHA256withRSA.
            Signature signer = Signature.getInstance(signatureAlgorithm(privateKey.getAlgorithm()));
            signer.initSign(privateKey);
            signer.update(Data);

            return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException("Could not sign data!", e);
        }
    }

    @Override
    public Signature getSignature(String alias) {
        try {
            PrivateKey privateKey = loadPrivateKey(alias);
            // Returns a signer initialised with the alias's private key, ready for signData.
            Signature signer = Signature.getInstance(signatureAlgorithm(privateKey.getAlgorithm()));
            signer.initSign(privateKey);
            return signer;
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException("Failed loading Signature", e);
        }
    }

    @Override
    public String encryptWithPublicKey(PublicKey publicKey, byte[] Data) {
        try {
            // Encrypts with OAEP padding at the provider's default parameters; decryption does not
            // use this transformation and instead unpads by hand with SHA-1 for both the label
            // hash and MGF1.
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(Data), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException("Could not encrypt.", e);
        }
    }

}
