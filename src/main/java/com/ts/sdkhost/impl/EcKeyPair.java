/*
 * Specializes the base key pair for EC keys on the prime256v1 curve: keys come from the base
 * constructors, signing uses SHA256withECDSA, and encryption runs through an IES engine instead of
 * a plain Cipher. Signatures are reshaped from DER into a fixed 64-byte R||S form, and the public
 * key is published as an uncompressed point; both conversions pad or trim coordinates to 32 bytes
 * through copyCoordinate. A pair built from a bare private scalar has no public key, so encrypt
 * and publicKeyToJson need one of the other constructors.
 */
package com.ts.sdkhost.impl;

import bh0.f_2;

import app.crypto.CryptoManager;
import encoding.PackageNameSanitizer;
import encoding.Base64Util;
import ixlebex.AuthenticationErrorImpl;
import transmit.log.Logger;

import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdkhost.KeyClass;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public class EcKeyPair extends BaseKeyPair {
  private static final String TAG9 = Logger.tagFor(EcKeyPair.class);
  private static byte[] iv = new byte[16];

  /**
   * BigInteger.toByteArray and DER integers are minimal two's complement. A 256-bit value with its
   * top bit set gains a leading 0x00 sign byte (33 bytes), which is dropped, while shorter values
   * are right-aligned into the 32-byte slot. For example, a 31-byte coordinate written at tgt 1
   * gives toStart = 1 + 32 - 31 = 2, so it fills bytes 2..32.
   */
  private static void copyCoordinate(final byte [] target, final int tgt, final byte[] source, final int pos, final int srcN) throws InvalidKeySpecException {
    // In this function, we change an EC coordinate from its minimal binary representation to a 0x00 padded 32-byte field.
    if (srcN < 32) {
      final int toStart = tgt + 32 - srcN;
      Arrays.fill(target, tgt, toStart -1, (byte)0);
      System.arraycopy(source, pos, target, toStart, srcN);
    }
    else if (srcN == 32) {
      System.arraycopy(source, pos, target, tgt, 32);
    }
    else if (srcN == 33){
      System.arraycopy(source, pos + 1, target, tgt, 32);
    }
    else {
      throw new InvalidKeySpecException("Bad affine axis coordinate length: " + srcN);
    }

  }

  /**
   * Convert from DER signature to raw (concatenated R || S).
   *
   * @param der DER-encoded ECDSA signature
   * @return The signature in raw form
   */
  public static byte[] derToRaw(final byte[] der) {
    final int n = der.length;
    final byte[] raw = new byte[64];
    // Expects SEQUENCE (0x30) with a single-byte length equal to the rest of the array. Longer
    // length forms are rejected, and the error is thrown rather than returned.
    if (n < 16 || der[0] != 0x30 || der[1] != n-2) {
      Logger.debug(TAG9, "Conversion error for: " + PackageNameSanitizer.bytesToHex(der));
      throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Invalid EC DER encoding");
    }
    final int rLen = der[3];
    if (der[2] != 0x02 || n < rLen + 5) {
      Logger.debug(TAG9, String.format("Signature format validation error for: %s, rLen = %d", PackageNameSanitizer.bytesToHex(der), rLen));
      throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Invalid EC DER encoding");
    }

    // Layout is 0x30 len 0x02 rLen r 0x02 sLen s, so S's tag sits at rLen + 4. Example: rLen 33,
    // sLen 32 gives n = 71, der[1] = 69, sIndex = 37, and S starts at 39.
    final int sIndex = rLen + 4;
    final int sLen = der[sIndex + 1];
    if (der[sIndex] != 0x02 || n < sLen + 4 + rLen + 2) {
      Logger.debug(TAG9, String.format("Signature format validation error for: %s, sLen = %d", PackageNameSanitizer.bytesToHex(der), sLen));
      throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Invalid EC DER encoding");
    }

    try {
      if (rLen < 32 || sLen < 32) {
        Logger.debug(TAG9, "EC signature representation requires fixing");
      }
      // R fills raw[0..32) and S fills raw[32..64), each padded or stripped of its sign byte by
      // copyCoordinate.
      copyCoordinate(raw, 0, der, 4, rLen);
      copyCoordinate(raw, 32, der, sIndex + 2, sLen);
    } catch (final InvalidKeySpecException e) {
      Logger.errorWithThrowable(TAG9, String.format("Signature format conversion error for: %s", PackageNameSanitizer.bytesToHex(der)), e);
      throw new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Invalid EC DER encoding");
    }
    return raw;
  }

  /**
   * Converts the BouncyCastle named-curve parameters into a java.security ECParameterSpec so that
   * ECPrivateKeySpec and KeyFactory accept them.
   */
  private static ECParameterSpec curveSpec() {
    ECParameterSpec params;
    // Look up the prime256v1 curve parameters
    final org.bouncycastle.jce.spec.ECNamedCurveParameterSpec curveParams = org.bouncycastle.jce.ECNamedCurveTable.getParameterSpec("prime256v1");
    params = new org.bouncycastle.jce.spec.ECNamedCurveSpec(curveParams.getName(), curveParams.getCurve(), curveParams.getG(), curveParams.getN(),
        curveParams.getH());
    return params;
  }

  /**
   * Encode an EC point in uncompressed format.
   *
   * @param pub
   * @return 0x04 followed by the 32-byte X and Y coordinates
   * @throws InvalidKeySpecException
   */
  public static byte[] encodePoint(final ECPublicKey pub) throws InvalidKeySpecException {
    final byte[] x = pub.getW().getAffineX().toByteArray();
    final byte[] y = pub.getW().getAffineY().toByteArray();

    // 65 bytes are the 0x04 prefix plus 32 bytes of X at offset 1 and 32 bytes of Y at offset 33.
    final byte[] encodedPoint = new byte[65];
    encodedPoint[0] = 0x04;

    if (x.length < 32 || y.length < 32) {
      Logger.debug(TAG9, "EC key representation requires fixing");
    }

    copyCoordinate(encodedPoint, 1, x, 0, x.length);
    copyCoordinate(encodedPoint, 33, y, 0, y.length);

    return encodedPoint;
  }

  /**
   * Import a key pair from strings.
   *
   * The public and private key pair should be obtained by a call to {@link #exportKeys()}.
   *
   * @param keys
   * @param config
   * @throws GeneralSecurityException
   */
  EcKeyPair(final String keys, final CryptoManager config) throws GeneralSecurityException {
    super(keys, config);
  }

  /**
   * Constructor from a public or private key in hex.
   *
   * @param keyspec
   * @param publicKey
   * @param config
   * @throws NoSuchAlgorithmException
   * @throws InvalidKeySpecException
   */
  EcKeyPair(final String keyspec, final boolean publicKey, final CryptoManager config) throws NoSuchAlgorithmException,
      InvalidKeySpecException {
    super(keyspec, publicKey, config);
  }

  EcKeyPair(final byte [] secret, final CryptoManager config) throws GeneralSecurityException {
    super(secret, config);
  }

  /**
   * Construct an EC keypair from a private key on the prime256v1 curve.
   *
   * @param key
   * @param config
   * @throws NoSuchAlgorithmException
   * @throws InvalidKeySpecException
   */
  protected EcKeyPair(final BigInteger key, final CryptoManager config) throws NoSuchAlgorithmException, InvalidKeySpecException {
    // Only a private key is built here; the null public spec leaves publicKey null. unwrapKey in
    // the base class reaches this constructor with a 33-byte big-endian buffer.
    super(new ECPrivateKeySpec(key, curveSpec()), null, config);
  }

  @Override
  public KeyClass getKeyClass() {
    return KeyClass.FidoECCSigningKey;
  }

  @Override
  protected String getKeyType() {
    return "ecraw";
  }

  @Override
  protected String getCipherTransformation() {
    return "EC";
  }

  @Override
  protected String getKeyAlgorithm() {
    return "EC";
  }

  @Override
  protected int getKeySize() {
    return 256;
  }

  @Override
  protected String getSignatureAlgorithm() {
    return "SHA256withECDSA";
  }

  @Override
  protected byte[] decryptBytes(final byte[] data) throws GeneralSecurityException {
    // encryptBytes uses the same spec and engine layout, which is what lets its output decrypt
    // here. A new engine is built on every call, so no state is shared between calls.
    final org.bouncycastle.jce.spec.IESParameterSpec spec = new org.bouncycastle.jce.spec.IESParameterSpec(null, null, 128, 128, EcKeyPair.iv);
    final wi0.b_2 aIESEngine = new wi0.b_2(new wi0.c_2(new ah0.a_2(), new eh0.d_2(new f_2()),
        new wi0.a_2()), 16);
    aIESEngine.engineInit(Cipher.DECRYPT_MODE, this.privateKey, spec, new SecureRandom());
    return aIESEngine.engineDoFinal(data, 0, data.length);
  }

  @Override
  protected byte[] encryptBytes(final byte[] data) throws GeneralSecurityException {
    final org.bouncycastle.jce.spec.IESParameterSpec spec = new org.bouncycastle.jce.spec.IESParameterSpec(null, null, 128, 128, EcKeyPair.iv);
    final wi0.b_2 aIESEngine = new wi0.b_2(new wi0.c_2(new ah0.a_2(), new eh0.d_2(new f_2()),
        new wi0.a_2()), 16);
    aIESEngine.engineInit(Cipher.ENCRYPT_MODE, this.publicKey, spec, new SecureRandom());
    return aIESEngine.engineDoFinal(data, 0, data.length);
  }

  @Override
  protected byte[] signBytes(final byte[] data) throws GeneralSecurityException {
    // The JCA signature is DER-encoded; callers receive the raw 64-byte R||S form instead.
    return derToRaw(super.signBytes(data));
  }

  @Override
  public JSONObject publicKeyToJson() {
    try {
      // The base object already holds the X.509 DER key and the type "ecraw". Here "key" is
      // replaced with the base64 of the uncompressed point, and any failure is logged and yields
      // null.
      final JSONObject publicKeyJson = super.publicKeyToJson();
      publicKeyJson.put("key", Base64Util.encodeToString(encodePoint((ECPublicKey) this.publicKey), 2));
      return publicKeyJson;
    } catch (JSONException | InvalidKeySpecException e) {
      Logger.errorWithThrowable(TAG9, "Error obtaining public key JSON representation", e);
      return null;
    }
  }
}
