package util;

import java.nio.charset.StandardCharsets;

/** Byte-array to text helpers (caller: app.codec.hex.Hex, whose encoded bytes are ASCII hex digits). */
public final class ByteStrings {

    private ByteStrings() {
    }

    /** The bytes read as ASCII text, one char per byte. */
    public static String fromBytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
