/*
 * Manages one signing key pair named by alias. The pair lives either in the Android keystore or,
 * on older devices, in two app-private files encrypted by AesCrypto under the passphrase. Lookups
 * try the files first and fall back to the "AndroidKeyStore" provider, so a file-based pair
 * shadows a keystore entry with the same alias. generateKeysIfMissing creates a pair through
 * createKeyPair only when no public key is found. The signing methods fetch the private key
 * through the same lookup, and "EC" is the only algorithm that changes key size and signature
 * scheme.
 */
package crypto2;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import app.device.DeviceInfo2;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.security.auth.x500.X500Principal;

public class KeyStoreManager {

  private Context context;

  /**
   * Algorithm name passed to KeyPairGenerator and KeyFactory; it also chooses the key size and
   * signature scheme.
   */
  private String algorithm;
  private String alias;
  /**
   * Protects the file-based keys. When it is null, createKeyPair's file path throws, and reading
   * the files fails and is logged.
   */
  private String passphrase;
  /**
   * Set by generateKeysIfMissing: true only when that call found no public key and created a pair.
   * It stays false until that method is called.
   */
  private boolean keysGenerated = false;

  public KeyStoreManager(Context context, String algorithm, String alias, String passphrase) throws IllegalArgumentException {
    this.context = context;
    this.algorithm = algorithm;
    this.alias = alias;
    this.passphrase = passphrase;
  }

  /**
   * Every algorithm other than "EC" gets 2048, so each non-EC value is treated as RSA-sized.
   */
  private int getKeySize() {
    if ("EC".equals(algorithm))
      return 521;
    return 2048;
  }

  private String getSignatureAlgorithm() {
    if ("EC".equals(algorithm))
      return "SHA256withECDSA";
    return "SHA256withRSA";
  }

  public boolean isKeysGenerated() {
    return keysGenerated;
  }

  /**
   * A pair counts as present when getPublicKey finds one in the files or the keystore; the private
   * key is not checked. The three flags go to createKeyPair unchanged.
   */
  public boolean generateKeysIfMissing(boolean authenticationRequired, boolean allowLegacy, boolean allowBiometricChanges) throws Exception {
    keysGenerated = getPublicKey() == null;
    if (keysGenerated) {
      DeviceInfo2.log("Key pair: " + this.alias + ": No keys found. Generating keys");
      createKeyPair(this.alias, authenticationRequired, allowLegacy, allowBiometricChanges);
    }
    return keysGenerated;
  }

  /**
   * Returns null instead of throwing when the file is missing or cannot be opened. readPrivateKey
   * and readPublicKey treat that as no file key.
   */
  private static FileInputStream openKeyFileForRead(Context context, String keyPairName, String suffix) {
    try {
      return context.openFileInput(keyPairName + "." + suffix);
    } catch (Exception e) {
      return null;
    }
  }

  private static FileOutputStream openKeyFileForWrite(Context context, String keyPairName, String suffix) throws Exception {
    return context.openFileOutput(keyPairName + "." + suffix, Context.MODE_PRIVATE);
  }

  /**
   * A null signature falls back to signData, which builds and initializes its own Signature. A
   * non-null one must already be initialized for signing, as createSignature does.
   */
  public byte [] signWithSignature(Signature signature, byte[] data) throws SignatureException, NoSuchAlgorithmException, InvalidKeyException {
    if (signature == null) {
      return signData(data);
    } else {
      signature.update(data);
      return signature.sign();
    }
  }

  /**
   * Returns null when no private key is found. Otherwise the Signature comes back initialized but
   * without data, ready for signWithSignature.
   */
  public Signature createSignature() throws InvalidKeyException, NoSuchAlgorithmException {
    PrivateKey privateKey = getPrivateKey();
    if (privateKey == null)
      return null;
    Signature s = Signature.getInstance(getSignatureAlgorithm());
    s.initSign(privateKey, new SecureRandom());
    return s;
  }

