package com.ixmefen.android.automatic;

import app.tracking.TrackingUtils;
import app.tracking.RequestMode;

import android.view.View;
import android.widget.EditText;

public class LongClickListener implements View.OnLongClickListener, ListenerWrapper {

    private final View.OnLongClickListener delegate;

    public LongClickListener(View.OnLongClickListener delegate) {
        this.delegate = delegate;
    }

    /**
     * Check if the given view has a long click listener
     * and that listener has a non-null delegate.
     *
     * @param view
     * @return true if the view has a long click listener and false otherwise
     */
    public static boolean hasDelegate(View view) {
        try {
            View.OnLongClickListener listener = ViewReflection.getOnLongClickListener(view);
            if (listener instanceof ListenerWrapper) {
                return ((LongClickListener) listener).delegate != null;
            }
            return listener != null;
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
            return false;
        }
    }

    public static void unwrap(View view) {
        try {
            View.OnLongClickListener listener = ViewReflection.getOnLongClickListener(view);
            if (listener == null) { return; }
            if (listener instanceof ListenerWrapper) {
                ViewReflection.setOnLongClickListener(view,
                        ((LongClickListener) listener).delegate);
            }
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }

    }

    public static boolean wrap(View view, ListenerTypeSet types) {
        try {

            final View.OnLongClickListener listener =
                    ViewReflection.getOnLongClickListener(view);
            if (listener instanceof ListenerWrapper) { return true; }

            // Leave com.htc.internal click listeners untouched.
            if (listener != null) {
                try {
                    String clickListenerClassName = listener.getClass().getCanonicalName();
                    if (clickListenerClassName != null &&
                            clickListenerClassName.startsWith("com.htc.internal")) {
                        return true;
                    }
                } catch (Throwable t) {
                    // proceed
                }
            }

            // The chain of checks that follows mirrors ClickListener, except that onTouchEvent
            // overrides always block the wrapper here.
            boolean attachHook = TrackingUtils.getIntegrationService2().isButton(view) ||
                    ViewReflection.hasListeners(view);

            if (!attachHook) { return false; }

            // Do not attach if the view or one of its ancestors overrides onDraw
            if (ViewReflection.overridesOnDraw(view)) { return true; }

            // Do not attach if the view or one of its ancestors overrides onTouchEvent
            if (ViewReflection.overridesOnTouchEvent(view)) { return true; }

            // Do not attach if the view or one of its ancestors overrides onDrag
            if (ViewReflection.overridesOnDrag(view)) { return true; }

            // Ensure that listening to click and long-click events is allowed.
            if (!types.isAllowed(ListenerTypeSet.ListenerType.CLICK, true)) {
                return false;
            }
            if (!types.isAllowed(ListenerTypeSet.ListenerType.LONG_CLICK, true)) {
                return false;
            }

            // EditText views are left without the long-click wrapper.
            if (!(view instanceof EditText)) {
                ViewReflection.setOnLongClickListener(view, new LongClickListener(listener));
            }
            return true;
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean result = false;
        try {
            AutomaticViewAttacher.updateFocus(v, false);
            if (this.delegate != null) {
                // With no app listener the result stays false, so the long click is neither
                // consumed nor tracked.
                result = this.delegate.onLongClick(v);
            }
        } finally {
            // Tracked only when the app consumed the long click. It is recorded as a click event.
            if (result) {
                try {
                    ViewReflection.getConsentManager().recordClick(v, RequestMode.AUTOMATIC);
                } catch (Throwable t) {
                    TrackingUtils.reportError(t);
                }
            }
        }
        return result;
    }
}
