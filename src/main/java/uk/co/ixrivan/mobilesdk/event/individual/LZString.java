/*
 * Compresses a string by UTF-8 encoding it, deflating it at best compression and Base64-encoding
 * the result without line breaks. d reverses those steps with Base64 decoding, inflating and UTF-8
 * decoding, so text from c comes back from d unchanged.
 */
package uk.co.ixrivan.mobilesdk.event.individual;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Compression of the event JSON: c compresses a string (LZ77 deflate) to Base64 text, d restores it.
 */
public final class LZString {

    private LZString() {
    }

    public static String c(String input) {
        if (input == null) return null;
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(input.getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // deflate writes at most 4096 bytes per call, so the loop drains larger output; for
        // example, 10000 compressed bytes take three passes.
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        // end releases the deflater's native zlib memory at once.
        deflater.end();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Returns null when the input is null or not something that c produced. */
    public static String d(String compressed) {
        if (compressed == null) return null;
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(Base64.decode(compressed, Base64.NO_WRAP));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // A zero-byte inflate that still needs input or a dictionary cannot make progress,
                // so without this return the loop would never end on truncated data.
                if (n == 0 && !inflater.finished() && (inflater.needsInput() || inflater.needsDictionary())) return null;
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (DataFormatException | IllegalArgumentException e) {
            // Malformed Base64 throws IllegalArgumentException and corrupt deflate data throws
            // DataFormatException; both become null.
            return null;
        } finally {
            // Runs on every path, including the early null return inside the loop.
            inflater.end();
        }
    }
}
