/*
 * Picks an ImageView target for the requested resource class and throws for any class that neither
 * target can display.
 */
package ui.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageTargetFactory {

    @SuppressWarnings("unchecked")
    public <Z> ViewTarget<ImageView, Z> createTarget(ImageView view, Class<Z> clazz) {

        // Bitmap must match exactly, but any Drawable subclass is accepted; for example,
        // BitmapDrawable.class reaches the second branch.
        if (Bitmap.class.equals(clazz)) {
            return (ViewTarget<ImageView, Z>) new BitmapImageTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (ViewTarget<ImageView, Z>) new DrawableImageTarget(view);
        } else {
            // Any other class, such as String.class, ends here with an exception instead of a
            // target.
            throw new IllegalArgumentException("Unhandled class: " + clazz +
                ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
