/*
 * Concrete Glide resource for any Drawable. wrap returns null for a null input instead of building
 * a wrapper.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class DrawableResourceWrapper extends DrawableResource<Drawable> {
    private DrawableResourceWrapper(Drawable drawable) {
        super(drawable);
    }

    static Resource<Drawable> wrap(Drawable drawable) {
        return drawable != null ? new DrawableResourceWrapper(drawable) : null;
    }

    @Override
    public int getSize() {
        // Estimates memory at four bytes per intrinsic pixel, so 100 by 50 gives 20000. A width of
        // -1 with a height of 20 gives -80, which is raised to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }
}
