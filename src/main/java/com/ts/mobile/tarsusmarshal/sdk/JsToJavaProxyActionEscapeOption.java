package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.ActionEscapeOption;
import com.ts.mobile.sdk.ActionEscapeOptionPresentation;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

/**
 * Java ActionEscapeOption backed by a JavaScript object in the V8 runtime; each getter calls
 * the matching JS method.
 */
public class JsToJavaProxyActionEscapeOption implements ActionEscapeOption, JsMarshallingProxy {

	/**
	 * This is a twin handle owned by this proxy, separate from the handle passed in by the caller.
	 */
	private V8Object underlyingObject;
	private V8 runtime;


	/**
	 * twin() gives this proxy its own reference, so the caller may release jsObject once
	 * construction is done.
	 */
	public JsToJavaProxyActionEscapeOption(final V8Object jsObject) {

		underlyingObject = jsObject.twin();
		runtime = underlyingObject.getRuntime();
	}


	@Override public String getId() {

		// Dereference and call the get_XXX method
		V8Array jsParameters = new V8Array(runtime);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getId", jsParameters);

		// Release reference, structures used 
		jsParameters.release();

		return MarshallingUtils.isJsNull(jsResult) ? null : (String)jsResult;
	}


	@Override public String getDisplayName() {

		// Dereference and call the get_XXX method
		V8Array jsParameters = new V8Array(runtime);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getDisplayName", jsParameters);
	
		// Release reference, structures used 
		jsParameters.release();

		return MarshallingUtils.isJsNull(jsResult) ? null : (String)jsResult;
	}


	@Override public ActionEscapeOptionPresentation getPresentation() {

		// Dereference and call the get_XXX method
		V8Array jsParameters = new V8Array(runtime);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getPresentation", jsParameters);
	
		// Release reference, structures used 
		jsParameters.release();

		// The JS side returns the presentation as an integer that is mapped through valueOf; any
		// other type would fail the cast.
		return MarshallingUtils.isJsNull(jsResult) ? null : ActionEscapeOptionPresentation.valueOf((Integer)jsResult);
	}


	/**
	 * Returns the owned twin handle itself rather than a copy, so callers must not release it.
	 */
	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}
}
