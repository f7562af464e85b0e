package com.ts.sdkhost.impl;

import android.util.Base64;

import app.crypto.CryptoManager;
import app.keys.AesSymmetricKey;
import promise.Promise;
import encoding.PackageNameSanitizer;
import ixlebex.AuthenticationErrorImpl;
import transmit.log.Logger;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.FingerprintInput;
import com.ts.mobile.sdk.UIAuthenticatorSession;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.sdkhost.BiometricPromptInfo;
import com.ts.mobile.sdkhost.KeyBiometricProtectionMode;
import com.ts.mobile.sdkhost.KeyClass;
import com.ts.mobile.sdkhost.KeyPair;
import com.ts.mobile.sdkhost.SymmetricKey;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseKeyPair implements KeyPair {

  private static final String TAG = Logger.tagFor(BaseKeyPair.class);
  private CryptoManager config;
  protected PrivateKey privateKey;
  protected PublicKey publicKey;

  /*-
   ********
   * Constructor methods.
   *******/

  /**
   * Import a key pair from strings.
   *
   * The public and private key pair should be obtained by a call to {@link #exportKeys()}.
   *
   * @param keys
   *          The rendered key
   * @param config
   * @throws InvalidKeySpecException
   *           If the serialized key or keys can't be deserialized.
   */
  protected BaseKeyPair(final String keys, final CryptoManager config) throws GeneralSecurityException {
    this(config); // call other constructor first
    final String[] pieces = keys.split("\\|");
    if (pieces.length != 2) {
      throw new InvalidKeySpecException("Not enough key components");
    }
    final KeyFactory keyFact = KeyFactory.getInstance(getKeyAlgorithm());
    this.publicKey = keyFact.generatePublic(new X509EncodedKeySpec(Base64.decode(pieces[0], 0)));
    this.privateKey = keyFact.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(pieces[1], 0)));
  }

  /**
   * Construct a BaseKeyPair from a KeySpec.
   *
   * @param privateSpec
   *          A PrivateKey spec, or null.
   * @param publicSpec
   *          A PublicKey spec, or null.
   * @param config
   * @throws NoSuchAlgorithmException
   * @throws InvalidKeySpecException
   */
  protected BaseKeyPair(KeySpec privateSpec, KeySpec publicSpec, final CryptoManager config) throws NoSuchAlgorithmException,
      InvalidKeySpecException {
    this(config); // call other constructor first
    final KeyFactory kf = KeyFactory.getInstance(this.getKeyAlgorithm());

    if (privateSpec != null) {
      this.privateKey = kf.generatePrivate(privateSpec);
    }
    else {
      this.privateKey = null;
    }
    if (publicSpec != null) {
      this.publicKey = kf.generatePublic(publicSpec);
    }
    else {
      this.publicKey = null;
    }
  }

  /**
   * Import a public key (X.509) or a private key (PKCS#8) from hex.
   *
   * If the key spec is null a new key pair is generated, in which case the publicKey parameter is irrelevant.
   *
   * @param spec
   *          The rendered key
   * @param publicKey
   *          Whether the rendered key is a public key
   * @param config
   * @throws NoSuchAlgorithmException
   *           If the key algorithm is not supported on the platform.
   * @throws InvalidKeySpecException
   *           If the serialized key can't be deserialized.
   */
  protected BaseKeyPair(final String spec, final boolean publicKey, final CryptoManager config) throws NoSuchAlgorithmException,
      InvalidKeySpecException {
    this(config); // call other constructor first
    if (spec == null) {
      final KeyPairGenerator keygen = KeyPairGenerator.getInstance(getKeyAlgorithm());
      final java.security.KeyPair keypair = keygen.generateKeyPair();
      this.privateKey = keypair.getPrivate();
      this.publicKey = keypair.getPublic();
    }
    else {
      final KeyFactory keyFact = KeyFactory.getInstance(this.getKeyAlgorithm());
      if (publicKey) {
        this.publicKey = keyFact.generatePublic(new X509EncodedKeySpec(PackageNameSanitizer.hexToBytes(spec)));
      }
      else {
        this.privateKey = keyFact.generatePrivate(new PKCS8EncodedKeySpec(PackageNameSanitizer.hexToBytes(spec)));
      }
    }
  }

  /**
   * Derive a key pair from a secret.
   *
   * The key pair generator is fed a SHA1-based byte stream seeded with the secret, so the same secret
   * always yields the same key pair.
   *
   * @param secret
   * @param config
   * @throws GeneralSecurityException
   */
  protected BaseKeyPair(final byte[] secret, final CryptoManager config) throws GeneralSecurityException {
    this(config); // call other constructor first
    final SecureRandom sr = new SecureRandom() {
      MessageDigest md = null;

      @Override
      public synchronized void nextBytes(final byte[] bytes) {
        try {
          if (this.md == null) {
            this.md = MessageDigest.getInstance("SHA1");
            this.md.update(secret);
          }
          int pos = 0;
          while (pos < bytes.length) {
            this.md.update((byte) 0);
            final MessageDigest mdClone = (MessageDigest) this.md.clone();
            final byte[] digest = mdClone.digest();
            final int remaining = (bytes.length - pos) < digest.length ? (bytes.length - pos) : digest.length;
            System.arraycopy(digest, 0, bytes, pos, remaining);
            pos += remaining;
          }
        } catch (NoSuchAlgorithmException | CloneNotSupportedException e) {
          throw new RuntimeException("Cannot clone MessageDigest " + this.md, e);
        }
      }

    };
    final KeyPairGenerator keygen = new org.bouncycastle.jcajce.provider.asymmetric.ec.KeyPairGeneratorSpi.EC();
    keygen.initialize(getKeySize(), sr);
    final java.security.KeyPair keypair = keygen.generateKeyPair();
    this.privateKey = keypair.getPrivate();
    this.publicKey = keypair.getPublic();
  }

  private BaseKeyPair(final CryptoManager config) {
    this.config = config;
  }

  /*-
   ********
   * Subclass responsibilities, implemented by subclasses
   *******/
  protected abstract String getCipherTransformation();

  protected abstract String getKeyAlgorithm();

  protected abstract int getKeySize();

  protected abstract String getKeyType();

  protected abstract String getSignatureAlgorithm();

  /*-
   ********
   * Implementation of KeyPair interface, all documentation inherits.
   *******/
  @Override
  public void closeKeyPair() {
    // no-op in base class
  }

  @Override
  public Promise<String, AuthenticationError> decrypt(final String encrypted) {
    final Promise<String, AuthenticationError> promise = new Promise<>();

    try {
      final byte[] bs = PackageNameSanitizer.hexToBytes(encrypted);
      final byte[] decrypted = decryptBytes(bs);
      promise.resolve(PackageNameSanitizer.bytesToHex(decrypted));
    } catch (final GeneralSecurityException e) {
      promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Unable to decrypt: " + e.getMessage()));
    }

    return promise;

  }

  @Override
  public Promise<String, AuthenticationError> encrypt(final String plainText) {
    final Promise<String, AuthenticationError> promise = new Promise<>();

    try {
      final byte[] bs = PackageNameSanitizer.hexToBytes(plainText);
      final byte[] encrypted = encryptBytes(bs);
      promise.resolve(PackageNameSanitizer.bytesToHex(encrypted));
    } catch (final GeneralSecurityException e) {
      promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Unable to encrypt: " + e.getMessage()));
    }

    return promise;
  }

  /**
   * Returns the tag for this keystore entry: which for all keys handled by this class is "&lt;volatile&gt;".
   *
   * @return the alias
   */
  @Override
  public String getTag() {
    return "<volatile>";
  }

  /**
   * Returns the biometric protection mode, which for this keystore is always None.
   */
  @Override
  public KeyBiometricProtectionMode getBioProtected() {
    return KeyBiometricProtectionMode.None;
  }

  @Override
  public Promise<String, AuthenticationError> signHex(final String plainText) {
    final Promise<String, AuthenticationError> promise = new Promise<>();

    try {
      final byte[] bs = PackageNameSanitizer.hexToBytes(plainText);
      final byte[] signature = signBytes(bs);
      promise.resolve(PackageNameSanitizer.bytesToHex(signature));
    } catch (final GeneralSecurityException e) {
      promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Unable to sign: " + e.getMessage()));
    }

    return promise;

  }

  @Override
  public Promise<KeyPair, AuthenticationError> unwrapAsymmetricKeyPairFromPrivateKeyHex(final String privateKeyHex,
      final KeyClass keyClass) {
    final Promise<KeyPair, AuthenticationError> promise = new Promise<>();

    try {
      final byte[] bs = PackageNameSanitizer.hexToBytes(privateKeyHex);
      final byte[] decryptBytes = decryptBytes(bs);
      final KeyPair unwrappedKey = unwrapKey(keyClass, decryptBytes, this.config);
      promise.resolve(unwrappedKey);
    } catch (final GeneralSecurityException e) {
      promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Unable to decrypt: " + e.getMessage()));
    }

    return promise;

  }

  @Override
  public Promise<SymmetricKey, AuthenticationError> unwrapSymmetricKeyHex(final String wrappedKey, final KeyClass keyClass) {
    final Promise<SymmetricKey, AuthenticationError> promise = new Promise<>();

    try {
      final byte[] bs = PackageNameSanitizer.hexToBytes(wrappedKey);
      final byte[] encodedKey = decryptBytes(bs);
      final SymmetricKey symmetricKey = AesSymmetricKey.create(keyClass, this.config, encodedKey);
      promise.resolve(symmetricKey);
    } catch (final GeneralSecurityException e) {
      promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Unable to unwrap: " + e.getMessage()));
    }

    return promise;

  }

  @Override
  public Promise<String, AuthenticationError> wrapSymmetricKey(final SymmetricKey key) {
    final Promise<String, AuthenticationError> promise = new Promise<>();
    try {
      if (key instanceof AesSymmetricKey) {
        promise.resolve(PackageNameSanitizer.bytesToHex(encryptBytes(((AesSymmetricKey) key).getEncodedKey())));
      }
      else {
        promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Unable to wrap symmetric key of type " + key.getClass()
            + " (" + key.getKeyClass() + ")"));
      }
    } catch (final GeneralSecurityException e) {
      promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Unable to wrap: " + e.getMessage()));
    }
    return promise;
  }

  protected byte[] decryptBytes(final byte[] data) throws GeneralSecurityException {

    final Cipher cipher = Cipher.getInstance(getCipherTransformation());
    cipher.init(Cipher.DECRYPT_MODE, this.privateKey);
    cipher.update(data);
    return cipher.doFinal();
  }

  protected byte[] encryptBytes(final byte[] data) throws GeneralSecurityException {

    final Cipher cipher = Cipher.getInstance(getCipherTransformation());
    cipher.init(Cipher.ENCRYPT_MODE, this.publicKey);
    cipher.update(data);
    return cipher.doFinal();
  }

  public String exportKeys() {
    return Base64.encodeToString(this.publicKey.getEncoded(), 0) + "|"
        + Base64.encodeToString(this.privateKey.getEncoded(), 0);
  }

  public static KeyPair unwrapKey(final KeyClass keyClass, final byte[] decrypted, CryptoManager cryptoManager) throws GeneralSecurityException {
    final byte [] bs = new byte[33];
    System.arraycopy(decrypted, 0, bs, 33 - decrypted.length, decrypted.length);
    switch (keyClass) {
    case FidoECCSigningKey:
      return new EcKeyPair(new BigInteger(bs), cryptoManager);
    default:
      throw new GeneralSecurityException("Cannot unwrap key of class " + keyClass);
    }
  }

  @Override
  public void setBiometricPromptInfo(BiometricPromptInfo bioPrompt, UIHandler handler, UIAuthenticatorSession<FingerprintInput> session) {
    // BioMetrics is not supported in this keystore, so call is ignored
  }

  protected byte[] signBytes(final byte[] data) throws GeneralSecurityException {
    final Signature signature = Signature.getInstance(getSignatureAlgorithm());
    signature.initSign(this.privateKey);
    signature.update(data);
    return signature.sign();
  }

  @Override
  public JSONObject publicKeyToJson() {
    try {
      final JSONObject publicKeyJson = new JSONObject();
      publicKeyJson.put("key", Base64.encodeToString(this.publicKey.getEncoded(), 0));
      publicKeyJson.put("type", getKeyType());
      return publicKeyJson;
    } catch (final JSONException e) {
      Logger.errorWithThrowable(TAG, "Error obtaining public key JSON representation", e);
      return null;
    }
  }

}
