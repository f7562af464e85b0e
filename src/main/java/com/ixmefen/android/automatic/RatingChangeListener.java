/*
 * Wraps a RatingBar's change listener so each rating change first updates focus tracking and
 * records the change with the consent manager, then reaches the original listener. The static
 * methods accept any View but act only on RatingBar instances, reading and replacing the listener
 * through ViewReflection. unwrap puts back the stored delegate, and hasDelegate looks past a
 * wrapper to the listener it holds.
 */
package com.ixmefen.android.automatic;

import app.tracking.TrackingUtils;
import app.tracking.RequestMode;

import android.view.View;
import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener, ListenerWrapper {

    private final RatingBar.OnRatingBarChangeListener delegate;

    public RatingChangeListener(RatingBar.OnRatingBarChangeListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Check if the given view has a rating change listener
     * and that listener has a non-null delegate.
     *
     * @param v
     * @return true if the view has a rating change listener and false otherwise
     */
    public static boolean hasDelegate(View v) {
        // A view that is not a RatingBar cannot carry this listener, so it reports false without
        // any reflection.
        if (!(v instanceof RatingBar)) {
            return false;
        }
        RatingBar view = (RatingBar) v;
        try {
            RatingBar.OnRatingBarChangeListener listener =
                    ViewReflection.getOnRatingBarChangeListener(view);
            if (listener instanceof ListenerWrapper) {
                // For a wrapper, only a non-null wrapped listener counts.
                return ((RatingChangeListener) listener).delegate != null;
            }
            return listener != null;
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
            return false;
        }
    }

    public static void unwrap(View v) {
        if (!(v instanceof RatingBar)) {
            return;
        }
        RatingBar view = (RatingBar) v;
        try {
            RatingBar.OnRatingBarChangeListener listener =
                    ViewReflection.getOnRatingBarChangeListener(view);

            if (listener == null) { return; }

            // Only a wrapper is replaced, by its delegate, which may be null and then clears the
            // listener.
            if (listener instanceof ListenerWrapper) {
                ViewReflection.setOnRatingBarChangeListener(view,
                        ((RatingChangeListener) listener).delegate);
            }
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
    }

    public static boolean wrap(View v, ListenerTypeSet types) {
        if (!(v instanceof RatingBar)) {
            return false;
        }
        RatingBar view = (RatingBar) v;
        try {
            RatingBar.OnRatingBarChangeListener listener =
                    ViewReflection.getOnRatingBarChangeListener(view);

            // Already wrapped, so success is reported without stacking a second wrapper.
            if (listener instanceof ListenerWrapper) { return true; }
            
            // Rating changes are governed by the ITEM_SELECT type; a bar with an existing listener
            // always passes.
            if (!types.isAllowed(ListenerTypeSet.ListenerType.ITEM_SELECT,
                    listener != null)) {
                return false;
            }
            
            ViewReflection.setOnRatingBarChangeListener(view,
                    new RatingChangeListener(listener));
            // True only when an existing listener was wrapped; a bar with none gets the wrapper
            // but yields false.
            return listener != null;

        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
        return false;
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        try {
            // Tracking failures are reported and swallowed, and the finally block still forwards
            // the change to the original listener.
            AutomaticViewAttacher.updateFocus(bar, false);
            ViewReflection.getConsentManager().recordRatingChange(bar, RequestMode.AUTOMATIC);
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        } finally {
            if (this.delegate != null) {
                this.delegate.onRatingChanged(bar, rating, fromUser);
            }
        }
    }
}
