/*
 * Bundles a grid of bitmaps with their string keys, a fresh random id and a monitor, and equality
 * compares only the keys.
 */
package app.payload;

import android.graphics.Bitmap;

import java.util.UUID;

class BitmapKey {
    /**
     * A new random id is made for each instance, and equals ignores it.
     */
    final String uuid = UUID.randomUUID().toString();
    final Bitmap[] bitmaps;
    final int columns;
    final int rows;
    final Monitor monitor;
    final String[] keys;

    BitmapKey(Bitmap[] bitmaps, String[] keys, int columns, int rows) {
        this.bitmaps = bitmaps;
        this.columns = columns;
        this.rows = rows;
        monitor = new Monitor();
        this.keys = keys;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        else if (obj.getClass() != BitmapKey.class) return false;
        else {
            BitmapKey other = (BitmapKey) obj;
            // A null keys array on either side makes the result unequal, even when an instance is
            // compared with itself.
            if (keys == null || other.keys == null) return false;
            else if (keys.length != other.keys.length) return false;
            else {
                for (int i = 0; i < keys.length; i++) {
                    // Order matters: keys {a,b} and {b,a} differ at index 0, so they compare
                    // unequal.
                    if (keys[i].equals(other.keys[i]) == false) return false;
                }
                return true;
            }
        }
    }
}
