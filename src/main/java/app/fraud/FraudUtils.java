/*
 * Turns an encrypted configuration into shared fraud data. decrypt Base64-decodes and AES-decrypts
 * bytes into a string, and loadConfig hashes that string and fills the FraudHolder singleton's
 * FraudData with its comma-separated lists. deleteIfStale removes an old app file and resets the
 * same data. The methods share state only through FraudHolder, so a later loadConfig overwrites
 * earlier results and deleteIfStale nulls all three fields.
 */
package app.fraud;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class FraudUtils {

    /**
     * Key and IV for decrypt are 16 bytes each, which fits an AES-128 key and the 16-byte CBC
     * block size.
     */
    public static final byte[] KEY = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    public static final byte[] IV = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Expects the plain JSON text returned by decrypt. The hash is stored before parsing, so on
     * invalid JSON the JSONException propagates with the new hash already set and the old lists
     * left intact.
     */
    public static void loadConfig(String decrypted) throws JSONException {
        FraudHolder fh = FraudHolder.getInstance();
        String hash = null;
        String dStr = decrypted;
        // getBytes uses the platform default charset, so the hash depends on that encoding for
        // non-ASCII text.
        byte[] dBytes = dStr.getBytes();
        try {
            MessageDigest mDigest = null;
            mDigest = MessageDigest.getInstance("SHA256");
            mDigest.update(dBytes);

            byte[] sha1Bytes = mDigest.digest();
            BigInteger bi = new BigInteger(1, sha1Bytes);
            // Signum 1 keeps the 32-byte digest non-negative, and %064x left-pads with zeros, so a
            // digest starting with byte 0x0a still yields a leading "0a" and the string is always
            // 64 characters.
            hash = String.format("%064x", bi);

        } catch (Throwable t) {
            /* We do nothing */
        }
        // If the digest step threw, hash is still null here and null is stored.
        fh.data.hash = hash;
        JSONObject jo = new JSONObject(dStr);
        // A missing key leaves the previous array untouched. split drops trailing empty strings
        // and does no trimming, so "a, b," gives ["a", " b"].
        if (jo.has("suloc")) {
            String astr = jo.getString("suloc");
            String[] splits = astr.split(",");
            fh.data.suLocations = splits;
        }
        if (jo.has("applist")) {
            String astr = jo.getString("applist");
            String[] splits = astr.split(",");
            fh.data.appList = splits;
        }
    }

    /**
     * Deletes by name through context.deleteFile, which resolves the name in the app's private
     * files directory, not ff's own path; returns true only if that deletion succeeded.
     */
    public static boolean deleteIfStale(File ff, Context context) {
        Date dd = new Date();
        // File.lastModified returns 0 for a missing file, which gives a huge difference, so a
        // missing file counts as stale.
        long millis_diff = dd.getTime() - ff.lastModified();

        Boolean.toString(ff.canRead());
        Long.toString(ff.length());

        boolean result = false;
        // files older than one minute are deleted
        if (millis_diff > 1000 * 60) {
            // The check is strictly greater than 60000 ms: a file modified 90 s ago (90000) is
            // deleted, one exactly 60 s old is kept.
            result = context.deleteFile(ff.getName());
            // Cached data is cleared whenever the file is stale, even if deleteFile returned
            // false.
            FraudData fd = FraudHolder.getInstance().data;
            fd.suLocations = null;
            fd.appList = null;
            fd.hash = null;
        }
        Boolean.toString(result);

        return result;
    }

    /**
     * src holds Base64 text as bytes. It is decoded, CBC-decrypted with KEY and IV, unpadded and
     * read as UTF-8; malformed input fails with IllegalArgumentException from Base64 or
     * BadPaddingException/IllegalBlockSizeException from doFinal.
     */
    public static String decrypt(byte[] src) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] arr = Base64.decode(src, Base64.DEFAULT);
        SecretKeySpec skeySpec = new SecretKeySpec(KEY, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(IV));
        byte[] decrypted = cipher.doFinal(arr);
        return new String(decrypted, "UTF-8");
    }
}
