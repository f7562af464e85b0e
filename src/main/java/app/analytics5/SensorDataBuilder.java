/*
 * Encrypts and authenticates a plain string for sending. A shared singleton lazily makes an
 * AES-128 key and an HMAC-SHA256 key, and wraps both with an embedded RSA public key once.
 * buildSensorData encrypts with AES-CBC, appends an HMAC over the IV and ciphertext, and
 * Base64-encodes the result. It returns the wrapped keys, that payload and three timings in one
 * '$'-separated string. Both methods are synchronized on the instance, so key setup and use do not
 * overlap.
 */
package app.analytics5;

import app.account.support.Logger;

import android.os.SystemClock;
import android.util.Base64;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class SensorDataBuilder {
   /**
    * Created eagerly when the class loads; getInstance always returns this one object.
    */
   private static final SensorDataBuilder instance = new SensorDataBuilder();
   private SecretKey aesKey = null;
   private SecretKey hmacKey = null;
   /**
    * Base64 (no line breaks) of each raw key after RSA encryption; these go into every built
    * string.
    */
   private String encryptedAesKey;
   private String encryptedHmacKey;

   SensorDataBuilder() {
   }

   public static SensorDataBuilder getInstance() {
      return instance;
   }

   /**
    * Runs only while at least one key is still null, so repeated calls after a successful setup do
    * nothing.
    */
   final synchronized void initKeys() {
      try {
         if (aesKey != null && hmacKey != null) {
            return;
         }
         long startTime = SystemClock.uptimeMillis();
         Logger.info("SensorDataBuilder", "Initializing keys");

         final KeyGenerator aesKeyGenerator = KeyGenerator.getInstance("AES");
         aesKeyGenerator.init(128);
         this.aesKey = aesKeyGenerator.generateKey();

         final KeyGenerator hmacGenerator = KeyGenerator.getInstance("HmacSHA256");
         hmacGenerator.init(256);
         this.hmacKey = hmacGenerator.generateKey();

         SystemClock.uptimeMillis();
         final String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4sA7vA7N/t1SRBS8tugM2X4bByl0jaCZLqxPOql+qZ3sP4UFayqJTvXjd7eTjMwg1T70PnmPWyh1hfQr4s12oSVphTKAjPiWmEBvcpnPPMjr5fGgv0w6+KM9DLTxcktThPZAGoVcoyM/cTO/YsAMIxlmTzpXBaxddHRwi8S2NvwIDAQAB";
         RSAPublicKey publicKey = RsaUtil.parseRsaPublicKey(pubKey);

         // The raw AES key is 16 bytes and the HMAC key 32 bytes, both well under the RSA PKCS#1
         // input limit.
         byte[] aesKeyBytes = RsaUtil.rsaEncrypt(this.aesKey.getEncoded(), publicKey);
         byte[] hmacKeyBytes = RsaUtil.rsaEncrypt(this.hmacKey.getEncoded(), publicKey);
         SystemClock.uptimeMillis();
         this.encryptedAesKey = Base64.encodeToString(aesKeyBytes, Base64.NO_WRAP);
         this.encryptedHmacKey = Base64.encodeToString(hmacKeyBytes, Base64.NO_WRAP);

         long initTime = SystemClock.uptimeMillis() - startTime;
         Logger.info("SensorDataBuilder", "InitializeKeys-Time: " + initTime + "ms");
      } catch (Exception exception) {
         // Failures are swallowed, leaving fields already set in place; the check at the top
         // regenerates both keys on the next call.
         return;
      }
   }

   public final synchronized String buildSensorData(String plainData) throws Exception {
      try {
         String encodedData;
         // initKeys is synchronized on the same object, and Java locks are reentrant, so calling
         // it while holding this lock does not block.
         if (this.aesKey == null || this.hmacKey == null) {
            this.initKeys();
         }
         long startTime = SystemClock.uptimeMillis();
         Logger.info("SensorDataBuilder", "Building sensor data, plain data size: " + plainData.length());


         long encryptStart = SystemClock.uptimeMillis();
         Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
         aesCipher.init(Cipher.ENCRYPT_MODE, this.aesKey);
         // getBytes uses the platform default charset.
         byte[] encryptedBytes = aesCipher.doFinal(plainData.getBytes());
         // Elapsed milliseconds are multiplied by 1000, so a 3 ms step is reported as 3000.
         long encryptTime = (SystemClock.uptimeMillis() - encryptStart) * 1000;
         // Initialising CBC for encryption without an IV makes the cipher generate a random
         // 16-byte IV, which is put in front of the ciphertext.
         byte[] ivBytes = aesCipher.getIV();
         byte[] combinedData = new byte[encryptedBytes.length + ivBytes.length];
         System.arraycopy(ivBytes, 0, combinedData, 0, ivBytes.length);
         System.arraycopy(encryptedBytes, 0, combinedData, ivBytes.length, encryptedBytes.length);

         SecretKeySpec hmacKey = new SecretKeySpec(this.hmacKey.getEncoded(), "HmacSHA256");
         long hmacStart = SystemClock.uptimeMillis();
         Mac hmacMac = Mac.getInstance("HmacSHA256");
         hmacMac.init(hmacKey);
         // The MAC covers the IV and the ciphertext together.
         byte[] hmacBytes = hmacMac.doFinal(combinedData);
         long hmacTime = (SystemClock.uptimeMillis() - hmacStart) * 1000;

         // Layout is IV, ciphertext, MAC; a 20-byte input gives 16 + 32 + 32 = 80 bytes, which
         // Base64 turns into 108 characters.
         final byte[] hashBytes = new byte[hmacBytes.length + combinedData.length];
         System.arraycopy(combinedData, 0, hashBytes, 0, combinedData.length);
         System.arraycopy(hmacBytes, 0, hashBytes, combinedData.length, hmacBytes.length);

         long encodeStart = SystemClock.uptimeMillis();
         encodedData = Base64.encodeToString(hashBytes, Base64.NO_WRAP);
         long encodeTime = (SystemClock.uptimeMillis() - encodeStart) * 1000;
         encodedData.length();
         // The string starts with "2,a," and then the two wrapped keys, so the receiver can unwrap
         // them with the matching private key.
         String keys = "2,a," + this.encryptedAesKey + "," + this.encryptedHmacKey;
         String feistelTimings = encryptTime + "," + hmacTime + "," + encodeTime;
         // Three '$'-separated parts: keys, payload, then the AES, HMAC and encoding timings.
         String dataWithTimings = keys + "$" + encodedData + "$" + feistelTimings;

         long totalTime = SystemClock.uptimeMillis() - startTime;
         Logger.info("SensorDataBuilder", "Cipher-BuildSensorData-Time: " + totalTime + "ms");
         return dataWithTimings;
      } catch (Exception exception) {
         // Rethrows the same exception unchanged.
         throw exception;
      }
   }
}
