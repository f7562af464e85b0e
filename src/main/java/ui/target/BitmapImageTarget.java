/*
 * ImageView target that puts a loaded Bitmap into the view through setImageBitmap.
 */
package ui.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends ImageViewTarget<Bitmap> {

    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
