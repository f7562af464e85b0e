package app.util;

import encoding.PackageNameSanitizer;

/**
 * Hex text and the bytes it stands for, as the key store takes and hands back cipher texts and
 * signatures.
 */
public final class HexCodec {
    private HexCodec() {
    }

    public static byte[] toBytes(String hex) {
        return PackageNameSanitizer.fromHex(hex);
    }

    public static String toText(byte[] bytes) {
        return PackageNameSanitizer.toHexString(bytes);
    }
}
