/*
 * Contract between an image load and its destination: callbacks for a load that starts, fails,
 * completes or is cleared; size negotiation through SizeReadyCallback; and the Glide Request tied
 * to the target. Lifecycle events come from LifecycleListener.
 */
package ui.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

import lifecycle.LifecycleListener;
import transition.ResourceTransition;

public interface Target<R> extends LifecycleListener {

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, ResourceTransition<? super R> transition);

    void onLoadCleared(Drawable placeholder);

    void getSize(SizeReadyCallback cb);

    void removeSizeCallback(SizeReadyCallback cb);

    void setRequest(Request request);

    Request getRequest();
}
