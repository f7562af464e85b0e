package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.ActionEscapeOption;
import com.ts.mobile.sdk.ActionEscapeRequest;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import org.json.JSONObject;

/**
 * Java ActionEscapeRequest backed by a JavaScript object in the V8 runtime; each accessor calls
 * the matching JS method.
 */
public class JsToJavaProxyActionEscapeRequest extends ActionEscapeRequest implements JsMarshallingProxy {

	/**
	 * Owned twin handle of the JS request object, taken in the constructor.
	 */
	private V8Object underlyingObject;
	private V8 runtime;


	public JsToJavaProxyActionEscapeRequest(final V8Object jsObject) {

		underlyingObject = jsObject.twin();
		runtime = underlyingObject.getRuntime();
	}


	@Override public ActionEscapeOption getEscapeOption() {

		// Dereference and call the get_XXX method
		V8Array jsParameters = new V8Array(runtime);
		// The returned JS object is wrapped in a Java proxy, which takes its own twin, and only
		// then is the temporary handle released.
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getEscapeOption", jsParameters);

		// Release reference, structures used 
		jsParameters.release();

		// Convert back from result as ActionEscapeOption
		ActionEscapeOption retVal = MarshallingUtils.marshalJsValueToInterface((V8Object)jsResult, ActionEscapeOption.class);

		// Release next level down if required..
		if (jsResult != null) ((Releasable)jsResult).release();

		return retVal;
	}


	/**
	 * The parameters dictionary is converted to JSON before the temporary handle is released.
	 */
	@Override public JSONObject getEscapeParameters() {

		// Dereference and call the get_XXX method
		V8Array jsParameters = new V8Array(runtime);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getEscapeParameters", jsParameters);

		// Release reference, structures used 
		jsParameters.release();

		// Convert back from result as JSONObject
		JSONObject retVal = MarshallingUtils.dictionaryToJson((V8Object)jsResult);

		// Release next level down if required..
		if (jsResult != null) ((Releasable)jsResult).release();

		return retVal;
	}

	/**
	 * A null escapeOption is pushed as-is, and the JS side receives it as null.
	 */
	@Override
	public void setEscapeOption(final ActionEscapeOption escapeOption) {

		// Dereference and call the set_XXX method
		V8Value jsArgHolder = MarshallingUtils.marshalInterfaceToJsValue(escapeOption, runtime);
		// The marshalled argument is released separately from the array, after the call, so it
		// stays valid for the whole call.
		V8Array jsParameters = new V8Array(runtime).push(jsArgHolder);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setEscapeOption", jsParameters);

		// Release reference, structures used 
		jsParameters.release();
		if (jsArgHolder != null) jsArgHolder.release();

		// Release next level down if required..
		if (jsResult instanceof Releasable) ((Releasable)jsResult).release();
	}

	@Override
	public void setEscapeParameters(final JSONObject escapeParameters) {

		// Dereference and call the set_XXX method
		V8Value jsArgHolder = MarshallingUtils.jsonToDictionary(escapeParameters, runtime);
		V8Array jsParameters = new V8Array(runtime).push(jsArgHolder);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setEscapeParameters", jsParameters);

		// Release reference, structures used 
		jsParameters.release();
		if (jsArgHolder != null) jsArgHolder.release();

		// Release next level down if required..
		if (jsResult instanceof Releasable) ((Releasable)jsResult).release();
	}


	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}

}
