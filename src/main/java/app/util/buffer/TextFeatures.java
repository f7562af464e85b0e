/*
 * Text helpers for model input: a storage directory under the app's files area, whitespace
 * normalization, and conversion of a string to fixed-length UTF-8 byte ids that
 * TensorOps.embedStrings uses as table rows. Each method returns null when CrashGuard has disabled
 * this class or when a Throwable is caught.
 */
package app.util.buffer;

import android.text.TextUtils;

import com.facebook.FacebookSdk;

import crash.CrashGuard;

import java.io.File;
import java.nio.charset.Charset;

public class TextFeatures {
    /**
     * Returns a fixed subdirectory of the application's files directory, creating it and any
     * missing parents first. Returns null if the directory is absent and mkdirs fails.
     */
    public static File getModelDirectory() {
        if (CrashGuard.isDisabled(TextFeatures.class)) {
            return null;
        }
        try {
            File modelDirFile = new File(FacebookSdk.getApplicationContext().getFilesDir(),
                    "facebook_ml" + "/");
            if (!modelDirFile.exists() && !modelDirFile.mkdirs()) {
                return null;
            }
            return modelDirFile;
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TextFeatures.class);
            return null;
        }
    }

    /**
     * Trims the string and collapses each run of whitespace to one space, e.g. "  a \t b " becomes
     * "a b". A blank string gives an empty string.
     */
    static String normalizeWhitespace(String input) {
        if (CrashGuard.isDisabled(TextFeatures.class)) {
            return null;
        }
        try {
            return TextUtils.join(
                    " ",
                    input.trim().split("\\s+")
            );
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TextFeatures.class);
            return null;
        }
    }

    static int[] toByteIds(
            String input,
            int stringLength
    ) {
        if (CrashGuard.isDisabled(TextFeatures.class)) {
            return null;
        }
        try {
            int[] arr = new int[stringLength];
            // The input is normalized first, then cut to stringLength bytes, which can split a
            // multi-byte character. E.g. " hi " with length 4 gives 104, 105, 0, 0.
            byte[] inputBytes = TextFeatures.normalizeWhitespace(input)
                    .getBytes(Charset.forName("UTF-8"));
            // Unsigned byte values, zero-padded past the end of the input.
            for (int i = 0; i < stringLength; i++) {
                if (i < inputBytes.length) {
                    arr[i] = ((int) inputBytes[i]) & 0xff;
                } else {
                    arr[i] = 0;
                }
            }
            return arr;
        } catch (Throwable thr) {
            CrashGuard.handleThrowable(thr, TextFeatures.class);
            return null;
        }
    }
}
