/*
 * Base for targets that draw into an ImageView, where subclasses only supply setResource. Every
 * shown resource passes through animateIfNeeded, which keeps it when it is Animatable so that
 * onStart and onStop can resume or pause it. The placeholder, error and cleared paths first set a
 * null resource, which also drops the kept animatable, and then show the given drawable.
 */
package ui.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import transition.ResourceTransition;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements ResourceTransition.ResourceCallback {

    private Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    protected abstract void setResource(Z resource);

    @Override
    public void onResourceReady(Z resource, ResourceTransition<? super Z> transition) {
        // With no transition, or when apply returns false, the resource is set directly; when
        // apply returns true, it is not set here and only the animation handling runs.
        if (transition == null || !transition.apply(resource, this)) {
            updateView(resource);
        } else {
            animateIfNeeded(resource);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Stops the running animation before the view content is replaced by the placeholder.
        if (animatable != null) {
            animatable.stop();
        }

        updateView(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        updateView(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        if (animatable != null) {
            animatable.stop();
        }
        updateView(null);
        setDrawable(placeholder);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    private void updateView(Z resource) {
        setResource(resource);
        animateIfNeeded(resource);
    }

    private void animateIfNeeded(Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
