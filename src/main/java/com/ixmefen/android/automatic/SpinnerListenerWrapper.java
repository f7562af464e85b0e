/*
 * Wraps a Spinner's item-selected listener so each selection is recorded through the consent
 * manager and then passed on to the app's listener. wrap installs the wrapper and unwrap restores
 * the original listener. Both use the Spinner's public getter and setter rather than reflection.
 * Errors are reported through TrackingUtils rather than thrown.
 */
package com.ixmefen.android.automatic;

import app.tracking.TrackingUtils;
import app.tracking.RequestMode;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public class SpinnerListenerWrapper implements ListenerWrapper, AdapterView.OnItemSelectedListener {
    /**
     * The original listener, which is null when the Spinner had none at wrap time.
     */
    private final AdapterView.OnItemSelectedListener delegate;

    public SpinnerListenerWrapper(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.delegate = onItemSelectedListener;
    }

    /**
     * Only acts on a Spinner whose current listener is a wrapper. A null or plain listener is left
     * as is.
     */
    public static void unwrap(View view) {
        if (view instanceof Spinner) {
            try {
                AdapterView.OnItemSelectedListener onItemSelectedListener = ((Spinner) view).getOnItemSelectedListener();
                if (onItemSelectedListener == null) {
                } else if (onItemSelectedListener instanceof ListenerWrapper) {
                    ((Spinner) view).setOnItemSelectedListener(((SpinnerListenerWrapper) onItemSelectedListener).delegate);
                }
            } catch (Throwable e) {
                TrackingUtils.reportError(e);
            }
        }
    }

    /**
     * Unlike the seek-bar and touch wrappers, this wraps with no allow check. It also wraps a null
     * listener, so selections are tracked either way. A listener that is already a wrapper is
     * skipped, which prevents nesting.
     */
    public static void wrap(Spinner spinner) {
        try {
            AdapterView.OnItemSelectedListener onItemSelectedListener = spinner.getOnItemSelectedListener();
            if (!(onItemSelectedListener instanceof ListenerWrapper)) {
                spinner.setOnItemSelectedListener(new SpinnerListenerWrapper(onItemSelectedListener));
            }
        } catch (Throwable e) {
            TrackingUtils.reportError(e);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // As in the other wrappers, a tracking failure here is caught and reported, so the
        // delegate is still called.
        try {
            // Focus goes to the selected item's view, while the interaction is recorded against
            // the whole AdapterView.
            AutomaticViewAttacher.updateFocus(view, false);
            ViewReflection.getConsentManager().recordInteraction(adapterView, RequestMode.AUTOMATIC);
        } catch (Throwable e) {
            TrackingUtils.reportError(e);
        }
        if (this.delegate != null) {
            this.delegate.onItemSelected(adapterView, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Passed straight through with nothing recorded.
        if (this.delegate != null) {
            this.delegate.onNothingSelected(adapterView);
        }
    }
}
