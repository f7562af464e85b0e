/*
 * Lets Java drive a JS authenticator-configuration session. finishSession and getUiContext return
 * directly, while the register, reregister, unregister, set-default and refresh calls each return
 * a Java Promise bridged to the JS promise that the method yields. Each call marshals its Java
 * arguments into V8 values, pushes them in declared order into an argument array and invokes the
 * JS method of the same name. It then releases the array and every marshalled argument. Resolved
 * values and rejection errors are converted into Java types inside listener callbacks, which
 * release the V8 objects they receive.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationConfigurationSessionServices;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationResult;
import com.ts.mobile.sdk.ConfigurableAuthenticator;
import com.ts.mobile.sdk.UIContext;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.Map;

public class JsToJavaProxyAuthenticationConfigurationSessionServices implements AuthenticationConfigurationSessionServices, JsMarshallingProxy {

	private V8Object underlyingObject;
	private V8 runtime;
	
	public JsToJavaProxyAuthenticationConfigurationSessionServices(V8Object underlyingObject) {
		this.underlyingObject = underlyingObject.twin();
		runtime = underlyingObject.getRuntime();
	}

	@Override
	public  void finishSession() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "finishSession", args);
		args.release();
		// The finishSession result is discarded and released only when it is a V8 handle.
		if ((retObj instanceof Releasable)) {
			((Releasable) retObj).release();
		}
	}

	@Override
	public  UIContext getUiContext() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getUiContext", args);
		args.release();
		// A null JS result reaches the marshaller as null; only a non-null handle is released,
		// after the UIContext proxy is built.
		UIContext ret = (UIContext) MarshallingUtils.marshalJsValueToInterface((V8Object) retObj, UIContext.class);
		if (retObj != null) {
			((V8Object) retObj).release();
		}
		return ret;
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		// Returns the proxy's own twin handle, not a new one, so a caller that released it would
		// leave this proxy's later calls without a live object.
		return underlyingObject;
	}

	@Override
	public  Promise<AuthenticationResult, AuthenticationError> registerAuthenticator(ConfigurableAuthenticator arg0, Map<String, Object> arg1) {
		// arg0 is turned into a JS value by the interface marshaller, and arg1, a map of string
		// keys to any values, by canonicalMapObjectToJsonValue. The pushes keep this order, so the
		// JS method receives the authenticator first and the map second.
		V8Value jsarg0 = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		V8Value jsarg1 = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		V8Array args = new V8Array(runtime).push(jsarg0).push(jsarg1);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "registerAuthenticator", args);
		// Pushing into the V8 array does not hand over the Java-side handles, so the array and
		// each non-null marshalled argument are released separately once the call returns.
		args.release();
		if (jsarg0!= null) {
			jsarg0.release();
		}
		if (jsarg1!= null) {
			jsarg1.release();
		}
		// retPromise is returned at once and settles only when the listener hooked on the JS
		// result calls accept or reject, so callers must wait on it rather than expect a result
		// right away.
		final Promise<AuthenticationResult, AuthenticationError> retPromise = new Promise<AuthenticationResult, AuthenticationError>();
		MarshallingUtils.hookPromiseListener((V8Object) retObj, new JsPromiseListener() {
		
			@Override
			public void accept(Object accepted) {
				// accepted is converted to an AuthenticationResult while its handle is still live,
				// then released before the Java promise resolves. Listeners on retPromise
				// therefore receive only the marshalled proxy.
				AuthenticationResult marshalled = (AuthenticationResult) MarshallingUtils.marshalJsValueToInterface((V8Object) accepted,
						AuthenticationResult.class);
					if (accepted != null) {
						((V8Object) accepted).release();
					}
				retPromise.resolve(marshalled);
			}
			
			@Override
			public void reject(Object rejected) {
				// Rejections follow the same path: the JS error becomes an AuthenticationError
				// proxy, its handle is released, and then retPromise rejects with it.
				AuthenticationError marshalled = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object) rejected,
					AuthenticationError.class);
					if (rejected != null) {
						((V8Object) rejected).release();
					}
				retPromise.reject(marshalled);
			}
		});
		return retPromise;
	}

	@Override
	public  Promise<Boolean, AuthenticationError> requestRefreshAuthenticators() {
		V8Array args = new V8Array(runtime);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "requestRefreshAuthenticators", args);
		args.release();
		// Same bridge as registerAuthenticator, but success carries a JS boolean. It is cast
		// directly to Boolean with no handle to release, and a JS null resolves the promise with
		// null.
		final Promise<Boolean, AuthenticationError> retPromise = new Promise<Boolean, AuthenticationError>();
		MarshallingUtils.hookPromiseListener((V8Object) retObj, new JsPromiseListener() {
		
			@Override
			public void accept(Object accepted) {
				Boolean marshalled = MarshallingUtils.isJsNull(accepted)?null:(Boolean) accepted;
				retPromise.resolve(marshalled);
			}
			
			@Override
			public void reject(Object rejected) {
				AuthenticationError marshalled = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object) rejected,
					AuthenticationError.class);
					if (rejected != null) {
						((V8Object) rejected).release();
					}
				retPromise.reject(marshalled);
			}
		});
		return retPromise;
	}

	@Override
	public  Promise<AuthenticationResult, AuthenticationError> reregisterAuthenticator(ConfigurableAuthenticator arg0, Map<String, Object> arg1) {
		// Mirrors registerAuthenticator in its marshalling, release order and promise bridge; it
		// differs only in the JS method it calls.
		V8Value jsarg0 = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		V8Value jsarg1 = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		V8Array args = new V8Array(runtime).push(jsarg0).push(jsarg1);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "reregisterAuthenticator", args);
		args.release();
		if (jsarg0!= null) {
			jsarg0.release();
		}
		if (jsarg1!= null) {
			jsarg1.release();
		}
		final Promise<AuthenticationResult, AuthenticationError> retPromise = new Promise<AuthenticationResult, AuthenticationError>();
		MarshallingUtils.hookPromiseListener((V8Object) retObj, new JsPromiseListener() {
		
			@Override
			public void accept(Object accepted) {
				AuthenticationResult marshalled = (AuthenticationResult) MarshallingUtils.marshalJsValueToInterface((V8Object) accepted,
						AuthenticationResult.class);
					if (accepted != null) {
						((V8Object) accepted).release();
					}
				retPromise.resolve(marshalled);
			}
			
			@Override
			public void reject(Object rejected) {
				AuthenticationError marshalled = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object) rejected,
					AuthenticationError.class);
					if (rejected != null) {
						((V8Object) rejected).release();
					}
				retPromise.reject(marshalled);
			}
		});
		return retPromise;
	}

	@Override
	public  Promise<Boolean, AuthenticationError> setDefaultAuthenticator(ConfigurableAuthenticator arg0) {
		// Only one argument is marshalled here, so only jsarg0 needs releasing after the call.
		V8Value jsarg0 = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		V8Array args = new V8Array(runtime).push(jsarg0);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "setDefaultAuthenticator", args);
		args.release();
		if (jsarg0!= null) {
			jsarg0.release();
		}
		final Promise<Boolean, AuthenticationError> retPromise = new Promise<Boolean, AuthenticationError>();
		MarshallingUtils.hookPromiseListener((V8Object) retObj, new JsPromiseListener() {
		
			@Override
			public void accept(Object accepted) {
				Boolean marshalled = MarshallingUtils.isJsNull(accepted)?null:(Boolean) accepted;
				retPromise.resolve(marshalled);
			}
			
			@Override
			public void reject(Object rejected) {
				AuthenticationError marshalled = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object) rejected,
					AuthenticationError.class);
					if (rejected != null) {
						((V8Object) rejected).release();
					}
				retPromise.reject(marshalled);
			}
		});
		return retPromise;
	}

	@Override
	public  Promise<Boolean, AuthenticationError> unregisterAuthenticator(ConfigurableAuthenticator arg0, Map<String, Object> arg1) {
		// Takes the same authenticator-and-map arguments as registerAuthenticator but resolves
		// with a Boolean, like setDefaultAuthenticator.
		V8Value jsarg0 = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		V8Value jsarg1 = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		V8Array args = new V8Array(runtime).push(jsarg0).push(jsarg1);
		
		Object retObj = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "unregisterAuthenticator", args);
		args.release();
		if (jsarg0!= null) {
			jsarg0.release();
		}
		if (jsarg1!= null) {
			jsarg1.release();
		}
		final Promise<Boolean, AuthenticationError> retPromise = new Promise<Boolean, AuthenticationError>();
		MarshallingUtils.hookPromiseListener((V8Object) retObj, new JsPromiseListener() {
		
			@Override
			public void accept(Object accepted) {
				Boolean marshalled = MarshallingUtils.isJsNull(accepted)?null:(Boolean) accepted;
				retPromise.resolve(marshalled);
			}
			
			@Override
			public void reject(Object rejected) {
				AuthenticationError marshalled = (AuthenticationError) MarshallingUtils.marshalJsValueToInterface((V8Object) rejected,
					AuthenticationError.class);
					if (rejected != null) {
						((V8Object) rejected).release();
					}
				retPromise.reject(marshalled);
			}
		});
		return retPromise;
	}
}
