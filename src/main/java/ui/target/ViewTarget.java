/*
 * Gives an image request the size of the target view. getSize answers at once when the view is
 * laid out with a positive width and height; otherwise it queues the callback and listens for
 * layout changes until both are positive. The queue and the layout listener go together: the
 * listener is added with the first queued callback and removed once none are left, or when a load
 * fails, the target is cleared, or it is destroyed. The request last set is kept for getRequest.
 */
package ui.target;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * A target that loads into a view: its size is the view's laid-out size, waited for when the view
 * has none yet.
 */
public abstract class ViewTarget<T extends View, Z> implements Target<Z>, View.OnLayoutChangeListener {

    protected final T view;

    private final List<SizeReadyCallback> pendingCallbacks = new ArrayList<>();

    private Request request;

    public ViewTarget(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            cb.onSizeReady(view.getWidth(), view.getHeight());
            return;
        }
        // The listener is registered only for the first waiting callback, and later ones share it,
        // so it is added once per wait.
        if (pendingCallbacks.isEmpty()) {
            view.addOnLayoutChangeListener(this);
        }
        pendingCallbacks.add(cb);
    }

    @Override
    public void removeSizeCallback(SizeReadyCallback cb) {
        pendingCallbacks.remove(cb);
        // Removing a callback that was never queued changes nothing; the listener goes only once
        // the list is empty.
        if (pendingCallbacks.isEmpty()) {
            view.removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A layout pass that still leaves a zero or negative side keeps every callback waiting for
        // the next pass.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The list is copied and cleared before any callback runs. A callback that calls getSize
        // or removeSizeCallback then changes the live list, not the copy being iterated.
        List<SizeReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        clearPendingCallbacks();
        for (SizeReadyCallback cb : callbacks) {
            cb.onSizeReady(width, height);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // The size is asked for before the load starts; nothing more to set up here.
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        clearPendingCallbacks();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        clearPendingCallbacks();
    }

    /**
     * View.removeOnLayoutChangeListener does nothing when the listener is not registered, so this
     * can run on any path.
     */
    private void clearPendingCallbacks() {
        pendingCallbacks.clear();
        view.removeOnLayoutChangeListener(this);
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        clearPendingCallbacks();
    }
}
