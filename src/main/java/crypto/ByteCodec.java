/*
 * Two independent static byte transforms: a salted XOR mask, and an encoder that maps every 3
 * input bytes to 4 output bytes from a 64-entry table, padding the tail with '='. Neither method
 * keeps state between calls. xorMask reads only the shared XOR_KEY constant and a fresh random
 * salt.
 */
package crypto;

import java.security.SecureRandom;

public class ByteCodec {
    // 16-byte mask key; placeholder values.
    public static final byte[] XOR_KEY = {
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00
    };

    // Masks the input with the key mixed with a random 4-byte salt; the salt is appended to the output.
    public static byte[] xorMask(byte[] input) {
        // A new salt on each call means the same input masks differently each time. The 4 salt
        // bytes are needed later to rebuild the expanded key.
        byte[] salt = new byte[4];
        new SecureRandom().nextBytes(salt);

        byte[] output = new byte[input.length + 4];

        int inputLen = input.length;
        int keyLen = XOR_KEY.length;
        byte[] expandedKey = new byte[keyLen];

        // Salt byte i % 4 is folded into key byte i, so each of the 4 salt bytes affects 4 of the
        // 16 key positions.
        for (int i = 0; i < keyLen; i++) {
            expandedKey[i] = (byte) (XOR_KEY[i] ^ salt[i % 4]);
        }

        // The key repeats every keyLen bytes; for example, input byte 17 uses expandedKey[1].
        for (int i = 0; i < inputLen; i++) {
            output[i] = (byte) (input[i] ^ expandedKey[i % keyLen]);
        }

        // The salt goes after the masked bytes, so the output is always exactly 4 bytes longer
        // than the input. An empty input yields only the salt.
        System.arraycopy(salt, 0, output, input.length, 4);

        return output;
    }

    public static byte[] base64Encode(byte[] data) throws Exception {
        byte[] alphabet = new byte[]{
                (byte) 65, (byte) 66, (byte) 67, (byte) 68, (byte) 69, (byte) 70, (byte) 71, (byte) 72,
                (byte) 73, (byte) 74, (byte) 75, (byte) 76, (byte) 77, (byte) 78, (byte) 79, (byte) 80,
                (byte) 81, (byte) 82, (byte) 83, (byte) 84, (byte) 85, (byte) 86, (byte) 87, (byte) 88,
                (byte) 89, (byte) 90, (byte) 97, (byte) 98, (byte) 99, (byte) 100, (byte) 101, (byte) 102,
                (byte) 103, (byte) 104, (byte) 105, (byte) 106, (byte) 107, (byte) 108, (byte) 109, (byte) 110, (byte) 111,
                (byte) 112, (byte) 113, (byte) 114, (byte) 115, (byte) 116, (byte) 117, (byte) 118,
                (byte) 119, (byte) 120, (byte) 121, (byte) 122, (byte) 48, (byte) 49, (byte) 50, (byte) 51, (byte) 52,
                (byte) 53, (byte) 54, (byte) 55, (byte) 56, (byte) 57, (byte) 43, (byte) 47,
        };
        byte padding = '=';

        // Null or empty input is rejected rather than producing an empty result.
        if (data == null || data.length == 0) throw new Exception("Invalid length");

        int n = data.length / 3;
        int rem = data.length % 3;

        // Each full or partial group of 3 bytes produces 4 output bytes. For 5 input bytes, n=1
        // and rem=2, so the output is 8 bytes.
        int outputSize = (n + (rem != 0 ? 1 : 0)) * 4;
        byte[] result = new byte[outputSize];
        int len = data.length;
        int inPos = 0;
        int outPos = 0;

        for (int i = 0; i < n; i++) {
            // Packs three bytes into 24 bits; & 255 stops negative bytes from sign-extending. Each
            // of the four 6-bit slices then indexes the table.
            int triple = ((data[inPos] & 255) << 16) | ((data[inPos + 1] & 255) << 8) | (data[inPos + 2] & 255);
            inPos += 3;
            result[outPos++] = alphabet[(triple >> 18) & 63];
            result[outPos++] = alphabet[(triple >> 12) & 63];
            result[outPos++] = alphabet[(triple >> 6) & 63];
            result[outPos++] = alphabet[triple & 63];
        }

        // Encode the trailing one or two bytes, padded with '='.
        int consumed = n * 3;
        // With one leftover byte, two symbols and two '=' are written. With two leftover bytes,
        // three symbols and one '=' are written.
        if (consumed < len) {
            int bits = (data[inPos] & 255) << 16;
            result[outPos++] = alphabet[(bits >> 18) & 63];
            if (consumed + 1 < len) {
                bits |= (data[inPos + 1] & 255) << 8;
                result[outPos++] = alphabet[(bits >> 12) & 63];
                result[outPos++] = alphabet[(bits >> 6) & 63];
            } else {
                result[outPos++] = alphabet[(bits >> 12) & 63];
                result[outPos++] = padding;
            }
            // Whenever a tail exists, the last output slot is always padding.
            result[outPos] = padding;
        }
        return result;
    }

}
