package transition;

import android.graphics.drawable.Drawable;

/**
 * Moves a target from what it shows to a newly loaded resource.
 */
public interface ResourceTransition<R> {

    /**
     * Returns true when the transition has set the resource through the callback itself, false
     * when the target must set it.
     */
    boolean apply(R current, ResourceCallback callback);

    /** What a transition needs of the target to show a drawable. */
    interface ResourceCallback {
        void setDrawable(Drawable drawable);
    }
}
