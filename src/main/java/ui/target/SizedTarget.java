/*
 * Target base with a fixed size chosen at construction, so size requests are answered at once with
 * no measuring. It stores the request handed to it and leaves the failure, clear and lifecycle
 * hooks empty for subclasses to override. onLoadStarted and onResourceReady stay abstract.
 */
package ui.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

import util.SizeUtil;

public abstract class SizedTarget<T> implements Target<T> {

    private final int width;
    private final int height;

    private Request request;

    public SizedTarget() {
        // Passes Integer.MIN_VALUE for both sides through the same validity check as the
        // two-argument constructor.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizedTarget(int width, int height) {
        // Invalid pairs throw here, so getSize only ever reports a size that passed this check.
        if (!SizeUtil.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" +
                            " width: " + width + " and height: " + height);
        }

        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Answers synchronously, on the caller's thread, with the stored size.
        cb.onSizeReady(width, height);
    }

    @Override
    public final void removeSizeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unused")
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @SuppressWarnings("unused")
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public final Request getRequest() {
        return request;
    }
}
