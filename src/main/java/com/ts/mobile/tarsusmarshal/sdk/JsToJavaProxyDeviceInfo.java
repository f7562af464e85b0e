/*
 * Wraps a JavaScript device record as a DeviceInfo, forwarding each getter to the same-named JS
 * method on the wrapped object with no arguments. Results are converted by kind: strings, Booleans
 * and Integers by cast, timestamps into Calendar instances, the status code through
 * DeviceStatus.valueOf, and the group array element by element into DeviceGroup objects. Location
 * data goes through MarshallingUtils helpers. Nothing is cached, so each call re-enters the JS
 * runtime and reflects the object's current state.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import android.location.Location;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.DeviceGroup;
import com.ts.mobile.sdk.DeviceStatus;
import com.ts.mobile.sdk.LocationAttributes;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Marshalling class for DeviceInfo.
 */

public class JsToJavaProxyDeviceInfo implements com.ts.mobile.sdk.DeviceInfo,
		com.ts.mobile.tarsusmarshal.JsMarshallingProxy {

	// Runtime the underlying JS object belongs to.
	private V8 runtime;
	// Reference to the underlying JS interface implementation.
	private V8Object underlyingObject;

	/**
	 * Constructor that takes a reference to the Javascript object.
	 * 
	 * @param underlyingJsObject
	 *            Reference to the JS object implementing this interface.
	 */
	public JsToJavaProxyDeviceInfo(V8Object underlyingJsObject) {
		// A private twin keeps the JS object reachable for this proxy independently of the
		// caller's handle.
		this.underlyingObject = underlyingJsObject.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}

	@Override
	public String getDeviceHwId() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getDeviceHwId",
						params);
		params.release();
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public String getDeviceId() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getDeviceId",
						params);
		params.release();
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public List<DeviceGroup> getGroups() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getGroups", params);
		params.release();
		// A JS null yields a Java null, not an empty list; an empty JS array yields an empty
		// LinkedList.
		List<DeviceGroup> retval = (MarshallingUtils.isJsNull(jsRet)) ? null : new LinkedList<DeviceGroup>();
		if (retval != null) {
			// Any result that is not JS null must be a JS array, otherwise this cast fails.
			V8Array jsList = (V8Array) jsRet;
			for (int i = 0; i < jsList.length(); i++) {
				// Each element is fetched as its own handle and must be a JS object for the
				// V8Object cast below.
				Object jsItem = jsList.get((int) i);
				retval.add(com.ts.mobile.tarsusmarshal.MarshallingUtils
						.marshalJsValueToInterface((V8Object) jsItem,
								DeviceGroup.class));
				// The element handle is released right after marshalling, so the DeviceGroup stays
				// usable only if the marshalled value holds its own handle; the proxy constructors
				// here take one with twin().
				if (jsItem != null) ((Releasable) jsItem).release();
			}
			// Released only after the loop, because every element was read from it.
			jsList.release();
		}
		return retval;
	}

	@Override
	public Boolean getIsCurrent() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getIsCurrent",
						params);
		params.release();
		// A JS boolean arrives as a java.lang.Boolean; a JS null maps to a Java null.
		Boolean retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((Boolean) jsRet);
		return retval;
	}

	@Override
	public Calendar getLastAccess() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getLastAccess",
						params);
		params.release();
		// The JS value is read as a count of milliseconds since the Unix epoch. For example, a
		// result of 86400000 gives a Calendar set one day after the epoch, in the default time
		// zone.
		Calendar retval = (MarshallingUtils.isJsNull(jsRet)) ? null : Calendar.getInstance();
		if (retval != null) {
			// Number covers both Integer and Double results from J2V8; longValue() truncates any
			// fractional milliseconds.
			retval.setTimeInMillis(((Number) jsRet).longValue());
		}
		return retval;
	}

	@Override
	public Location getLastAccessLocation() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject,
						"getLastAccessLocation", params);
		params.release();
		// The raw result, including a JS null, goes straight to locationFromJsValue, which
		// produces the Location.
		Location retval = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.locationFromJsValue(jsRet);
		return retval;
	}

	@Override
	public LocationAttributes getLastAccessLocationAttributes() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject,
						"getLastAccessLocationAttributes", params);
		params.release();
		// Unlike the scalar getters there is no isJsNull check here; the raw result is cast to
		// V8Object and handed to marshalJsValueToInterface as it is.
		LocationAttributes retval = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.marshalJsValueToInterface((V8Object) jsRet,
						LocationAttributes.class);
		// The marshalled result is built before this release, so the JS handle can be dropped
		// here.
		if (jsRet != null) ((Releasable) jsRet).release();
		return retval;
	}

	@Override
	public Calendar getLastBind() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getLastBind",
						params);
		params.release();
		Calendar retval = (MarshallingUtils.isJsNull(jsRet)) ? null : Calendar.getInstance();
		if (retval != null) {
			retval.setTimeInMillis(((Number) jsRet).longValue());
		}
		return retval;
	}

	@Override
	public String getModel() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getModel", params);
		params.release();
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public String getName() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getName", params);
		params.release();
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public String getOsType() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getOsType", params);
		params.release();
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public String getOsVersion() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getOsVersion",
						params);
		params.release();
		String retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((String) jsRet);
		return retval;
	}

	@Override
	public Boolean getPushSupported() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getPushSupported",
						params);
		params.release();
		Boolean retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((Boolean) jsRet);
		return retval;
	}

	@Override
	public Calendar getRegistered() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getRegistered",
						params);
		params.release();
		Calendar retval = (MarshallingUtils.isJsNull(jsRet)) ? null : Calendar.getInstance();
		if (retval != null) {
			retval.setTimeInMillis(((Number) jsRet).longValue());
		}
		return retval;
	}

	@Override
	public DeviceStatus getStatus() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getStatus", params);
		params.release();
		// The JS status must be a whole number, because the cast unboxes an Integer before
		// DeviceStatus.valueOf maps it.
		DeviceStatus retval = (MarshallingUtils.isJsNull(jsRet)) ? null : DeviceStatus
				.valueOf((int) jsRet);
		return retval;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}

	@Override
	public Integer getUseCount() {
		V8Array params = new V8Array(runtime);
		Object jsRet = com.ts.mobile.tarsusmarshal.MarshallingUtils
				.executeRaisingJSFunction(underlyingObject, "getUseCount",
						params);
		params.release();
		// A JS number with a fractional part arrives as a Double and would fail this Integer cast.
		Integer retval = (MarshallingUtils.isJsNull(jsRet)) ? null : ((Integer) jsRet);
		return retval;
	}

}
