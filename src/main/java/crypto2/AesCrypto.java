/*
 * Encrypts and decrypts byte data with AES in CBC mode, under a key derived from a passphrase with
 * PBKDF2. The encrypted layout is a 16-byte IV, then a 32-byte random salt, then the ciphertext.
 * decryptStream reads the two headers in that order before it derives the key and streams the rest
 * through the cipher. The string helpers wrap both directions around in-memory streams and use the
 * platform default charset.
 */
package crypto2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * Returns the SHA-256 digest of every byte written to out: the IV, the salt and the
     * ciphertext. out is closed even when encryption throws, so callers cannot write to it
     * afterwards.
     */
    public static byte[] encryptStream(byte[] data, String passphrase, OutputStream out) throws Exception {
        byte [] digest = null;
        try {
            // generate salt and initialization vector
            SecureRandom rnd = new SecureRandom();
            byte salt [] = new byte [32];
            rnd.nextBytes(salt);
            byte[] iv = new byte[16];
            rnd.nextBytes(iv);

            // create the key
            SecretKeySpec key = new SecretKeySpec(deriveAesKey(passphrase, salt), "AES");

            // create the cipher
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // A fresh random IV and salt on each call mean the same plaintext and passphrase give
            // different output every time.
            c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            CipherInputStream in = new CipherInputStream(new ByteArrayInputStream(data), c);

            MessageDigest md = MessageDigest.getInstance("SHA-256");

            DigestOutputStream d = new DigestOutputStream (out, md);

            // write unencrypted data
            d.write(iv, 0, 16);
            // The header order written here, IV then salt, must match the reads in decryptStream.
            d.write(salt, 0, 32);

            // write encrypted data
            pipe(in, d);
            digest = d.getMessageDigest().digest();
        }
        finally {
            if (out != null)
                out.close();
        }
        return digest;
    }

    public static byte[] decryptStream(String passphrase, InputStream in) throws Exception {
        ByteArrayOutputStream out = null;
        byte[] dec = null;
        try {
            out = new ByteArrayOutputStream();

            // check for truncated file
            byte[] iv = new byte[16];
            // A stream shorter than the 16- or 32-byte header makes this throw a bare Exception
            // instead of returning null.
            if (in.read(iv, 0, 16) != 16)
                throw new Exception();

            byte[] salt = new byte[32];
            if (in.read(salt, 0, 32) != 32)
                throw new Exception();
            SecretKeySpec key = new SecretKeySpec(deriveAesKey(passphrase, salt), "AES");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            CipherInputStream cin = new CipherInputStream(in, c);
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The SHA-256 computed while copying is not returned; only the plaintext bytes are.
            pipe(cin, new DigestOutputStream(out, md));
            dec = out.toByteArray();
        } finally {
            // close the streams
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        }
        return dec;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, then flushes. A CipherInputStream releases
     * its final padded block only at end of input, so the loop must run all the way to -1.
     */
    private static void pipe (CipherInputStream in, OutputStream out) throws Exception {

        byte [] bytes = new byte [1024];

        do {
            // data available
            int c = in.read(bytes);

            // end of stream
            if (c == -1)
                break;

            // write data to output stream
            out.write(bytes, 0, c);

        } while (true);
        out.flush();
    }

    private static byte[] deriveAesKey(String password, byte[] salt) throws Exception {

        // 1000 PBKDF2 iterations with a 256-bit output give a 32-byte AES-256 key. Encryption and
        // decryption both use this method, so changing either value makes existing data
        // undecryptable.
        final int iterations = 1000;
        final int keyLength = 256;

        SecretKey key = pbkdf2Key(password, salt, iterations, keyLength);

        // Return encoded value of the key
        return key.getEncoded();

    }

    public static SecretKey pbkdf2Key(String password, byte[] salt, int iterations, int keyLength) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, keyLength);
        return factory.generateSecret(spec);
    }


    public static String decryptToString(byte [] encryptedData, String passphrase) throws Exception {
        byte [] decryptedData = decryptStream (passphrase, new ByteArrayInputStream(encryptedData));
        // new String uses the platform default charset, so the text round-trips only when
        // encryptString's getBytes ran with the same default.
        return new String (decryptedData);
    }

    public static byte[] encryptString(String data, String passphrase) throws Exception {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        encryptStream (data.getBytes(), passphrase, bao);
        byte[] results = bao.toByteArray();
        return results;
    }
}
