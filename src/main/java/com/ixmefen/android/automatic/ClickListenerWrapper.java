/*
 * Wraps an AdapterView's item-click listener so that each item click is first recorded as an
 * automatic item selection and then passed on to the app's own listener, if there is one.
 * wrapListener installs the wrapper at most once, because a listener that is already a
 * ListenerWrapper is left in place, and restoreListener puts the inner listener back.
 * AutomaticViewAttacher calls these two methods when instrumenting and stripping AdapterView
 * groups.
 */
package com.ixmefen.android.automatic;

import app.tracking.RequestMode;
import app.tracking.TrackingUtils;

import android.view.View;
import android.widget.AdapterView;

import instrumentation.ViewHelper;

public class ClickListenerWrapper implements android.widget.AdapterView.OnItemClickListener, ListenerWrapper {
	
	/**
	 * Null when the view had no item-click listener at wrap time; the wrapper is installed anyway
	 * so that clicks are still recorded.
	 */
	private final android.widget.AdapterView.OnItemClickListener listener;
	
	public ClickListenerWrapper(android.widget.AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}
	
	public static void restoreListener(View aView) {
		if (aView instanceof AdapterView<?>) {
			try {
				AdapterView<?> adapterView = (AdapterView<?>) aView;
				android.widget.AdapterView.OnItemClickListener listener = adapterView.getOnItemClickListener();
				if (listener == null) {
					return;
				}
				if (listener instanceof ListenerWrapper) {
					ClickListenerWrapper wrapper = (ClickListenerWrapper) listener;
					// Restoring can set the listener back to null when the view had none before
					// wrapping.
					ViewHelper.setOnItemClickListener(adapterView, wrapper.listener);
				}
			}
			catch (Throwable e) {
				TrackingUtils.reportError(e);
			}
		}
	}

	public static void wrapListener(AdapterView<?> anAdapterView) {
		try {
			android.widget.AdapterView.OnItemClickListener listener = anAdapterView.getOnItemClickListener();
			if (listener instanceof ListenerWrapper) {
				return;
			}
            ViewHelper.setOnItemClickListener(anAdapterView, new ClickListenerWrapper(listener));
		}
		catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> anAdapterView, View view, int position, long id) {
		// A tracking failure here is caught and reported, so the app's listener is still called.
		try {
			// Passing false makes any remembered focused text field get recorded before the item
			// selection itself.
			AutomaticViewAttacher.updateFocus(view, false);
			ViewReflection.getConsentManager().recordItemSelected(anAdapterView, view, position, id, RequestMode.AUTOMATIC);
		} catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
		if (listener != null) {
			listener.onItemClick(anAdapterView, view, position, id);
		}
	}
}
