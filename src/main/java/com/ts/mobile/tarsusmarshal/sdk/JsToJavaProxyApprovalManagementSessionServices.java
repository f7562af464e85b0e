package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.ApprovalManagementSessionServices;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationResult;
import com.ts.mobile.sdk.ManagedMobileApproval;
import com.ts.mobile.sdk.UIContext;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.Map;

/**
 * Java ApprovalManagementSessionServices backed by a JavaScript object in the V8 runtime; each
 * method calls the matching JS method and converts its result or promise back to Java.
 */
public class JsToJavaProxyApprovalManagementSessionServices implements ApprovalManagementSessionServices, JsMarshallingProxy {

	/**
	 * Owned twin of the JS services object; every call goes through this handle on the same
	 * runtime.
	 */
	private V8Object underlyingObject;
	private V8 runtime;


	public JsToJavaProxyApprovalManagementSessionServices(final V8Object jsObject) {
		underlyingObject = jsObject.twin();
		runtime = underlyingObject.getRuntime();
	}


	@Override public UIContext getUiContext() {

		// Dereference and call the get_XXX method
		V8Array jsParameters = new V8Array(runtime);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getUiContext", jsParameters);

		// Release reference, structures used 
		jsParameters.release();

		// Convert back the result
		UIContext retVal = MarshallingUtils.marshalJsValueToInterface((V8Object)jsResult, UIContext.class);

		// Release next level down if required..
		if (jsResult != null) ((Releasable)jsResult).release();
		
		// Return the converted value
		return retVal;
	}


	/**
	 * Returns immediately with a Java promise that the JS promise settles later through the
	 * listener.
	 */
	@Override public Promise<AuthenticationResult, AuthenticationError> approve(final ManagedMobileApproval mobileApproval, final Map<String, Object> approvalValues) {

		// Dereference and call the JS method, marshalling args to the call
		V8Value jsArg0 = MarshallingUtils.marshalInterfaceToJsValue(mobileApproval, runtime);
		// The approval values map is converted to a JS value; both arguments are released once the
		// call returns.
		V8Value jsArg1 = MarshallingUtils.canonicalMapObjectToJsonValue(approvalValues, runtime);
		V8Array jsParameters = new V8Array(runtime).push(jsArg0).push(jsArg1);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "approve", jsParameters);

		// Release argument stack
		jsParameters.release();
		if (jsArg0 != null) jsArg0.release();
		if (jsArg1 != null) jsArg1.release();

		// Return a promise for AuthenticationResult
		final Promise<AuthenticationResult, AuthenticationError> retPromise = new Promise<>();

		// Assumes approve returns a JS promise object; the listener converts whichever way it
		// settles.
		MarshallingUtils.hookPromiseListener((V8Object)jsResult, new JsPromiseListener() {

			@Override public void accept(final Object result) {
				// The proxy is built before the handle is released because it twins the handle.
				AuthenticationResult authResult = MarshallingUtils.marshalJsValueToInterface((V8Object)result, AuthenticationResult.class);
				if (result != null) ((Releasable)result).release();

				retPromise.complete(authResult);
			}

			@Override public void reject(final Object error) {
				AuthenticationError authError = MarshallingUtils.marshalJsValueToInterface((V8Object)error, AuthenticationError.class);
				if (error != null) ((Releasable)error).release();
				
				retPromise.reject(authError);
			}

		});

		return retPromise;
	}

	@Override public Promise<Boolean, AuthenticationError> deny(final ManagedMobileApproval mobileApproval) {

		// Dereference and call the JS method, marshalling args to the call
		V8Value jsArg0 = MarshallingUtils.marshalInterfaceToJsValue(mobileApproval, runtime);
		V8Array jsParameters = new V8Array(runtime).push(jsArg0);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "deny", jsParameters);

		// Release argument stack
		jsParameters.release();
		if (jsArg0 != null) jsArg0.release();

		// Return a promise for the Boolean result
		final Promise<Boolean, AuthenticationError> retPromise = new Promise<>();

		MarshallingUtils.hookPromiseListener((V8Object)jsResult, new JsPromiseListener() {

			// A boolean result is primitive, so it is unboxed with no release; a JS null becomes a
			// Java null.
			@Override public void accept(final Object result) {
				Boolean boolVal = MarshallingUtils.isJsNull(result) ? null : (Boolean)result;
				retPromise.complete(boolVal);
			}

			@Override public void reject(final Object error) {
				AuthenticationError authError = MarshallingUtils.marshalJsValueToInterface((V8Object)error, AuthenticationError.class);
				if (error != null) ((Releasable)error).release();
				
				retPromise.reject(authError);
			}

		});

		return retPromise;
	}

	@Override public void finishSession() {

		// Dereference and call the JS method
		V8Array jsParameters = new V8Array(runtime);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "finishSession", jsParameters);

		// Release reference, structures used 
		jsParameters.release();

		// Release next level down if required..
		if (jsResult instanceof Releasable) ((Releasable)jsResult).release();
	}


	@Override public Promise<Boolean, AuthenticationError> requestRefreshApprovals() {

		// Dereference and call the JS method
		V8Array jsParameters = new V8Array(runtime);
		Object jsResult = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "requestRefreshApprovals", jsParameters);

		// Release argument stack
		jsParameters.release();

		// Return a promise for the Boolean result
		final Promise<Boolean, AuthenticationError> retPromise = new Promise<>();

		// Settles like deny: a Boolean on success, an AuthenticationError on rejection.
		MarshallingUtils.hookPromiseListener((V8Object)jsResult, new JsPromiseListener() {

			@Override public void accept(final Object result) {
				Boolean boolVal = MarshallingUtils.isJsNull(result) ? null : (Boolean)result;
				retPromise.complete(boolVal);
			}

			@Override public void reject(final Object error) {
				AuthenticationError authError = MarshallingUtils.marshalJsValueToInterface((V8Object)error, AuthenticationError.class);
				if (error != null) ((Releasable)error).release();
				
				retPromise.reject(authError);
			}

		});

		return retPromise;
	}


	@Override
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}
}
