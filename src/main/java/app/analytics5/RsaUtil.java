/*
 * Wraps standard JCA RSA calls to parse a Base64 public key and encrypt bytes with it. Every
 * checked crypto failure is rethrown as RsaException, so callers handle a single exception type.
 */
package app.analytics5;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaUtil {
   public static RSAPublicKey parseRsaPublicKey(String encodedKey) throws RsaException {
      try {
         // Flag 0 is Base64.DEFAULT; the decoded bytes must be an X.509 SubjectPublicKeyInfo DER
         // structure, or generatePublic throws InvalidKeySpecException.
         byte[] decodedKey = Base64.decode(encodedKey, 0);
         X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
         KeyFactory keyFactory = KeyFactory.getInstance("RSA");
         return (RSAPublicKey)keyFactory.generatePublic(keySpec);
      } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
         throw new RsaException(e);
      }
   }

   public static byte[] rsaEncrypt(byte[] data, RSAPublicKey publicKey) throws RsaException {
      try {
         Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
         // Mode 1 is Cipher.ENCRYPT_MODE.
         cipher.init(1, publicKey);
         // With PKCS#1 v1.5 padding the input can be at most the modulus size minus 11 bytes,
         // which is 117 bytes for a 1024-bit key; longer input fails and is wrapped.
         return cipher.doFinal(data);
      } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException
               | IllegalBlockSizeException | BadPaddingException e) {
         throw new RsaException(e);
      }
   }

   /**
    * Checked exception that keeps the original crypto failure as its cause.
    */
   public static final class RsaException extends Exception {
      public RsaException(Throwable cause) {
         super(cause);
      }
   }
}
