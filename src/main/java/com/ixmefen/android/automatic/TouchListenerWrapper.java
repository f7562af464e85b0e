/*
 * Decides per view whether touches should be tracked and, where allowed, replaces the view's touch
 * listener with a wrapper. The wrapper records a press and then forwards every event to the
 * original listener. wrapIfEnabled returns true when the view counts as handled, even in cases
 * where it installs nothing. It returns false when the view is not tracked or an error occurs.
 */
package com.ixmefen.android.automatic;

import app.tracking.TrackingUtils;
import app.tracking.RequestMode;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class TouchListenerWrapper implements ListenerWrapper, View.OnTouchListener {
    private final View.OnTouchListener delegate;

    public TouchListenerWrapper(View.OnTouchListener onTouchListener) {
        this.delegate = onTouchListener;
    }

    /**
     * Checks run in order and the first match decides. An existing wrapper gives true. A listener
     * class with the checked name prefix gives true with no wrapping. A non-Button with no
     * listeners gives false. Views that override onDraw, onTouchEvent or onDrag give true with no
     * wrapping. A disallowed CLICK type gives false. An EditText gives true but stays unwrapped.
     */
    public static boolean wrapIfEnabled(View view, ListenerTypeSet listenerTypeSet) {
        try {
            View.OnTouchListener onTouchListener = ViewReflection.getOnTouchListener(view);
            if (onTouchListener instanceof ListenerWrapper) {
                return true;
            }
            if (onTouchListener != null) {
                // A failure while reading the class name is ignored, and the later checks still
                // run.
                try {
                    String canonicalName = onTouchListener.getClass().getCanonicalName();
                    if (canonicalName != null && canonicalName.startsWith("com.htc.internal")) {
                        return true;
                    }
                } catch (Throwable e) {
                }
            }
            boolean clickable = (view instanceof Button) || ViewReflection.hasListeners(view);
            if (!clickable) {
                return false;
            }
            if (ViewReflection.overridesOnDraw(view)) {
                return true;
            }
            if (ViewReflection.overridesOnTouchEvent(view)) {
                return true;
            }
            if (ViewReflection.overridesOnDrag(view)) {
                return true;
            }
            if (!listenerTypeSet.isAllowed(ListenerTypeSet.ListenerType.CLICK, true)) {
                return false;
            }
            if (!(view instanceof EditText)) {
                ViewReflection.setOnTouchListener(view, new TouchListenerWrapper(onTouchListener));
            }
            return true;
        } catch (Throwable e) {
            TrackingUtils.reportError(e);
            return false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN (0) is recorded, so one tap records once rather than once for each move
        // or up event.
        if (motionEvent.getAction() == 0) {
            try {
                AutomaticViewAttacher.updateFocus(view, false);
                ViewReflection.getConsentManager().recordInteraction(view, RequestMode.AUTOMATIC);
            } catch (Throwable e) {
                TrackingUtils.reportError(e);
            }
        }
        if (this.delegate != null) {
            return this.delegate.onTouch(view, motionEvent);
        }
        // With no delegate the event is not consumed, so the view's own touch handling still runs.
        return false;
    }
}
