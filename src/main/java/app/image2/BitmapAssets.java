/*
 * Reads files bundled in the app's assets, either decoded straight into a Bitmap or copied whole
 * into a byte array. Both methods open the asset through the context's AssetManager. Both report
 * failure by returning null rather than throwing, so callers must null-check the result.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapAssets {

    public static Bitmap loadBitmap(Context context, String assetSubPath) {
        // The stream is closed once decoding finishes.
        try (InputStream inputStream = context.getAssets().open(assetSubPath)) {
            // decodeStream itself yields null for bytes it cannot decode, so a null result covers
            // both missing and malformed assets.
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads in 16 KB chunks until read returns -1, appending only the bytes actually read, so a
     * short final chunk adds no padding.
     */
    public static byte[] readAssetBytes(Context context, String assetPath) {
        int len;
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            try {
                inputStream = context.getAssets().open(assetPath);
                byte[] byteArray = new byte[16384];
                do {
                    len = inputStream.read(byteArray, 0, 16384);
                    if (len != -1) {
                        result.write(byteArray, 0, len);
                    }
                } while (len != -1);
                return result.toByteArray();
            } catch (IOException e) {
                e.getMessage();
                return null;
            }
        } finally {
            try {
                result.close();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
