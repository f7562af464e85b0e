package app.util;

import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;

import java.nio.charset.StandardCharsets;

import okio.ByteString;

/**
 * Helpers of the messaging layer that need no state of their own: the application's resources,
 * raw bytes of a text, lenient float parsing and certificate pin checks.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Resources getResources() {
        return AllyBankApplication.getAppContext().getResources();
    }

    /** The text's UTF-8 bytes, taken as they are. */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** The text as a float, or defaultValue when it is null or not a number. */
    public static float parseFloat(String text, float defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A pin that OkHttp's CertificatePinner accepts: "sha256/" or "sha1/" and a base64 hash. */
    public static boolean isValidPin(String pin) {
        if (pin == null) {
            return false;
        }
        String hash;
        if (pin.startsWith("sha256/")) {
            hash = pin.substring("sha256/".length());
        } else if (pin.startsWith("sha1/")) {
            hash = pin.substring("sha1/".length());
        } else {
            return false;
        }
        return ByteString.decodeBase64(hash) != null;
    }
}
