/*
 * Wraps a view's focus-change listener so every focus change calls
 * AutomaticViewAttacher.updateFocus before the original listener runs. wrap reads the existing
 * listener through ViewReflection and installs a FocusChangeListener around it. unwrap puts the
 * stored delegate back, and hasDelegate looks past a wrapper to the listener it holds. Each
 * instance keeps the view tag captured on focus gain and refreshes it on focus loss when the tag
 * has changed.
 */
package com.ixmefen.android.automatic;

import app.tracking.TrackingUtils;

import android.view.View;

public class FocusChangeListener implements View.OnFocusChangeListener, ListenerWrapper {

    private final View.OnFocusChangeListener delegate;
    /**
     * Null until the first focus gain; afterwards it holds the last view tag seen by this wrapper.
     */
    private String lastDescription = null;

    public FocusChangeListener(View.OnFocusChangeListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Check if the given view has an on focus change listener
     * and that listener has a non-null delegate.
     *
     * @param view
     * @return true if the view has an on focus change listener and false otherwise
     */
    public static boolean hasDelegate(View view) {
        try {
            View.OnFocusChangeListener listener = ViewReflection.getOnFocusChangeListener(view);
            if (listener instanceof ListenerWrapper) {
                // For a wrapper, the answer is whether it wraps a real listener; a wrapper around
                // null gives false.
                return ((FocusChangeListener) listener).delegate != null;
            }
            return listener != null;

        } catch (Throwable t) {
            TrackingUtils.reportError(t);
            return false;
        }
    }

    public static void unwrap(View view) {
        try {
            View.OnFocusChangeListener listener = ViewReflection.getOnFocusChangeListener(view);
            if (listener == null) { return; }
            if (listener instanceof ListenerWrapper) {
                // The delegate may be null, which leaves the view without a focus listener.
                ViewReflection.setOnFocusChangeListener(view, ((FocusChangeListener) listener).delegate);
            }
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
    }

    public static boolean wrap(View view, ListenerTypeSet types) {
        try {
            final View.OnFocusChangeListener listener =
                    ViewReflection.getOnFocusChangeListener(view);

            // Already wrapped, so success is reported without stacking a second wrapper.
            if (listener instanceof ListenerWrapper) { return true; }

            boolean hasListener = listener != null;
            // Views that override onFocusChanged are left unwrapped but still reported as handled.
            if (ViewReflection.overridesOnFocusChanged(view)) { return true; }

            // Allowed when the view has its own listener or FOCUS has not been claimed in types.
            if (!types.isAllowed(ListenerTypeSet.ListenerType.FOCUS, hasListener)) {
                return false;
            }

            ViewReflection.setOnFocusChangeListener(view,
                    new FocusChangeListener(listener));
            // True only when an existing listener was wrapped; a bare view still gets the wrapper
            // but yields false.
            return hasListener;
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
        return false;
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The tag is captured before the delegate runs, so the focus-loss branch below can
            // compare against it.
            lastDescription = TrackingUtils.getViewTag(view);
        }
        try {
            AutomaticViewAttacher.updateFocus(view, true);
            if (delegate != null) {
                this.delegate.onFocusChange(view, hasFocus);
            }
        }
        catch (Throwable t) {
            TrackingUtils.reportError(t);
        }

        // Focus gain ends here; only focus loss goes on to refresh the stored tag.
        if (hasFocus) return;

        // Remember the view's description unless it is unchanged.
        try {
            String viewDesc = TrackingUtils.getViewTag(view);
            if (TrackingUtils.equalsSafe(this.lastDescription, viewDesc)) {
                return;
            }
            this.lastDescription = viewDesc;

        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
    }
}