  /**
   * Returns null rather than throwing when no private key exists, so callers must check the
   * result.
   */
  public byte[] signData(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {

    PrivateKey privateKey = getPrivateKey();
    if (privateKey == null)
      return null;

    Signature s = Signature.getInstance(getSignatureAlgorithm());
    s.initSign(privateKey, new SecureRandom());
    s.update(data);
    return s.sign();
  }

  public byte [] getPublicKeyBytes() {
    PublicKey publicKey = this.getPublicKey();
    if (publicKey == null)
      return null;
    return publicKey.getEncoded();
  }

  public PrivateKey getPrivateKey() {

    PrivateKey privateKey = readPrivateKey(alias);
    if (privateKey != null) {
      DeviceInfo2.log("Private key " + alias + " found in local key store");
      return privateKey;
    }

    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      // getKey returns null for an absent alias. An entry that is not a private key makes the cast
      // throw, and the catch turns that into null.
      return (PrivateKey)keyStore.getKey(alias, null);
    }
    catch (Exception e) {
      DeviceInfo2.log(e.getMessage());
    }
    return null;
  }

  public PublicKey getPublicKey() {

    PublicKey publicKey = readPublicKey(alias);
    if (publicKey != null) {
      DeviceInfo2.log("Public key " + alias + " found in local key store");
      return publicKey;
    }

    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      // Keystore public keys come from the pair's certificate. A missing certificate yields null,
      // which generateKeysIfMissing reads as a reason to generate keys.
      Certificate certificate = keyStore.getCertificate(alias);
      if (certificate != null) {
        return certificate.getPublicKey();
      }
    }
    catch (Exception e) {
      DeviceInfo2.log(e.getMessage());
    }
    return null;
  }

  public void createKeyPair(String aliasOfKeyPair, boolean authenticationRequired, boolean allowLegacy, boolean allowBiometricChanges) throws Exception {

    DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": " + this.algorithm);
    DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": Size: " + getKeySize());
    DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": Authentication required: " + authenticationRequired);

    KeyPairGenerator kpg;
    KeyPair kp = null;

    if (DeviceInfo2.isMarshmallowOrNewer()) {

      DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": AndroidKeyStore");
      kpg = KeyPairGenerator.getInstance(this.algorithm, "AndroidKeyStore");

      // The purposes are sign and decrypt. The RSA PKCS#1 paddings below are set whatever the
      // algorithm is.
      KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(aliasOfKeyPair,
          KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_DECRYPT);

      builder.setDigests(KeyProperties.DIGEST_SHA256);
      builder.setKeySize(getKeySize());
      builder.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
      builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1);

      // When true, the keystore refuses to use the private key until the user authenticates;
      // validateKeyPairs logs that case on its own line.
      builder.setUserAuthenticationRequired(authenticationRequired);

      if (DeviceInfo2.isNougatOrNewer()) {
        // Passing !allowBiometricChanges means enrolling a new biometric invalidates the key
        // unless changes are allowed. This setter is called only on Nougat or newer.
        builder.setInvalidatedByBiometricEnrollment(!allowBiometricChanges);
      }

      kpg.initialize(builder.build());
      kp = kpg.generateKeyPair();
    }

    else {
      // Below Marshmallow, the legacy keystore spec is used only when allowLegacy is set and the
      // API level is 18 or higher. Otherwise the pair is made in software and saved to files.
      if (allowLegacy && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)) {

        DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": API 18+");

        // Create a start and end time, for the validity range of the key pair that's about to be
        // generated.
        Calendar calendar = Calendar.getInstance();
        Date startDate = calendar.getTime();
        calendar.add(Calendar.YEAR, 25);
        Date endDate = calendar.getTime();

        // The KeyPairGeneratorSpec object is how parameters for your key pair are passed
        // to the KeyPairGenerator.
        String subject = String.format("CN=%s, OU=%s", aliasOfKeyPair, context.getPackageName());
        kpg = KeyPairGenerator.getInstance(algorithm, "AndroidKeyStore");
        // The legacy entry is marked as needing encryption. Its self-signed certificate runs for
        // 25 years from now, with serial 1 and a subject built from the alias and package name.
        kpg.initialize(new KeyPairGeneratorSpec.Builder(context.getApplicationContext())
        .setAlias(aliasOfKeyPair)
        .setStartDate(startDate)
        .setEndDate(endDate)
        .setEncryptionRequired()
        .setSerialNumber(BigInteger.valueOf(1))
        .setSubject(new X500Principal(subject))
        .build());

        kp = kpg.generateKeyPair();
      }

      else {
        DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": Local key store");
        if (passphrase == null)
          throw new IllegalStateException("Key pair: " + aliasOfKeyPair + ": No passphrase for local key store");
        kpg = KeyPairGenerator.getInstance(algorithm);
        // Only the key size is set here, so authenticationRequired and allowBiometricChanges have
        // no effect on this path.
        kpg.initialize(getKeySize());
        kp = kpg.generateKeyPair();
        // Only this path writes files, so it needs a passphrase to store the keys.
        saveKeyPair(kp, aliasOfKeyPair, passphrase);
      }
    }

    // The outcome is logged only when DeviceInfo2.manufacturer is true; failures earlier in
    // creation surface as exceptions.
    if (DeviceInfo2.manufacturer) {
      if (kp == null) {
        DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": Failed to create key pair");
      }
      else {
        if (kp.getPublic() != null)
          DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": Public key created successfully");
        else
          DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": Public key NOT created");
        if (kp.getPrivate() != null)
          DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": Private key created successfully");
        else
          DeviceInfo2.log("Key pair: " + aliasOfKeyPair + ": Private key NOT created");
      }
    }
  }

  /**
   * Silently skips when keyPair is null (its caller refuses a null passphrase). encryptStream
   * closes each stream it is given.
   */
  private void saveKeyPair(KeyPair keyPair, String keyPairName, String passphrase) throws Exception {

    if (keyPair == null)
      return;

    PrivateKey privateKey = keyPair.getPrivate();
    PublicKey publicKey = keyPair.getPublic();

    // Save public key
    X509EncodedKeySpec sks = new X509EncodedKeySpec(publicKey.getEncoded());
    // The files are named alias.public and alias.private in app-private storage. Each holds the IV
    // and salt followed by the AES ciphertext of the encoded key.
    FileOutputStream out = openKeyFileForWrite(context, keyPairName, "public");
    byte[] publicKeyData = sks.getEncoded();
    AesCrypto.encryptStream(publicKeyData, passphrase, out);

    // Save private key
    PKCS8EncodedKeySpec pks = new PKCS8EncodedKeySpec(privateKey.getEncoded());
    out = openKeyFileForWrite(context, keyPairName, "private");
    byte[] privateKeyData = pks.getEncoded();
    AesCrypto.encryptStream(privateKeyData, passphrase, out);
  }

  private PrivateKey readPrivateKey(String keyPairName) {
    // Returns early only when both the name and the passphrase are null. Any failure to open,
    // decrypt or parse the file is logged and yields null, which sends getPrivateKey on to the
    // keystore.
    if (keyPairName == null && passphrase == null) {
      return null;
    }

    try {
      PrivateKey privateKey = null;
      FileInputStream in = openKeyFileForRead (context, keyPairName, "private");
      if (in != null) {
        byte[] privateKeyBytes = AesCrypto.decryptStream(passphrase, in);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        KeySpec pks = new PKCS8EncodedKeySpec(privateKeyBytes);
        // The bytes must be PKCS#8, as saveKeyPair writes them, and the algorithm field must match
        // the stored key's algorithm.
        privateKey = keyFactory.generatePrivate(pks);
        return privateKey;
      }
    }
    catch (Exception e) {
      DeviceInfo2.log(e.getMessage());
    }
    return null;
  }

  private PublicKey readPublicKey(String keyPairName) {

    if (keyPairName == null && passphrase == null) {
      return null;
    }

    try {
      PublicKey publicKey = null;
      FileInputStream in = openKeyFileForRead (context, keyPairName, "public");
      if (in != null) {
        byte[] publicKeyBytes = AesCrypto.decryptStream(passphrase, in);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        KeySpec pks = new X509EncodedKeySpec(publicKeyBytes);
        publicKey = keyFactory.generatePublic(pks);
        return publicKey;
      }
    }
    catch (Exception e) {
      DeviceInfo2.log(e.getMessage());
    }
    return null;
  }

  public boolean deleteKeyPair(String keyPairName) {
    // When the private file is deleted, the result is whether the public file was deleted too, and
    // the keystore is left alone. Otherwise the keystore entry is removed, and true is returned
    // unless the keystore throws.
    if (context.deleteFile(keyPairName + ".private")) {
      return context.deleteFile(keyPairName + ".public");
    }
    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      keyStore.deleteEntry(keyPairName);
      return true;
    }
    catch (Exception e) {
      DeviceInfo2.log(e.getMessage());
    }
    return false;
  }

  public void validateKeyPairs() {

    // A diagnostic pass that counts and inspects every keystore alias. Each per-key failure is
    // logged without stopping the loop.
    DeviceInfo2.logDeviceDetails();

    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);

      int count = 0;
      Enumeration<String> keyEnum = keyStore.aliases();
      while (keyEnum.hasMoreElements()) {
        count += 1;
        String keyName = keyEnum.nextElement();

        try {
          Certificate certificate = keyStore.getCertificate(keyName);

          if (certificate != null)
          {
            PublicKey publicKey = certificate.getPublicKey();
            if (publicKey != null)
              DeviceInfo2.log("Key pair: " + keyName + ": Has public key (" + publicKey.getAlgorithm() + ")");
          }
          else {
            DeviceInfo2.log("Key pair: " + keyName + ": No public key certificate");
          }

          PrivateKey privateKey = (PrivateKey)keyStore.getKey(keyName, null);

          if (privateKey != null)
          {
            DeviceInfo2.log("Key pair: " + keyName + ": Has private key (" +privateKey.getAlgorithm() + ")");

            // Test signing ability
            Signature s;
            // The scheme comes from the key's own algorithm rather than the field, because every
            // alias in the keystore is checked, not just this manager's.
            if (privateKey.getAlgorithm().equals("EC"))
              s = Signature.getInstance("SHA256withECDSA");
            else
              s = Signature.getInstance("SHA256withRSA");

            s.initSign(privateKey, new SecureRandom());
            // A fixed message is signed only to prove the key can sign; the signature is then
            // discarded.
            s.update("TEST".getBytes());
            byte[] signature = s.sign();

            if (signature != null) {
              DeviceInfo2.log("Key pair: " + keyName + ": Sign OK");
            }
            else {
              DeviceInfo2.log("Key pair: " + keyName + ": Sign failed");
            }
          }
        }
        catch (Exception ex) {
          // A message containing "Key user not authenticated" is logged as a key that needs
          // authentication, not as a general exception.
          if ((ex.getMessage() != null) && ex.getMessage().contains("Key user not authenticated")) {
            DeviceInfo2.log("Key pair: " + keyName + ": Sign: This key requires authentication.");
          }
          else {
            DeviceInfo2.log("Key pair: " + keyName + ": Exception: " + ex.getMessage());
          }
        }
      }
      DeviceInfo2.log("Key pair count: " + count);
    }
    catch (Exception ex) {
      DeviceInfo2.log("Key pair validation failed: " + ex.getMessage());
    }
  }

  public boolean deleteKeys() {
    return deleteKeyPair(alias);
  }
}
