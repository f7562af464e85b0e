/*
 * Intercepts a SeekBar's change listener so each progress change is tracked before the app's own
 * listener runs. The static methods read and replace the bar's listener through ViewReflection.
 * wrapIfEnabled installs a wrapper around whatever listener is present, and unwrap puts that
 * listener back. Failures in these methods are reported through TrackingUtils and never thrown to
 * the caller.
 */
package com.ixmefen.android.automatic;

import app.tracking.TrackingUtils;
import app.tracking.RequestMode;

import android.view.View;
import android.widget.SeekBar;

public class SeekBarListenerWrapper implements ListenerWrapper, SeekBar.OnSeekBarChangeListener {
    /**
     * The listener that was present when the wrapper was installed. It is null if the bar had
     * none, which is why each callback checks it first.
     */
    private final SeekBar.OnSeekBarChangeListener delegate;

    public SeekBarListenerWrapper(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        this.delegate = onSeekBarChangeListener;
    }

    /**
     * For a wrapper, answers whether it holds a real app listener. For any other listener, answers
     * whether one is set at all. A view that is not a SeekBar, or a failed reflective read, gives
     * false.
     */
    public static boolean hasListener(View view) {
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
        boolean hasListener;
        boolean hasDelegate = false;
        if (!(view instanceof SeekBar)) {
            return false;
        }
        try {
            onSeekBarChangeListener = ViewReflection.getOnSeekBarChangeListener((SeekBar) view);
            if (onSeekBarChangeListener instanceof ListenerWrapper) {
                if (((SeekBarListenerWrapper) onSeekBarChangeListener).delegate != null) {
                    hasDelegate = true;
                }
                return hasDelegate;
            }
        } catch (Throwable e) {
            TrackingUtils.reportError(e);
            return false;
        }
        if (onSeekBarChangeListener != null) {
            hasListener = true;
        } else {
            hasListener = false;
        }
        return hasListener;
    }

    public static void unwrap(View view) {
        if (!(view instanceof SeekBar)) {
            return;
        }
        try {
            // A bar with no listener needs no change. A plain, unwrapped listener is also left
            // alone.
            SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = ViewReflection.getOnSeekBarChangeListener((SeekBar) view);
            if (onSeekBarChangeListener == null) {
                return;
            }
            if (onSeekBarChangeListener instanceof ListenerWrapper) {
                // Restores the held delegate. If the wrapper held null, this clears the bar's
                // listener.
                ViewReflection.setOnSeekBarChangeListener((SeekBar) view, ((SeekBarListenerWrapper) onSeekBarChangeListener).delegate);
            }
        } catch (Throwable e) {
            TrackingUtils.reportError(e);
        }
    }

    /**
     * Returns true straight away if the bar is already wrapped. Otherwise it asks listenerTypeSet
     * whether SEEK tracking is allowed, saying whether an app listener exists.
     */
    public static boolean wrapIfEnabled(View view, ListenerTypeSet listenerTypeSet) {
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
        if (!(view instanceof SeekBar)) {
            return false;
        }
        try {
            onSeekBarChangeListener = ViewReflection.getOnSeekBarChangeListener((SeekBar) view);
            if (onSeekBarChangeListener instanceof ListenerWrapper) {
                return true;
            }
            if (!listenerTypeSet.isAllowed(ListenerTypeSet.ListenerType.SEEK, onSeekBarChangeListener != null)) {
                return false;
            }
            // The wrapper is installed even around a null listener, so changes on a bar without
            // its own listener are still tracked.
            ViewReflection.setOnSeekBarChangeListener((SeekBar) view, new SeekBarListenerWrapper(onSeekBarChangeListener));
            // The result tells whether an app listener existed. A bar that had none is wrapped but
            // reported as false.
            return onSeekBarChangeListener != null;
        } catch (Throwable e) {
            TrackingUtils.reportError(e);
            return false;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // Focus is updated before the change is recorded. Both run before the delegate sees
            // the event.
            AutomaticViewAttacher.updateFocus(seekBar, false);
            ViewReflection.getConsentManager().recordSeekBarChange(seekBar, RequestMode.AUTOMATIC);
        } catch (Throwable e) {
            try {
                TrackingUtils.reportError(e);
            } catch (Throwable reportFailure) {
                // the wrapped listener is still notified before the failure propagates
                if (this.delegate != null) {
                    this.delegate.onProgressChanged(seekBar, progress, fromUser);
                }
                throw reportFailure;
            }
        }
        // Reached whether the tracking succeeded or failed and was reported, so the app listener
        // always sees the change.
        if (this.delegate != null) {
            this.delegate.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start and stop are only passed through; they are not recorded.
        if (this.delegate != null) {
            this.delegate.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.delegate != null) {
            this.delegate.onStopTrackingTouch(seekBar);
        }
    }
}
