package bitmap;

import android.graphics.Bitmap;

/**
 * A drawable that draws from a bitmap it holds.
 */
public interface BitmapHolder {
    Bitmap getBitmap();
}
