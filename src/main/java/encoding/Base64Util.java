package encoding;

import android.util.Base64;

/** Base64 text of bytes, in the flags of android.util.Base64 (the SDK's own codec). */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        return Base64.decode(input, flags);
    }
}
