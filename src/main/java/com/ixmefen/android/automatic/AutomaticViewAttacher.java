/*
 * Instruments an activity's view tree for automatic event tracking, and can strip that
 * instrumentation out again. attachToActivity starts at the window's root view, and attachView and
 * attachGroup then recurse through plain groups, installing wrappers on click, long-click, touch,
 * text, focus, rating and seek listeners; stripListeners and stripGroup walk the same shapes to
 * remove them. A ListenerTypeSet passed down the recursion collects, via with(false, ...), the
 * event types that ancestors already wrap, and buildEventSet rebuilds that set by climbing from a
 * view up to its root. Filter lists filled once at class load are told about instrumented groups
 * and attached activities. updateFocus remembers the last focused text field and records it when
 * focus leaves.
 */
package com.ixmefen.android.automatic;

import app.tracking.CollectionScope;
import app.tracking.ConsentType;
import app.tracking.Csa;
import app.tracking.EventTracker;
import app.tracking.RequestMode;
import app.tracking.SessionBridge;
import app.tracking.TrackingUtils;

import com.ixmefen.android.automatic.ListenerTypeSet.ListenerType;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AutomaticViewAttacher {

	// shared, empty instances
	private static final ListenerType[] EMPTY_EVENT_TYPES = new ListenerType[0];

	// keep track of the "focused" view
	private static WeakReference<View> focusedView = new WeakReference<View>(null);

	// keep lists of runtime listeners
	private static final ArrayList<ObjectFilter> groupListeners = new ArrayList<ObjectFilter>();
	private static final ArrayList<ObjectFilter> activityListeners = new ArrayList<ObjectFilter>();

	static {
		// Each platform lookup has its own try block, so a failing call or a result that is not an
		// ObjectFilter is reported without stopping the other registrations; a null result adds
		// nothing.
		try {
			Object filter = TrackingUtils.getPlatform().getProvider();
			if (filter != null) {
				groupListeners.add((ObjectFilter) filter);
			}
		}
		catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
		try {
			Object filter = TrackingUtils.getPlatform().getService();
			if (filter != null) {
				groupListeners.add((ObjectFilter) filter);
			}
		}
		catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
		// This object goes to activityListeners, so it is given activities from attachToActivity
		// rather than view groups.
		try {
			Object filter = TrackingUtils.getPlatform().getInstance();
			if (filter != null) {
				activityListeners.add((ObjectFilter) filter);
			}
		}
		catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
	}

	// attaches event listeners to the specified object
	static void attachClickListeners(View aView, ListenerTypeSet aFiltered) {
		// The wrappers chosen depend on the listeners already on the view. With an existing click
		// listener, or with no listener at all, the view gets click and long-click wrappers; with
		// only a touch listener it gets just the touch wrapper, if enabled. Any failure, including
		// a reflection failure, is reported and swallowed.
		try {
			// grab current click and touch listeners
			final OnClickListener onClickListener = ViewReflection.getOnClickListener(aView);
			final OnTouchListener onTouchListener = ViewReflection.getOnTouchListener(aView);
			// The first and last branches are identical, so the only special case is a touch
			// listener without a click listener.
			if (onClickListener != null) {
				ClickListener.wrap(aView, aFiltered);
				LongClickListener.wrap(aView, aFiltered);
			}
			else if (onTouchListener != null) {
				TouchListenerWrapper.wrapIfEnabled(aView, aFiltered);
			}
			else {
				ClickListener.wrap(aView, aFiltered);
				LongClickListener.wrap(aView, aFiltered);
			}
		}
		catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
	}

	// removes any listeners that were added to the specified object
	static void stripListeners(View aView, boolean useScreenHierarchy) {
		// Mirror of attachView: a null view returns quietly, and an ignored view is skipped
		// together with its subtree, just as it was skipped when listeners were attached.
		if (aView == null) {
			return;
		}
		try {
			if (TrackingUtils.getIntegrationService2().isIgnored(aView)) {
				return;
			}
			if (aView instanceof ViewGroup) {
				stripGroup((ViewGroup) aView, useScreenHierarchy);
			}
			else {
				ClickListener.unwrap(aView);
				TextChangeListener.removeTextWatchers(aView);
				FocusChangeListener.unwrap(aView);
				RatingChangeListener.unwrap(aView);
				SeekBarListenerWrapper.unwrap(aView);
				LongClickListener.unwrap(aView);
				GestureTouchListener.unwrap(aView);
			}
		}
		catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
	}

	/**
	 * Uses the same type tests in the same order as attachGroup, so a Spinner or other AdapterView
	 * is unwrapped as a unit and its children are not walked. Unlike attachGroup there is no
	 * collection-scope check, so groups that were never instrumented are still walked. A WebView
	 * loses its bridge only in screen-hierarchy mode, which is the only mode in which attachGroup
	 * adds one.
	 */
	static void stripGroup(ViewGroup aViewGroup, boolean useScreenHierarchy) {
		if (aViewGroup instanceof Spinner) {
			SpinnerListenerWrapper.unwrap(aViewGroup);
		}
		else if (aViewGroup instanceof AdapterView<?>) {
			ClickListenerWrapper.restoreListener(aViewGroup);
			if (aViewGroup instanceof ListView) {
				GestureTouchListener.unwrapGroup(aViewGroup);
			}
		}
		else if (aViewGroup instanceof WebView) {
			if (useScreenHierarchy) {
				// remove the session bridge that was exposed to the page
				final WebView webview = (WebView) aViewGroup;
				String bridgeName;

				bridgeName = Csa.getMarketingSession().getLicenceId() + "AppBridge";
				webview.removeJavascriptInterface(bridgeName);
			}
		}
		else {
			if (aViewGroup instanceof RelativeLayout || aViewGroup instanceof LinearLayout || aViewGroup instanceof TableLayout || aViewGroup instanceof GridView || aViewGroup instanceof ListView || aViewGroup instanceof ScrollView || aViewGroup instanceof HorizontalScrollView || aViewGroup instanceof ViewPager) {
				GestureTouchListener.unwrapGroup(aViewGroup);
			}
			HierarchyChangeListener.unwrap(aViewGroup);
			int count = aViewGroup.getChildCount();
			// The pre-decrement visits indices from count-1 down to 0 and does nothing for a
			// childless group; for example, 3 children are visited as 2, 1, 0.
			while (--count >= 0) {
				stripListeners(aViewGroup.getChildAt(count), useScreenHierarchy);
			}
		}
	}

	/**
	 * Rebuilds the filter that a view would have received during attachView. Starting at the view,
	 * each level adds the event types for which that view already has a tracking delegate, then
	 * the method recurses into the parent, stopping when the view equals its root view. Example: a
	 * button with a click delegate inside a layout with a focus delegate yields CLICK, then FOCUS,
	 * then whatever the root contributes.
	 */
	static ListenerTypeSet buildEventSet(View view, ListenerTypeSet aFiltered) {
		View parent = view.getRootView();
		ArrayList<ListenerType> eventTypes;
		eventTypes = new ArrayList<ListenerType>();
		if (ClickListener.hasDelegate(view)) {
			eventTypes.add(ListenerTypeSet.ListenerType.CLICK);
		}
		if (TextChangeListener.hasTextWatchers(view)) {
			eventTypes.add(ListenerType.KEY);
		}
		if (FocusChangeListener.hasDelegate(view)) {
			eventTypes.add(ListenerType.FOCUS);
		}
		if (RatingChangeListener.hasDelegate(view)) {
			eventTypes.add(ListenerType.ITEM_SELECT);
		}
		if (SeekBarListenerWrapper.hasListener(view)) {
			eventTypes.add(ListenerType.SEEK);
		}
		if (LongClickListener.hasDelegate(view)) {
			eventTypes.add(ListenerType.LONG_CLICK);
		}
		aFiltered = aFiltered.with(false, eventTypes.toArray(EMPTY_EVENT_TYPES));
		return view.equals(parent) ? aFiltered : buildEventSet((View) view.getParent(), aFiltered);
	}

	// adds all relevant listeners to the view hierarchy of the specified activity
	public static void enableAutomatic(final Activity aActivity) {
		// Always passes false, so no WebView bridge is exposed and the hierarchy-change wrappers
		// get false as their mode.
		attachToActivity(aActivity, false);
	}

	public static void attachToActivity(final Activity aActivity, boolean useScreenHierarchy) {
		if (aActivity == null) {
			return;
		}
		try {
			// start attaching from the root decor view
			View decorView = aActivity.getWindow().getDecorView();
			// Screen-hierarchy mode also needs SDK 14 or later; on older devices traverse is false
			// even when requested.
			boolean traverse = useScreenHierarchy && (ViewReflection.getSdkVersion() >= 14);
			attachView(decorView.getRootView(), new ListenerTypeSet(), traverse);
			// Runs after the whole tree walk. attachView reports its own errors, so a failure
			// inside the tree does not skip this notification.
			notifyActivityListeners(aActivity);
		}
		catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
	}

	// adds any relevant listeners to the specified view and its children
	static void attachView(View aView, ListenerTypeSet aFiltered, boolean useScreenHierarchy) {
		// Groups go to attachGroup, which handles the recursion; leaf views are logged and
		// instrumented here.
		if (aView == null) {
			return;
		}
		try {
			if (TrackingUtils.getIntegrationService2().isIgnored(aView)) {
				return;
			}
			if (aView instanceof ViewGroup) {
				attachGroup((ViewGroup) aView, aFiltered, useScreenHierarchy);
			}
			else {
				Csa.getLogger().logInstrumenting(aView);
				// An ImageButton is also an ImageView, so it gets click wrappers here and the
				// gesture wrapper below, but never the text, focus, rating or seek wrappers. Other
				// image views get only the gesture wrapper, whatever their collection scope.
				if (aView instanceof ImageButton) {
					attachClickListeners(aView, aFiltered);
				}

				if (aView instanceof ImageView) {
					GestureTouchListener.wrap(aView, aFiltered);
				}
				else if (TrackingUtils.getViewTrackingInfo(aView).equals(CollectionScope.ALL)) {
					attachClickListeners(aView, aFiltered);
					TextChangeListener.addTextWatcher(aView, aFiltered);
					FocusChangeListener.wrap(aView, aFiltered);
					RatingChangeListener.wrap(aView, aFiltered);
					SeekBarListenerWrapper.wrapIfEnabled(aView, aFiltered);
				}
			}
		}
		catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
	}

	/**
	 * The scope check gates everything, including the walk into children, so a group whose scope
	 * is not ALL leaves its whole subtree uninstrumented. Spinner, AdapterView and WebView groups
	 * are instrumented as units, and their children are not visited.
	 */
	static void attachGroup(ViewGroup aViewGroup, ListenerTypeSet aFiltered, boolean useScreenHierarchy) {
		Csa.getLogger().logInstrumenting(aViewGroup);
		if (TrackingUtils.getViewTrackingInfo(aViewGroup).equals(CollectionScope.ALL)) {
			if (aViewGroup instanceof Spinner) {
				SpinnerListenerWrapper.wrap((Spinner) aViewGroup);
			}
			else if (aViewGroup instanceof AdapterView<?>) {
				ClickListenerWrapper.wrapListener((AdapterView<?>) aViewGroup);
				if (aViewGroup instanceof ListView) {
					GestureTouchListener.wrapGroup(aViewGroup);
				}
			}
			else if (aViewGroup instanceof WebView) {
				if (useScreenHierarchy) {
					// expose a session bridge to the page for each active consent type
					final WebView webview = (WebView) aViewGroup;
					SessionBridge bridge;

					// Each consent type whose tracker is active gets its own bridge, so a page can
					// receive zero, one or two interfaces.
					if (ViewReflection.getConsentManagerFor(ConsentType.MARKETING).isActive()) {
						bridge = new SessionBridge(ConsentType.MARKETING, webview);
						webview.addJavascriptInterface(bridge, bridge.getBridgeName());
					}
					if (ViewReflection.getConsentManagerFor(ConsentType.LEGITIMATE_INTEREST).isActive()) {
						bridge = new SessionBridge(ConsentType.LEGITIMATE_INTEREST, webview);
						webview.addJavascriptInterface(bridge, bridge.getBridgeName());
					}
				}
			}
			else if (aViewGroup instanceof android.view.Menu) {
				// menus are not instrumented
			}
			else {
				if (aViewGroup instanceof RelativeLayout || aViewGroup instanceof LinearLayout || aViewGroup instanceof TableLayout || aViewGroup instanceof GridView || aViewGroup instanceof ListView || aViewGroup instanceof ScrollView || aViewGroup instanceof HorizontalScrollView || aViewGroup instanceof ViewPager) {
					GestureTouchListener.wrapGroup(aViewGroup);
				}
				// Group listeners see the group after its gesture wrapper is installed, but before
				// the hierarchy-change wrapper and the child walk.
				notifyGroupListeners(aViewGroup);
				HierarchyChangeListener.wrap(aViewGroup, useScreenHierarchy);
				ArrayList<ListenerType> eventTypes;
				eventTypes = new ArrayList<ListenerType>();
				// Each wrap call's boolean decides whether its event type joins the filter handed
				// to the children, so descendants are told which events this group already
				// handles.
				if (ClickListener.wrap(aViewGroup, aFiltered)) {
					eventTypes.add(ListenerTypeSet.ListenerType.CLICK);
				}
				if (TextChangeListener.addTextWatcher(aViewGroup, aFiltered)) {
					eventTypes.add(ListenerType.KEY);
				}
				if (FocusChangeListener.wrap(aViewGroup, aFiltered)) {
					eventTypes.add(ListenerType.FOCUS);
				}
				if (RatingChangeListener.wrap(aViewGroup, aFiltered)) {
					eventTypes.add(ListenerType.ITEM_SELECT);
				}
				if (SeekBarListenerWrapper.wrapIfEnabled(aViewGroup, aFiltered)) {
					eventTypes.add(ListenerType.SEEK);
				}
				if (LongClickListener.wrap(aViewGroup, aFiltered)) {
					eventTypes.add(ListenerType.LONG_CLICK);
				}
				// Reassigns only the local parameter, so the extended set reaches this group's
				// descendants and not its siblings.
				aFiltered = aFiltered.with(false, eventTypes.toArray(EMPTY_EVENT_TYPES));
				int count = aViewGroup.getChildCount();
				while (--count >= 0) {
					attachView(aViewGroup.getChildAt(count), aFiltered, useScreenHierarchy);
				}
			}
		}
	}

	/**
	 * Iterates the shared list directly; the list is written only during class initialization.
	 */
	static void notifyGroupListeners(ViewGroup anObject) {
		final ArrayList<ObjectFilter> locals = groupListeners;
		for (final ObjectFilter filter : locals) {
			filter.accept(anObject);
		}
	}

	static void notifyActivityListeners(Object anObject) {
		final ArrayList<ObjectFilter> locals = activityListeners;
		for (final ObjectFilter filter : locals) {
			filter.accept(anObject);
		}
	}

	// updates the focused view (only text fields are remembered)
	static void updateFocus(View aView, boolean aFocused) {
		// Gaining focus stores the view if it is an EditText and clears the slot otherwise. When
		// focus moves to a different view, or is lost, the previously remembered field, if it is
		// still reachable, is recorded as an automatic click. Example: focus moves from field A to
		// button B, so A is recorded and the slot cleared; when B later loses focus, nothing is
		// recorded.
		try {
			View oldFocus = focusedView.get();
			if (aFocused) {
				if (aView instanceof EditText) {
					focusedView = new WeakReference<View>(aView);
				}
				else {
					focusedView = new WeakReference<View>(null);
				}
				// focus moved to another view, record the previous one
				if (oldFocus != null && oldFocus != aView) {
					EventTracker consentManager = ViewReflection.getConsentManager();
					consentManager.recordClick(oldFocus, RequestMode.AUTOMATIC);
				}
			}
			// focus lost, record the previous view and forget it
			else if (oldFocus != null) {
				EventTracker consentManager = ViewReflection.getConsentManager();
				consentManager.recordClick(oldFocus, RequestMode.AUTOMATIC);
				focusedView = new WeakReference<View>(null);
			}
		}
		catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
	}
}
