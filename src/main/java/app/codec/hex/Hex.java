package app.codec.hex;

import java.io.ByteArrayOutputStream;

import util.ByteStrings;

/**
 * A class that provides methods to Hex encode/decode data and encode data to printable ASCII formatted byte arrays.
 */
public class Hex {
    /**
     * Shared by every call. Its tables are filled once in the constructor, and encode and decode
     * only read them.
     */
    private static final HexEncoder encoder = new BasicHexEncoder();

    /**
     *
     * @param s an ASCII string, possibly Hex encoded, to be decoded.
     *
     * @return a byte array representing the decoded data.
     */
    public static byte[] decode(String s) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Null input, non-ASCII characters, non-hex characters and an odd digit count all end up
        // here as a DecodeException.
        try {
            encoder.decode(s, out);
        } catch (Exception e) {
            throw new DecodeException("exception decoding Hex string: " + e.getMessage(), e);
        }

        return out.toByteArray();
    }

    /**
     * Hex encode the byte data.
     *
     * @param data the byte array of data to Hex encode.
     * @return a byte array containing Hex encoded data.
     */
    public static byte[] encode(byte[] data) {
        // Null data throws NullPointerException here, before the try, so it is not wrapped.
        return encode(data, 0, data.length);
    }

    /**
     * Hex encode a range of the byte data.
     *
     * @param data the array containing the data.
     * @param off offset within the array of the data to be encoded.
     * @param length the number of bytes within the data to be encoded.
     * @return a byte array containing Hex encoded data.
     */
    public static byte[] encode(byte[] data, int off, int length)  {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try {
            // An out-of-range off or length fails inside the loop and is wrapped as an
            // EncodeException. Example: {0x0f, 0xa0} gives the ASCII bytes "0fa0".
            encoder.encode(data, off, length, bOut);
        } catch (Exception e) {
            throw new EncodeException("exception encoding Hex string: " + e.getMessage(), e);
        }

        return bOut.toByteArray();
    }

    /**
     * Hex encode the byte data to a string.
     *
     * @param data the byte array of data to Hex encode.
     * @return a string containing Hex encoded data.
     */
    public static String encodeToString(byte[] data) {
        return encodeRangeToString(data, 0, data.length);
    }

    /**
     * Hex encode a range of the byte data to a string.
     *
     * @param data the array containing the data.
     * @param off offset within the array of the data to be encoded.
     * @param length the number of bytes within the data to be encoded.
     * @return a string containing Hex encoded data.
     */
    public static String encodeRangeToString(byte[] data, int off, int length) {
        return ByteStrings.fromBytes(encode(data, off, length));
    }
}
