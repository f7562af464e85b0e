/*
 * ImageView target that shows any Drawable, including null when the base class clears the view.
 */
package ui.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageTarget extends ImageViewTarget<Drawable> {

    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Drawable resource) {
        view.setImageDrawable(resource);
    }
}
