/*
 * Wraps a Drawable as a Glide resource that hands out fresh copies and can prepare a bitmap before
 * it is drawn.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import bitmap.BitmapHolder;

import validation.Validator;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Validator.require(drawable);
    }

    @Override
    public final T get() {
        // A drawable with a constant state is copied through newDrawable, so each caller gets its
        // own instance sharing that state. Without a constant state, every caller gets the same
        // instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return (T) constantState.newDrawable();
    }

    @Override
    public void initialize() {
        T drawable = this.drawable;
        // Only bitmap-backed drawables have work to do here; any other drawable is left untouched.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof BitmapHolder) {
            ((BitmapHolder) drawable).getBitmap().prepareToDraw();
        }
    }
}
