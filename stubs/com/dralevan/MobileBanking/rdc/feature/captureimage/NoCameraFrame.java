// Stand-in for the device camera where the device has none (Robolectric, emulators without a
// camera): gives a plain white placeholder frame, as JPEG bytes, in place of a captured picture.
package com.dralevan.MobileBanking.rdc.feature.captureimage;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

final class NoCameraFrame {

    private NoCameraFrame() {}

    static byte[] placeholderJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(64, 28, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
