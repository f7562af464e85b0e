/*
 * Reads and replaces Android view listeners through reflection on private framework fields, and
 * tests whether a class overrides given methods. From SDK 14 on, View listeners sit in a nested
 * ListenerInfo object held in mListenerInfo, so the accessors go through that object; on older
 * versions they use fields on View directly. Field and method lookups are cached per class and
 * name, failures included, so a missing member is searched for only once. A failed lookup makes
 * setters return false and readField return null instead of throwing. The class also hands out the
 * tracker objects used by the instrumentation and the status bar height.
 */
package com.ixmefen.android.automatic;

import app.tracking.ConsentType;
import app.tracking.Csa;
import app.tracking.EventTracker;
import app.tracking.Tracker;
import app.tracking.TrackingUtils;

import com.ixmefen.android.dependencies.ObjectUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.OnHierarchyChangeListener;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class ViewReflection {

	/**
	 * Keyed by runtime class and method name only; parameter types are not part of the key, so
	 * overloads with the same name share one entry.
	 */
	private static final Map<FieldKey, Boolean> overrideCache = new HashMap<FieldKey, Boolean>();
	private static final Map<FieldKey, FieldLookupResult> fieldCache = new HashMap<FieldKey, FieldLookupResult>();
	/**
	 * Caches the mListenerInfo field lookup for each owner class.
	 */
	private static final Map<Class, FieldLookupResult> classFieldCache = new HashMap<Class, FieldLookupResult>();
	/**
	 * Caches fields of the nested ListenerInfo class, keyed by outer class and field name.
	 */
	private static final Map<FieldKey, FieldLookupResult> listenerFieldCache = new HashMap<FieldKey, FieldLookupResult>();
	/**
	 * The platform SDK level, read once when the class loads.
	 */
	private static final AtomicInteger sdkVersion = new AtomicInteger(android.os.Build.VERSION.SDK_INT);
	/**
	 * Empty until invokeListenerInfo first runs; once it is set, later calls reuse the stored
	 * lookup, whether it succeeded or failed.
	 */
	private static final AtomicReference<MethodLookupResult> listenerInfoMethod = new AtomicReference<MethodLookupResult>();

	static boolean overridesOnDrag(final Object anObject) {
		return overridesMethod(anObject, "onDragEvent", DragEvent.class);
	}
	
	static boolean overridesOnFocusChanged(final Object anObject) {
		// getDeclaredMethod matches exact parameter types, so the list boolean, int, Rect must
		// match the onFocusChanged signature.
		return overridesMethod(anObject, "onFocusChanged", Boolean.TYPE, Integer.TYPE, Rect.class);
	}
	
	/**
	 * Goes through hasHostMethod, which inspects the group's host Activity class rather than the
	 * group's own class.
	 */
	static boolean groupOverridesOnTouchEvent(final ViewGroup aGroup) {
		return hasHostMethod(aGroup, "onTouchEvent", MotionEvent.class);
	}

	static boolean overridesOnDraw(final Object anObject) {
		return overridesMethod(anObject, "onDraw", Canvas.class);
	}

	static boolean overridesOnTouchEvent(final Object anObject) {
		return overridesMethod(anObject, "onTouchEvent", MotionEvent.class);
	}
	
	/**
	 * Returns false without writing when the field was not found; otherwise writes the field, and
	 * any failure of the write is thrown to the caller.
	 */
	private static boolean setListenerField(final Class aClass, final Object anObject, final String aFieldName, final Object aValue) throws Throwable {
		FieldLookupResult result = getDeclaredFieldAccessor(aClass, aFieldName);
		if (!result.valid) {
			return false;
		}
		result.field.set(anObject, aValue);
		return true;
	}

	private static boolean setListenerFieldOnInfo(final Class aClass, final Object anObject, final String aFieldName, final Object aValue) throws Throwable {
		return setListenerViaInfo(aClass, anObject, aFieldName, aValue, false);
	}

	// sets a field of the view's ListenerInfo; with initialize, a missing ListenerInfo is created first
	private static boolean setListenerViaInfo(final Class aClass, final Object anObject, final String aFieldName, final Object aValue, final boolean initialize) throws Throwable {
		// Returns false at the first missing piece: no mListenerInfo field, a ListenerInfo that is
		// null and not created, or no such field inside ListenerInfo. Example:
		// setOnFocusChangeListener passes false for initialize, so on a view that has never had a
		// listener nothing is written.
		FieldLookupResult result = getListenerInfoAccessor(aClass);
		if (!result.valid) {
			return false;
		}
		Object listenerInfo = result.field.get(anObject);
		if (listenerInfo == null && initialize) {
			// The field is read again after the call, because getListenerInfo stores the new
			// object on the view; if invoking it failed, the value stays null and the check below
			// returns false.
			invokeListenerInfo(anObject);
			listenerInfo = result.field.get(anObject);
		}
		if (listenerInfo == null) {
			return false;
		}
		FieldLookupResult delegate = getListenerField(aClass, aFieldName);
		if (!delegate.valid) {
			return false;
		}
		delegate.field.set(listenerInfo, aValue);
		return true;
	}
	
	/**
	 * Only the click setter exposes initialize; the focus, long-click and touch setters pass
	 * false, so they cannot create a ListenerInfo. The helpers' boolean results are dropped here.
	 */
	static void setOnClickListener(final View aView, final OnClickListener aValue, final boolean initialize) throws Throwable {
		if (isIcsOrLater()) {
			setListenerViaInfo(View.class, aView, "mOnClickListener", aValue, initialize);
		}
		else {
			setListenerField(View.class, aView, "mOnClickListener", aValue);
		}
	}

	static void setOnFocusChangeListener(final View aView, final OnFocusChangeListener aValue) throws Throwable {
		if (isIcsOrLater()) {
			setListenerFieldOnInfo(View.class, aView, "mOnFocusChangeListener", aValue);
		}
		else {
			setListenerField(View.class, aView, "mOnFocusChangeListener", aValue);
		}
	}

	/**
	 * Hierarchy, rating and seek listeners are plain fields on their own class, so these setters
	 * have no SDK branch.
	 */
	static void setOnHierarchyChangeListener(final ViewGroup aGroup, final OnHierarchyChangeListener aValue) throws Throwable {
		setListenerField(ViewGroup.class, aGroup, "mOnHierarchyChangeListener", aValue);
	}

	static void setOnLongClickListener(final View aView, final OnLongClickListener aValue) throws Throwable {
		if (isIcsOrLater()) {
			setListenerFieldOnInfo(View.class, aView, "mOnLongClickListener", aValue);
		}
		else {
			setListenerField(View.class, aView, "mOnLongClickListener", aValue);
		}
	}

	static void setOnRatingBarChangeListener(final RatingBar aRatingBar, final OnRatingBarChangeListener aValue) throws Throwable {
		setListenerField(RatingBar.class, aRatingBar, "mOnRatingBarChangeListener", aValue);
	}

	static void setOnSeekBarChangeListener(final SeekBar aSeekBar, final OnSeekBarChangeListener aValue) throws Throwable {
		setListenerField(SeekBar.class, aSeekBar, "mOnSeekBarChangeListener", aValue);
	}

	static void setOnTouchListener(final View aView, final OnTouchListener aValue) throws Throwable {
		if (isIcsOrLater()) {
			setListenerFieldOnInfo(View.class, aView, "mOnTouchListener", aValue);
		}
		else {
			setListenerField(View.class, aView, "mOnTouchListener", aValue);
		}
	}

	static int getSdkVersion() {
		return sdkVersion.get();
	}
	
	static EventTracker getConsentManager() {
		return (EventTracker) Csa.getAutomatic();
	}
	
	/**
	 * Marketing consent maps to the marketing session, and every other consent type maps to the
	 * general session.
	 */
	static Tracker getConsentManagerFor(ConsentType consentType) {
		if (consentType.isMarketing()) {
			return (Tracker) Csa.getMarketingSession();
		}
		return (Tracker) Csa.getSession();
	}

	/**
	 * Resolves the nested class by name, for example android.view.View followed by $ListenerInfo,
	 * makes the field accessible and caches it. Any failure, such as a missing class or field,
	 * caches FieldLookupResult.NONE so the search is not repeated.
	 */
	private static FieldLookupResult getListenerField(final Class aClass, final String aFieldName) {

		final FieldKey key = new FieldKey(aClass, aFieldName);
		final Map<FieldKey, FieldLookupResult> cache = listenerFieldCache;
		FieldLookupResult result = cache.get(key);

		if (result != null) {
			return result;
		}
		try {
			// Class.forName expects the $ separator between outer and nested class names.
			Class<?> listenerClass = Class.forName(aClass.getName() + "$ListenerInfo");
			Field field = listenerClass.getDeclaredField(aFieldName);
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			result = new FieldLookupResult(true, field);
			cache.put(key, result);
		}
		catch (Throwable e) {
			result = FieldLookupResult.NONE;
			cache.put(key, result);
		}
		return result;
	}

	static OnHierarchyChangeListener getOnHierarchyChangeListener(final ViewGroup aViewGroup) throws Throwable {
		return (OnHierarchyChangeListener) readField(ViewGroup.class, aViewGroup, "mOnHierarchyChangeListener");
	}

	/**
	 * Same caching pattern, for fields declared directly on the given class.
	 */
	private static FieldLookupResult getDeclaredFieldAccessor(final Class aClass, final String aFieldName) {

		final FieldKey key = new FieldKey(aClass, aFieldName);
		final Map<FieldKey, FieldLookupResult> cache = fieldCache;
		FieldLookupResult result = cache.get(key);

		if (result != null) {
			return result;
		}
		try {
			Field field = aClass.getDeclaredField(aFieldName);
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			result = new FieldLookupResult(true, field);
			cache.put(key, result);
		}
		catch (Throwable e) {
			result = FieldLookupResult.NONE;
			cache.put(key, result);
		}
		return result;
	}

	/**
	 * Null means either that the field does not exist or that it holds null; callers cannot tell
	 * the two apart.
	 */
	protected static Object readField(final Class aClass, final Object anObject, final String aFieldName) throws Throwable {
		FieldLookupResult result = getDeclaredFieldAccessor(aClass, aFieldName);
		if (!result.valid) {
			return null;
		}
		return result.field.get(anObject);
	}

	/**
	 * Null when the mListenerInfo field is missing or the view has no ListenerInfo yet, which
	 * callers read as no listener.
	 */
	protected static Object readListenerField(final Class aClass, final Object anObject, final String aFieldName) throws Throwable {
		FieldLookupResult result = getListenerInfoAccessor(aClass);
		if (!result.valid) {
			return null;
		}
		Object listenerInfo = result.field.get(anObject);
		if (listenerInfo == null) {
			return null;
		}
		FieldLookupResult delegate = getListenerField(aClass, aFieldName);
		return delegate.field.get(listenerInfo);
	}

	/**
	 * getDeclaredField does not search superclasses, so callers pass the declaring class,
	 * View.class, rather than the view's runtime class.
	 */
	private static FieldLookupResult getListenerInfoAccessor(final Class aClass) {
		final Map<Class, FieldLookupResult> cache = classFieldCache;
		FieldLookupResult result = cache.get(aClass);

		if (result != null) {
			return result;
		}
		try {
			Field field = aClass.getDeclaredField("mListenerInfo");
			if (!field.isAccessible()) {
				field.setAccessible(true);
			}
			result = new FieldLookupResult(true, field);
			cache.put(aClass, result);
		}
		catch (Throwable e) {
			result = FieldLookupResult.NONE;
			cache.put(aClass, result);
		}
		return result;
	}
	
	/**
	 * AutomaticViewAttacher uses this value to choose between click wrappers and touch wrapping.
	 */
	static OnClickListener getOnClickListener(final View aView) throws Throwable {
		if (isIcsOrLater()) {
			return (OnClickListener) readListenerField(View.class, aView, "mOnClickListener");
		}
		return (OnClickListener) readField(View.class, aView, "mOnClickListener");
	}

	static OnDragListener getOnDragListener(final View aView) throws Throwable {
		if (isIcsOrLater()) {
			return (OnDragListener) readListenerField(View.class, aView, "mOnDragListener");
		}
		return (OnDragListener) readField(View.class, aView, "mOnDragListener");
	}

	static OnFocusChangeListener getOnFocusChangeListener(final View aView) throws Throwable {
		if (isIcsOrLater()) {
			return (OnFocusChangeListener) readListenerField(View.class, aView, "mOnFocusChangeListener");
		}
		return (OnFocusChangeListener) readField(View.class, aView, "mOnFocusChangeListener");
	}

	static OnLongClickListener getOnLongClickListener(final View aView) throws Throwable {
		if (isIcsOrLater()) {
			return (OnLongClickListener) ViewReflection.readListenerField(View.class, aView, "mOnLongClickListener");
		}
		return (OnLongClickListener) ViewReflection.readField(View.class, aView, "mOnLongClickListener");
	}

	static OnRatingBarChangeListener getOnRatingBarChangeListener(final RatingBar aRatingBar) throws Throwable {
		return (OnRatingBarChangeListener) ViewReflection.readField(RatingBar.class, aRatingBar, "mOnRatingBarChangeListener");
	}

	static OnSeekBarChangeListener getOnSeekBarChangeListener(final SeekBar aSeekBar) throws Throwable {
		return (OnSeekBarChangeListener) ViewReflection.readField(SeekBar.class, aSeekBar, "mOnSeekBarChangeListener");
	}

	static OnTouchListener getOnTouchListener(final View aView) throws Throwable {
		if (isIcsOrLater()) {
			return (OnTouchListener) readListenerField(View.class, aView, "mOnTouchListener");
		}
		return (OnTouchListener) readField(View.class, aView, "mOnTouchListener");
	}

	public static int getStatusBarHeight(Activity activity) {
		Context context = activity.getApplicationContext();
		return getStatusBarHeightPx(context.getResources());
	}

	/**
	 * getIdentifier returns 0 when the platform dimension is absent, so the result stays 0 in that
	 * case, and also when the lookup throws.
	 */
	public static int getStatusBarHeightPx(Resources resources) {
		int result = 0;
		try {
			int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = resources.getDimensionPixelSize(resourceId);
			}
		}
		catch (Throwable e) {
			TrackingUtils.reportError(e);
		}
		return result;
	}

	/**
	 * Returns TextView's own watcher list object, not a copy; null if the field is missing or
	 * unset.
	 */
	static ArrayList<TextWatcher> getTextWatchers(final TextView aTextView) throws Throwable {
		return (ArrayList<TextWatcher>) readField(TextView.class, aTextView, "mListeners");
	}

	/**
	 * True when any one of the click, long-click, touch or drag listeners is set; each read
	 * follows the same SDK branch as its getter.
	 */
	static boolean hasListeners(final View aView) throws Throwable {
		final OnClickListener clickListener = getOnClickListener(aView);
		final OnLongClickListener longClickListener = getOnLongClickListener(aView);
		final OnTouchListener touchListener = getOnTouchListener(aView);
		final OnDragListener dragListener = getOnDragListener(aView);
		return clickListener != null || longClickListener != null || touchListener != null || dragListener != null;
	}

	// calls View.getListenerInfo() so that the view creates its ListenerInfo
	private static boolean invokeListenerInfo(final Object anObject) {
		// Non-views return false at once. A missing getListenerInfo method, or an exception from
		// the call, also gives false.
		if (!(anObject instanceof View)) {
			return false;
		}
		MethodLookupResult result = listenerInfoMethod.get();
		if (result == null) {
			try {
				final Method declaredMethod = View.class.getDeclaredMethod("getListenerInfo");
				declaredMethod.setAccessible(true);
				result = new MethodLookupResult(true, declaredMethod);
			}
			catch (NoSuchMethodException e) {
				result = new MethodLookupResult(false, null);
			}
			listenerInfoMethod.set(result);
		}
		if (!result.valid) {
			return false;
		}
		try {
			result.method.invoke(anObject);
			return true;
		}
		catch (InvocationTargetException e) {
			return false;
		}
		catch (IllegalAccessException e) {
			return false;
		}
	}
	
	/**
	 * ICE_CREAM_SANDWICH is API level 14, the same threshold attachToActivity compares against
	 * directly.
	 */
	static boolean isIcsOrLater() {
		return sdkVersion.get() >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}
	
	/**
	 * A cached answer is returned before any reflection. Otherwise the method walks from the
	 * runtime class up toward View, excluding View itself, and the first class that declares the
	 * method decides: true unless that class's canonical name is in an ignored package. Anonymous
	 * and local classes have no canonical name, so they are never excluded. Example: a subclass of
	 * Button that overrides onDraw gives true at the subclass, cached under that class and the
	 * name onDraw.
	 */
	static boolean overridesMethod(final Object aView, final String aMethodName, final Class<?>... aParamTypes) {
		Class<?> testClass = aView.getClass();
		final FieldKey key = new FieldKey(testClass, aMethodName);
		final Map<FieldKey, Boolean> cache = overrideCache;
		Boolean result = cache.get(key);

		if (result != null) {
			return result.booleanValue();
		}
		// Lookup failures fall to the empty catch and move on to the superclass; reaching View or
		// the top of the chain caches false.
		while (testClass != null && testClass != View.class) {
			try {
				Method method = testClass.getDeclaredMethod(aMethodName, aParamTypes);
				String name = testClass.getCanonicalName();
				boolean exclude = name != null && TrackingUtils.getIntegrationService2().isIgnoredPackage(name);
				if (method != null && !exclude) {
					cache.put(key, true);
					return true;
				}
				if (exclude) {
					cache.put(key, false);
					return false;
				}
			}
			catch (Throwable e) {
			}
			testClass = testClass.getSuperclass();
		}
		cache.put(key, false);
		return false;
	}
	
	/**
	 * Group classes whose names start with the listed framework prefixes always give false, as do
	 * groups from packages outside the second list. For android.widget, support design or material
	 * groups, the answer is whether the group's context, cast to Activity, declares the method
	 * itself. A context that is not an Activity, or an Activity that only inherits the method,
	 * gives false through the caught exception.
	 */
	static boolean hasHostMethod(ViewGroup aGroup, String aMethodName, Class<?>... aParamTypes) {
		String name = aGroup.getClass().getName();
		boolean internal = name.startsWith("com.android") || name.startsWith("android.view") || name.startsWith("android.widget.ActionMenuView") || name.startsWith("android.widget.FrameLayout") ? true : false;

		if (!internal) {
			try {
				boolean istransilient = name.startsWith("android.widget") || name.startsWith("android.support.design") || name.startsWith("com.google.android.material");
				if (istransilient) {
					Activity testClass = (Activity) aGroup.getContext();
					Method method = testClass.getClass().getDeclaredMethod(aMethodName, aParamTypes);
					if (method != null) {
						return true;
					}
				}
				
			}
			catch (Throwable e) {
			}
		}
		return false;
	}
	
	/**
	 * Cache key: two keys are equal when both the class and the member name are equal, and
	 * hashCode combines the same two values, so equal keys hash alike.
	 */
	private static class FieldKey {
		
		private final Class<?> ownerClass;
		private final String memberName;
		
		public FieldKey(final Class<?> aClass, final String aMemberName) {
			ownerClass = aClass;
			memberName = aMemberName;
		}
		
		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if (!ObjectUtils.sameClass(this, o)) {
				return false;
			}
			final FieldKey other = (FieldKey) o;
			if (!ObjectUtils.equal(ownerClass, other.ownerClass)) {
				return false;
			}
			if (!ObjectUtils.equal(memberName, other.memberName)) {
				return false;
			}
			return true;
		}
		
		@Override
		public int hashCode() {
			// A null part contributes 0, so a key with a null class or name can still be hashed.
			int result = 7;
			result = 31 * result + (ownerClass == null ? 0 : ownerClass.hashCode());
			result = 31 * result + (memberName != null ? memberName.hashCode() : 0);
			return result;
		}
	}
}
