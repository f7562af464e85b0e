package com.ixmefen.android.automatic;

import app.tracking.TrackingUtils;
import app.tracking.RequestMode;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class ClickListener implements View.OnClickListener, ListenerWrapper {

    private final View.OnClickListener delegate;

    private final Dialog dialog;

    public ClickListener(View.OnClickListener delegate, Dialog dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    /**
     * Check if the given view has an on click listener
     * and that listener has a non-null delegate.
     *
     * @param view
     * @return true if the view has an on click listener and false otherwise
     */
    public static boolean hasDelegate(View view) {
        try {
            View.OnClickListener listener = ViewReflection.getOnClickListener(view);
            if (listener instanceof ListenerWrapper) {
                // Reports whether the app's own listener exists behind the wrapper. The cast
                // assumes every click wrapper is a ClickListener.
                return ((ClickListener) listener).delegate != null;
            }
            return listener != null;
            
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
            return false;
        }
        
    }

    /**
     * Remove the click listener wrapper from a view.
     *
     * @param v the view for which to remove the Listener.
     */
    public static void unwrap(View v) {
        try {
            View.OnClickListener listener = ViewReflection.getOnClickListener(v);
            if (listener == null) { return; }
            if (listener instanceof ListenerWrapper) {
                ViewReflection.setOnClickListener(v,
                        ((ClickListener) listener).delegate,
                        false);
            }
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        }
    }

    public static boolean wrap(View view, ListenerTypeSet types) {
        return wrapWithDialog(view, types, null);
    }

    public static boolean wrapWithDialog(View view, ListenerTypeSet types, Dialog dialog) {
        try {
            View.OnClickListener listener = ViewReflection.getOnClickListener(view);

            // True means "handled", so callers treat an already wrapped view as covered.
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
                    // Proceed
                }
            }

            // EditText never gets the click wrapper and reports not handled.
            if (view instanceof EditText) { return false; }

            // Wraps only views the integration service wants tracked or that already have
            // listeners. Since attachHook is true past this point, the CLICK check below always
            // passes.
            boolean attachHook = TrackingUtils.getIntegrationService2().isButton(view) ||
                    ViewReflection.hasListeners(view);

            if (!attachHook) { return false; }

            // Do not attach if the view or one of its ancestors overrides onDraw
            if (ViewReflection.overridesOnDraw(view)) { return true; }

            // Views that override onTouchEvent are only wrapped when that is enabled
            boolean overridesTouch = ViewReflection.overridesOnTouchEvent(view);
            if (overridesTouch) {

                if (!TrackingUtils.getIntegrationService2().isTouchOverrideAttachEnabled()) {
                    return true;
                }
            }

            // Do not attach if the view or one of its ancestors overrides onDrag
            if (ViewReflection.overridesOnDrag(view)) { return true; }

            // Ensure that listening to click events is allowed.
            if (!types.isAllowed(ListenerTypeSet.ListenerType.CLICK, attachHook)) {
                return false;
            }

            // Make all children clickable before attaching.
            if (overridesTouch && view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are made clickable so that taps still produce clicks while the
                // parent's custom onTouchEvent is active.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; --i) {
                    View child = viewGroup.getChildAt(i);
                    child.setClickable(true);
                }
            }

            ViewReflection.setOnClickListener(view,
                    new ClickListener(listener, dialog), attachHook);

            return true;
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            AutomaticViewAttacher.updateFocus(v, false);
            ViewReflection.getConsentManager().recordClick(v, RequestMode.AUTOMATIC);
        } catch (Throwable t) {
            TrackingUtils.reportError(t);
        } finally {
            // Runs even if tracking fails. Without an app listener, a wrapper built with a dialog
            // dismisses that dialog instead.
            if (this.delegate != null) {
                this.delegate.onClick(v);
            } else if (this.dialog != null) {
                this.dialog.dismiss();
            }
        }
    }
}
