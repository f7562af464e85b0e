/*
 * Adapts a JavaScript object that lives in a J2V8 runtime to the Java `UIHandler` interface, so
 * SDK code can call it like any Java handler. Each interface method converts its Java arguments
 * into V8 values, pushes them into a `V8Array`, and calls the JavaScript function of the same name
 * on the wrapped object through `MarshallingUtils.executeRaisingJSFunction`. It then releases
 * every temporary handle it created and converts the result in one of three ways. Void methods
 * release any returned handle. `create*` methods marshal the returned JS object into the requested
 * Java interface. Promise-returning methods hook a listener onto the JS result and resolve a fresh
 * Java `Promise` from it. All calls share the twinned target object and its runtime, so every
 * value is built in the runtime the target belongs to.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8Object;
import com.ts.mobile.sdk.AuthenticatorFallbackAction;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.sdk.*;
import android.content.Intent;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

/**
 * Besides `UIHandler`, it implements `JsMarshallingProxy`, whose `getUnderlyingJsObject` hands out
 * the wrapped V8 handle.
 */
public class JsToJavaProxyUIHandler implements UIHandler, JsMarshallingProxy {
	
	/**
	 * `twin()` creates a second J2V8 handle to the same JS object, so this proxy owns its own
	 * reference and the caller may release `jsObject` afterwards. The runtime is taken from that
	 * twin, so every array and marshalled value built later belongs to the same V8 runtime as the
	 * object it is passed to.
	 */
	public JsToJavaProxyUIHandler(com.eclipsesource.v8.V8Object jsObject) {
		underlyingObject = jsObject.twin();
		runtime = underlyingObject.getRuntime();
	}
	/**
	 * Every method dispatches on this handle by a function-name string. Each string must match the
	 * JS property name exactly, or the call reaches no function.
	 */
	private com.eclipsesource.v8.V8Object underlyingObject;
	/**
	 * Serves only as the factory context for the `V8Array` instances and marshalled values each
	 * method builds.
	 */
	private com.eclipsesource.v8.V8 runtime;
	
	/**
	 * The positional order pushed below (error, action, client context) is the parameter order the
	 * JS function receives. The map goes through `canonicalMapObjectToJsonValue`, while the two
	 * SDK objects go through `marshalInterfaceToJsValue`, because they are of different kinds.
	 */
	public void controlFlowActionEnded(com.ts.mobile.sdk.AuthenticationError arg0, com.ts.mobile.sdk.PolicyAction arg1, java.util.Map<String, Object> arg2){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.marshalInterfaceToJsValue(arg1, runtime);
		com.eclipsesource.v8.V8Value arg2Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg2, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		parameters.push(arg2Value);
		// The call must come before any release, since the JS function reads the arguments out of
		// `parameters` while it runs.
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "controlFlowActionEnded", parameters);
				// The array is released first, then each argument handle. The array keeps its own
				// JS references, so releasing the Java handles afterwards leaves nothing the call
				// still needs.
				parameters.release();
		// The marshalling helpers' results are treated as possibly null, so each release is
		// guarded rather than called blindly.
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg1Value != null) {
			arg1Value.release();
		}
		if (arg2Value != null) {
			arg2Value.release();
		}
		// The JS return value is not used. The `instanceof` test releases it only when J2V8 handed
		// back a handle; primitives and null need no release.
		if (resultSI instanceof Releasable) {
			((Releasable)resultSI).release();
		}
	}
	/**
	 * Same void call-and-release shape as `controlFlowActionEnded`, with the action and
	 * client-context map as the only two positional arguments.
	 */
	public void controlFlowActionStarting(com.ts.mobile.sdk.PolicyAction arg0, java.util.Map<String, Object> arg1){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		// The function name string is the only link to the JS side. Renaming the JS method
		// requires changing this literal.
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "controlFlowActionStarting", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg1Value != null) {
			arg1Value.release();
		}
		if (resultSI instanceof Releasable) {
			((Releasable)resultSI).release();
		}
	}
	/**
	 * A single map argument is converted, sent, and released. The result handle is dropped just as
	 * in the other void callbacks.
	 */
	public void controlFlowCancelled(java.util.Map<String, Object> arg0){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg0, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "controlFlowCancelled", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (resultSI instanceof Releasable) {
			((Releasable)resultSI).release();
		}
	}
	/**
	 * Sends the authentication error and context map in that order. The error object is converted
	 * with the same interface marshaller used for `PolicyAction`.
	 */
	public void controlFlowEnded(com.ts.mobile.sdk.AuthenticationError arg0, java.util.Map<String, Object> arg1){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "controlFlowEnded", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg1Value != null) {
			arg1Value.release();
		}
		if (resultSI instanceof Releasable) {
			((Releasable)resultSI).release();
		}
	}
	/**
	 * Mirrors `controlFlowCancelled`: one converted map, no return value, and every handle it
	 * created is released before returning.
	 */
	public void controlFlowStarting(java.util.Map<String, Object> arg0){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg0, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "controlFlowStarting", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (resultSI instanceof Releasable) {
			((Releasable)resultSI).release();
		}
	}
	/**
	 * The list of `ControlRequestType` values is sent as a JS array of enum ordinals rather than
	 * as marshalled objects. A null list becomes an empty JS array, not JS null. The session
	 * argument is marshalled as an interface, and the answer arrives asynchronously through the
	 * returned `Promise`.
	 */
	public Promise<com.ts.mobile.sdk.ControlRequest,Void> controlOptionForCancellationRequestInSession(java.util.List<com.ts.mobile.sdk.ControlRequestType> arg0, com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.InputResponseType> arg1){
		com.eclipsesource.v8.V8Array arg0Value = new com.eclipsesource.v8.V8Array(runtime);
		if (null != arg0) {
			for (com.ts.mobile.sdk.ControlRequestType item : (java.util.List<com.ts.mobile.sdk.ControlRequestType>)arg0) {
				// `ordinal()` is the constant's declaration position. For example, a list holding
				// the third and first constants is sent as [2, 0]. Reordering the enum's constants
				// therefore changes the numbers the JS side sees.
				Integer itemIndex = item.ordinal();
				arg0Value.push(itemIndex);
			}
		}
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.marshalInterfaceToJsValue(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "controlOptionForCancellationRequestInSession", parameters);
				parameters.release();
		// `arg0Value` is always created above, even for a null list, so it is released without a
		// null check.
		arg0Value.release();
		if (arg1Value != null) {
			arg1Value.release();
		}
		// The Java promise is created only after the JS call returned. It is resolved later, from
		// the listener, when the JS promise settles.
		final Promise<com.ts.mobile.sdk.ControlRequest,Void> retPromise = new Promise<com.ts.mobile.sdk.ControlRequest,Void>();
		// `resultSI` is cast to `V8Object`, so the JS function must return an object (its promise)
		// for the listener to be hooked.
		MarshallingUtils.hookPromiseListener((com.eclipsesource.v8.V8Object)resultSI, new JsPromiseListener(){
			public void accept(Object resultSI){
				// The settled value is marshalled into a `ControlRequest` first and released only
				// afterwards, because marshalling reads through that handle. The Java promise is
				// resolved last, with the already-converted value.
				com.ts.mobile.sdk.ControlRequest resultJ = MarshallingUtils.marshalJsValueToInterface((com.eclipsesource.v8.V8Object) resultSI, com.ts.mobile.sdk.ControlRequest.class);
				if (resultSI != null) {
					((Releasable) resultSI).release();
				}
				retPromise.resolve(resultJ);
			}
			public void reject(Object reason) {
			}
		});
		return retPromise;
	}
	/**
	 * Synchronous session factory. The string argument is pushed as-is, the JS function must
	 * return an object (the cast would fail otherwise), and the Java session interface is produced
	 * from it before the JS handle is released.
	 */
	public com.ts.mobile.sdk.UIApprovalsSession createApprovalsSession(String arg0){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createApprovalsSession", parameters);
				parameters.release();
		// Marshalling happens before `resultSI.release()` because the conversion reads the JS
		// object through that handle.
		com.ts.mobile.sdk.UIApprovalsSession resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIApprovalsSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Same synchronous factory shape as `createApprovalsSession`, requesting the
	 * `UIAuthenticationConfigurationSession` interface from the marshaller.
	 */
	public com.ts.mobile.sdk.UIAuthenticationConfigurationSession createAuthenticationConfigurationSession(String arg0){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createAuthenticationConfigurationSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIAuthenticationConfigurationSession resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticationConfigurationSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Java erases generics, so the marshaller receives only the raw
	 * `UIAuthenticatorSession.class`. The `DeviceBiometricsInput` type argument exists only at
	 * compile time here. The two strings are pushed in parameter order.
	 */
	public com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.DeviceBiometricsInput> createDeviceBiometricsAuthSession(String arg0, String arg1){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createDeviceBiometricsAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.DeviceBiometricsInput> resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticatorSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * One-string synchronous factory. Argument, call, marshal, release and return follow the same
	 * order as the other `create*` methods.
	 */
	public com.ts.mobile.sdk.UIDeviceManagementSession createDeviceManagementSession(String arg0){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createDeviceManagementSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIDeviceManagementSession resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIDeviceManagementSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Returns a two-parameter multi-input session. As with the other generic sessions, only the
	 * raw `UIMultiInputAuthenticationSession` class reaches the marshaller, so the camera type
	 * arguments are not checked at run time.
	 */
	public com.ts.mobile.sdk.UIMultiInputAuthenticationSession<com.ts.mobile.sdk.CameraInputResponse,com.ts.mobile.sdk.CameraAcquisitionStepDescription> createFaceAuthSession(String arg0, String arg1){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createFaceAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIMultiInputAuthenticationSession<com.ts.mobile.sdk.CameraInputResponse,com.ts.mobile.sdk.CameraAcquisitionStepDescription> resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIMultiInputAuthenticationSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Two-string factory whose generic result is again requested through the raw
	 * `UIAuthenticatorSession` class.
	 */
	public com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.FingerprintInput> createFingerprintAuthSession(String arg0, String arg1){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createFingerprintAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.FingerprintInput> resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticatorSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Here a Java session object travels the other way: it is marshalled into a JS value so the JS
	 * function can build a prompt controller around it. The argument handle is released before the
	 * result is converted.
	 */
	public com.ts.mobile.sdk.FingerprintPromptController createFingerprintPromptController(com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.FingerprintInput> arg0){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createFingerprintPromptController", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		com.ts.mobile.sdk.FingerprintPromptController resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.FingerprintPromptController.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * The form's `JSONObject` goes through `jsonToDictionary`, while the string id is pushed
	 * directly. Only the converted dictionary needs releasing, since a pushed string creates no
	 * handle of its own.
	 */
	public com.ts.mobile.sdk.UIFormSession createFormSession(String arg0, org.json.JSONObject arg1){
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.jsonToDictionary(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1Value);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createFormSession", parameters);
				parameters.release();
		if (arg1Value != null) {
			arg1Value.release();
		}
		com.ts.mobile.sdk.UIFormSession resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIFormSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Three strings are pushed in declaration order. No argument conversion is needed, so only the
	 * array and the result handle are released.
	 */
	public com.ts.mobile.sdk.UIAuthenticatorSessionMobileApprove createMobileApproveAuthSession(String arg0, String arg1, String arg2){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		parameters.push(arg2);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createMobileApproveAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIAuthenticatorSessionMobileApprove resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticatorSessionMobileApprove.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Two-string factory returning a generic authenticator session, requested through the raw
	 * class like the other authenticator sessions.
	 */
	public com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.NativeFaceInput> createNativeFaceAuthSession(String arg0, String arg1){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createNativeFaceAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.NativeFaceInput> resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticatorSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Targets are sent as a JS array of marshalled objects, unlike the enum lists elsewhere, which
	 * become ordinals. A null list becomes an empty array. The separately passed target `arg3` is
	 * marshalled on its own and pushed last.
	 */
	public com.ts.mobile.sdk.UIAuthenticatorSessionOtp createOtpAuthSession(String arg0, String arg1, java.util.List<com.ts.mobile.sdk.OtpTarget> arg2, com.ts.mobile.sdk.OtpTarget arg3){
		com.eclipsesource.v8.V8Array arg2Value = new com.eclipsesource.v8.V8Array(runtime);
		if (null != arg2) {
			for (com.ts.mobile.sdk.OtpTarget item : (java.util.List<com.ts.mobile.sdk.OtpTarget>)arg2) {
				// Each item is marshalled, pushed, and its Java handle released at once. The array
				// holds its own reference, so the handle count stays at one per item instead of
				// growing with the list.
				com.eclipsesource.v8.V8Value itemValue = MarshallingUtils.marshalInterfaceToJsValue(item, runtime);
				arg2Value.push(itemValue);
				if (itemValue != null) {
					itemValue.release();
				}
			}
		}
		com.eclipsesource.v8.V8Value arg3Value = MarshallingUtils.marshalInterfaceToJsValue(arg3, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		parameters.push(arg2Value);
		parameters.push(arg3Value);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createOtpAuthSession", parameters);
				parameters.release();
		// The target array is built unconditionally above, so its release needs no null check,
		// unlike `arg3Value`.
		arg2Value.release();
		if (arg3Value != null) {
			arg3Value.release();
		}
		com.ts.mobile.sdk.UIAuthenticatorSessionOtp resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticatorSessionOtp.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Two-string authenticator factory following the common synchronous pattern.
	 */
	public com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.PasswordInput> createPasswordAuthSession(String arg0, String arg1){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createPasswordAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.PasswordInput> resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticatorSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * The two `Integer` arguments are pushed directly as JS numbers after the two strings. The JS
	 * function receives four positional values in this order.
	 */
	public com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.PatternInput> createPatternAuthSession(String arg0, String arg1, Integer arg2, Integer arg3){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		parameters.push(arg2);
		parameters.push(arg3);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createPatternAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.PatternInput> resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticatorSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Like `createPatternAuthSession`, but with a single trailing `Integer` pushed as a number
	 * after the two strings.
	 */
	public com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.PinInput> createPinAuthSession(String arg0, String arg1, Integer arg2){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		parameters.push(arg2);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createPinAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.PinInput> resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticatorSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Six strings are passed straight through, in parameter order. Swapping any two pushes would
	 * silently swap them on the JS side, since nothing but position identifies them.
	 */
	public com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.PlaceholderInputResponse> createPlaceholderAuthSession(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		parameters.push(arg2);
		parameters.push(arg3);
		parameters.push(arg4);
		parameters.push(arg5);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createPlaceholderAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.PlaceholderInputResponse> resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticatorSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * The `PolicyAction` is the only converted argument. The string before it is pushed raw, and
	 * the converted action is released after the call and before the result is marshalled.
	 */
	public com.ts.mobile.sdk.UIPromotionSession createRegistrationPromotionSession(String arg0, com.ts.mobile.sdk.PolicyAction arg1){
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.marshalInterfaceToJsValue(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1Value);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createRegistrationPromotionSession", parameters);
				parameters.release();
		if (arg1Value != null) {
			arg1Value.release();
		}
		com.ts.mobile.sdk.UIPromotionSession resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIPromotionSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Takes an action and a client-context map, both converted before the call and both released
	 * afterwards, then marshals the returned object into `ScanQrSession`.
	 */
	public com.ts.mobile.sdk.ScanQrSession createScanQrSession(com.ts.mobile.sdk.PolicyAction arg0, java.util.Map<String, Object> arg1){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createScanQrSession", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg1Value != null) {
			arg1Value.release();
		}
		com.ts.mobile.sdk.ScanQrSession resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.ScanQrSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Multi-input factory whose security-question type arguments are erased. The marshaller gets
	 * only `UIMultiInputAuthenticationSession.class`.
	 */
	public com.ts.mobile.sdk.UIMultiInputAuthenticationSession<com.ts.mobile.sdk.SecurityQuestionInputResponse,com.ts.mobile.sdk.SecurityQuestionStepDescription> createSecurityQuestionAuthSession(String arg0, String arg1){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createSecurityQuestionAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIMultiInputAuthenticationSession<com.ts.mobile.sdk.SecurityQuestionInputResponse,com.ts.mobile.sdk.SecurityQuestionStepDescription> resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIMultiInputAuthenticationSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Same argument handling as `createScanQrSession`, requesting `UITicketWaitSession` instead.
	 */
	public com.ts.mobile.sdk.UITicketWaitSession createTicketWaitSession(com.ts.mobile.sdk.PolicyAction arg0, java.util.Map<String, Object> arg1){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createTicketWaitSession", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg1Value != null) {
			arg1Value.release();
		}
		com.ts.mobile.sdk.UITicketWaitSession resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UITicketWaitSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Two-string factory returning the TOTP authenticator session interface.
	 */
	public com.ts.mobile.sdk.UIAuthenticatorSessionTotp createTotpAuthSession(String arg0, String arg1){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createTotpAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIAuthenticatorSessionTotp resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIAuthenticatorSessionTotp.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Two-string factory returning the TOTP generation session interface, with the same call,
	 * marshal and release order.
	 */
	public com.ts.mobile.sdk.UITotpGenerationSession createTotpGenerationSession(String arg0, String arg1){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createTotpGenerationSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UITotpGenerationSession resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UITotpGenerationSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Voice variant of the multi-input factories. The audio type arguments are erased, exactly as
	 * in the face and security-question factories.
	 */
	public com.ts.mobile.sdk.UIMultiInputAuthenticationSession<com.ts.mobile.sdk.AudioInputResponse,com.ts.mobile.sdk.AudioAcquisitionStepDescription> createVoiceAuthSession(String arg0, String arg1){
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		com.eclipsesource.v8.V8Object resultSI = (com.eclipsesource.v8.V8Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "createVoiceAuthSession", parameters);
				parameters.release();
		com.ts.mobile.sdk.UIMultiInputAuthenticationSession<com.ts.mobile.sdk.AudioInputResponse,com.ts.mobile.sdk.AudioAcquisitionStepDescription> resultJ = MarshallingUtils.marshalJsValueToInterface(resultSI, com.ts.mobile.sdk.UIMultiInputAuthenticationSession.class);
		if (resultSI != null) {
			resultSI.release();
		}
		return resultJ;
	}
	/**
	 * Void notification that pairs with `startActivityIndicator`. It sends the same two converted
	 * arguments and discards the result.
	 */
	public void endActivityIndicator(com.ts.mobile.sdk.PolicyAction arg0, java.util.Map<String, Object> arg1){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "endActivityIndicator", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg1Value != null) {
			arg1Value.release();
		}
		if (resultSI instanceof Releasable) {
			((Releasable)resultSI).release();
		}
	}
	/**
	 * Four raw strings come first, then the converted action and map. The resulting JS promise is
	 * bridged into a Java `Promise` whose value is marshalled into `ConfirmationInput` once the JS
	 * side settles.
	 */
	public Promise<com.ts.mobile.sdk.ConfirmationInput,Void> getConfirmationInput(String arg0, String arg1, String arg2, String arg3, com.ts.mobile.sdk.PolicyAction arg4, java.util.Map<String, Object> arg5){
		com.eclipsesource.v8.V8Value arg4Value = MarshallingUtils.marshalInterfaceToJsValue(arg4, runtime);
		com.eclipsesource.v8.V8Value arg5Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg5, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		parameters.push(arg2);
		parameters.push(arg3);
		parameters.push(arg4Value);
		parameters.push(arg5Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getConfirmationInput", parameters);
				parameters.release();
		if (arg4Value != null) {
			arg4Value.release();
		}
		if (arg5Value != null) {
			arg5Value.release();
		}
		// The returned Java promise is pending when this method returns. It is resolved only from
		// the `accept` callback below.
		final Promise<com.ts.mobile.sdk.ConfirmationInput,Void> retPromise = new Promise<com.ts.mobile.sdk.ConfirmationInput,Void>();
		MarshallingUtils.hookPromiseListener((com.eclipsesource.v8.V8Object)resultSI, new JsPromiseListener(){
			public void accept(Object resultSI){
				// The value is converted before its handle is released, because the conversion
				// reads through the handle. Resolving afterwards hands out only the Java-side
				// result.
				com.ts.mobile.sdk.ConfirmationInput resultJ = MarshallingUtils.marshalJsValueToInterface((com.eclipsesource.v8.V8Object) resultSI, com.ts.mobile.sdk.ConfirmationInput.class);
				if (resultSI != null) {
					((Releasable) resultSI).release();
				}
				retPromise.resolve(resultJ);
			}
			public void reject(Object reason) {
			}
		});
		return retPromise;
	}
	/**
	 * Same bridge as `getConfirmationInput`, but with three leading strings, and resolving to the
	 * same `ConfirmationInput` type.
	 */
	public Promise<com.ts.mobile.sdk.ConfirmationInput,Void> getInformationResponse(String arg0, String arg1, String arg2, com.ts.mobile.sdk.PolicyAction arg3, java.util.Map<String, Object> arg4){
		com.eclipsesource.v8.V8Value arg3Value = MarshallingUtils.marshalInterfaceToJsValue(arg3, runtime);
		com.eclipsesource.v8.V8Value arg4Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg4, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		parameters.push(arg2);
		parameters.push(arg3Value);
		parameters.push(arg4Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "getInformationResponse", parameters);
				parameters.release();
		if (arg3Value != null) {
			arg3Value.release();
		}
		if (arg4Value != null) {
			arg4Value.release();
		}
		final Promise<com.ts.mobile.sdk.ConfirmationInput,Void> retPromise = new Promise<com.ts.mobile.sdk.ConfirmationInput,Void>();
		MarshallingUtils.hookPromiseListener((com.eclipsesource.v8.V8Object)resultSI, new JsPromiseListener(){
			public void accept(Object resultSI){
				com.ts.mobile.sdk.ConfirmationInput resultJ = MarshallingUtils.marshalJsValueToInterface((com.eclipsesource.v8.V8Object) resultSI, com.ts.mobile.sdk.ConfirmationInput.class);
				if (resultSI != null) {
					((Releasable) resultSI).release();
				}
				retPromise.resolve(resultJ);
			}
			public void reject(Object reason) {
			}
		});
		return retPromise;
	}
	/**
	 * Returns this proxy's twinned handle itself, not a new twin, so a caller that releases it
	 * also invalidates this proxy's target.
	 */
	public V8Object getUnderlyingJsObject() {
		return underlyingObject;
	}
	/**
	 * The `Boolean` flag is pushed raw at position 1, between the marshalled authenticator
	 * description and the marshalled action. Only the three converted values are released.
	 */
	public Promise<com.ts.mobile.sdk.UnregistrationInput,Void> handleAuthenticatorUnregistration(com.ts.mobile.sdk.AuthenticatorDescription arg0, Boolean arg1, com.ts.mobile.sdk.PolicyAction arg2, java.util.Map<String, Object> arg3){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Value arg2Value = MarshallingUtils.marshalInterfaceToJsValue(arg2, runtime);
		com.eclipsesource.v8.V8Value arg3Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg3, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1);
		parameters.push(arg2Value);
		parameters.push(arg3Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "handleAuthenticatorUnregistration", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg2Value != null) {
			arg2Value.release();
		}
		if (arg3Value != null) {
			arg3Value.release();
		}
		// Resolution mirrors the other promise bridges: marshal into `UnregistrationInput`,
		// release the JS handle, then resolve.
		final Promise<com.ts.mobile.sdk.UnregistrationInput,Void> retPromise = new Promise<com.ts.mobile.sdk.UnregistrationInput,Void>();
		MarshallingUtils.hookPromiseListener((com.eclipsesource.v8.V8Object)resultSI, new JsPromiseListener(){
			public void accept(Object resultSI){
				com.ts.mobile.sdk.UnregistrationInput resultJ = MarshallingUtils.marshalJsValueToInterface((com.eclipsesource.v8.V8Object) resultSI, com.ts.mobile.sdk.UnregistrationInput.class);
				if (resultSI != null) {
					((Releasable) resultSI).release();
				}
				retPromise.resolve(resultJ);
			}
			public void reject(Object reason) {
			}
		});
		return retPromise;
	}
	/**
	 * The `RedirectType` is sent as its ordinal at position 0. Since `ordinal()` is called
	 * unconditionally, `arg0` must be non-null. The `JSONObject` is converted with
	 * `jsonToDictionary`, and the map with the canonical map converter.
	 */
	public Promise<com.ts.mobile.sdk.RedirectInput,Void> handlePolicyRedirect(com.ts.mobile.sdk.RedirectType arg0, String arg1, String arg2, org.json.JSONObject arg3, java.util.Map<String, Object> arg4){
		com.eclipsesource.v8.V8Value arg3Value = MarshallingUtils.jsonToDictionary(arg3, runtime);
		com.eclipsesource.v8.V8Value arg4Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg4, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		// The ordinal is computed only after `arg3Value` and `arg4Value` were created, so those
		// conversions happen before this call on `arg0`.
		Integer arg0Index = arg0.ordinal();
		parameters.push(arg0Index);
		parameters.push(arg1);
		parameters.push(arg2);
		parameters.push(arg3Value);
		parameters.push(arg4Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "handlePolicyRedirect", parameters);
				parameters.release();
		if (arg3Value != null) {
			arg3Value.release();
		}
		if (arg4Value != null) {
			arg4Value.release();
		}
		final Promise<com.ts.mobile.sdk.RedirectInput,Void> retPromise = new Promise<com.ts.mobile.sdk.RedirectInput,Void>();
		MarshallingUtils.hookPromiseListener((com.eclipsesource.v8.V8Object)resultSI, new JsPromiseListener(){
			public void accept(Object resultSI){
				// The settled JS object is marshalled into `RedirectInput` and released before the
				// Java promise resolves.
				com.ts.mobile.sdk.RedirectInput resultJ = MarshallingUtils.marshalJsValueToInterface((com.eclipsesource.v8.V8Object) resultSI, com.ts.mobile.sdk.RedirectInput.class);
				if (resultSI != null) {
					((Releasable) resultSI).release();
				}
				retPromise.resolve(resultJ);
			}
			public void reject(Object reason) {
			}
		});
		return retPromise;
	}
	/**
	 * This method takes the broadest mix of argument kinds in the class: three raw strings, a
	 * `JSONObject` dictionary, a marshalled action and a canonical map. Each of the three
	 * converted values is released separately after the call.
	 */
	public Promise<com.ts.mobile.sdk.ConfirmationInput,Void> handlePolicyRejection(String arg0, String arg1, String arg2, org.json.JSONObject arg3, com.ts.mobile.sdk.PolicyAction arg4, java.util.Map<String, Object> arg5){
		com.eclipsesource.v8.V8Value arg3Value = MarshallingUtils.jsonToDictionary(arg3, runtime);
		com.eclipsesource.v8.V8Value arg4Value = MarshallingUtils.marshalInterfaceToJsValue(arg4, runtime);
		com.eclipsesource.v8.V8Value arg5Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg5, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		parameters.push(arg1);
		parameters.push(arg2);
		parameters.push(arg3Value);
		parameters.push(arg4Value);
		parameters.push(arg5Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "handlePolicyRejection", parameters);
				parameters.release();
		if (arg3Value != null) {
			arg3Value.release();
		}
		if (arg4Value != null) {
			arg4Value.release();
		}
		if (arg5Value != null) {
			arg5Value.release();
		}
		final Promise<com.ts.mobile.sdk.ConfirmationInput,Void> retPromise = new Promise<com.ts.mobile.sdk.ConfirmationInput,Void>();
		MarshallingUtils.hookPromiseListener((com.eclipsesource.v8.V8Object)resultSI, new JsPromiseListener(){
			public void accept(Object resultSI){
				com.ts.mobile.sdk.ConfirmationInput resultJ = MarshallingUtils.marshalJsValueToInterface((com.eclipsesource.v8.V8Object) resultSI, com.ts.mobile.sdk.ConfirmationInput.class);
				if (resultSI != null) {
					((Releasable) resultSI).release();
				}
				retPromise.resolve(resultJ);
			}
			public void reject(Object reason) {
			}
		});
		return retPromise;
	}
	/**
	 * Promise bridge whose settled value is a plain boolean rather than an object, so the `accept`
	 * callback casts instead of marshalling.
	 */
	public Promise<Boolean,Void> localAuthenticatorInvalidated(com.ts.mobile.sdk.AuthenticatorDescription arg0, java.util.Map<String, Object> arg1){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "localAuthenticatorInvalidated", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg1Value != null) {
			arg1Value.release();
		}
		final Promise<Boolean,Void> retPromise = new Promise<Boolean,Void>();
		MarshallingUtils.hookPromiseListener((com.eclipsesource.v8.V8Object)resultSI, new JsPromiseListener(){
			public void accept(Object resultSI){
				// A JS null settles to a Java null. Any other value must already be a `Boolean`,
				// or the cast throws. No release is done, since a primitive result carries no
				// handle.
				Boolean resultJ = null;
				if (!MarshallingUtils.isJsNull(resultSI)) {
		resultJ = ((Boolean)resultSI);
				}
				retPromise.resolve(resultJ);
			}
			public void reject(Object reason) {
			}
		});
		return retPromise;
	}
	/**
	 * The incoming `JSONObject` is converted to a JS dictionary first, then the action and map.
	 * All three handles are released before the promise listener is attached.
	 */
	public Promise<com.ts.mobile.sdk.JsonDataProcessingResult,Void> processJsonData(org.json.JSONObject arg0, com.ts.mobile.sdk.PolicyAction arg1, java.util.Map<String, Object> arg2){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.jsonToDictionary(arg0, runtime);
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.marshalInterfaceToJsValue(arg1, runtime);
		com.eclipsesource.v8.V8Value arg2Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg2, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		parameters.push(arg2Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "processJsonData", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg1Value != null) {
			arg1Value.release();
		}
		if (arg2Value != null) {
			arg2Value.release();
		}
		final Promise<com.ts.mobile.sdk.JsonDataProcessingResult,Void> retPromise = new Promise<com.ts.mobile.sdk.JsonDataProcessingResult,Void>();
		MarshallingUtils.hookPromiseListener((com.eclipsesource.v8.V8Object)resultSI, new JsPromiseListener(){
			public void accept(Object resultSI){
				// Converts the settled object into `JsonDataProcessingResult`, releases it, and
				// resolves the Java promise with the converted value.
				com.ts.mobile.sdk.JsonDataProcessingResult resultJ = MarshallingUtils.marshalJsValueToInterface((com.eclipsesource.v8.V8Object) resultSI, com.ts.mobile.sdk.JsonDataProcessingResult.class);
				if (resultSI != null) {
					((Releasable) resultSI).release();
				}
				retPromise.resolve(resultJ);
			}
			public void reject(Object reason) {
			}
		});
		return retPromise;
	}
	/**
	 * Authentication options are marshalled one by one into a JS array. Each item handle is
	 * released right after its push, as in `createOtpAuthSession`. A null option list yields an
	 * empty array.
	 */
	public Promise<com.ts.mobile.sdk.AuthenticatorSelectionResult,Void> selectAuthenticator(java.util.List<com.ts.mobile.sdk.AuthenticationOption> arg0, com.ts.mobile.sdk.PolicyAction arg1, java.util.Map<String, Object> arg2){
		com.eclipsesource.v8.V8Array arg0Value = new com.eclipsesource.v8.V8Array(runtime);
		if (null != arg0) {
			for (com.ts.mobile.sdk.AuthenticationOption item : (java.util.List<com.ts.mobile.sdk.AuthenticationOption>)arg0) {
				com.eclipsesource.v8.V8Value itemValue = MarshallingUtils.marshalInterfaceToJsValue(item, runtime);
				arg0Value.push(itemValue);
				if (itemValue != null) {
					itemValue.release();
				}
			}
		}
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.marshalInterfaceToJsValue(arg1, runtime);
		com.eclipsesource.v8.V8Value arg2Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg2, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		parameters.push(arg2Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "selectAuthenticator", parameters);
				parameters.release();
		// Unconditional release, because the option array always exists by this point.
		arg0Value.release();
		if (arg1Value != null) {
			arg1Value.release();
		}
		if (arg2Value != null) {
			arg2Value.release();
		}
		final Promise<com.ts.mobile.sdk.AuthenticatorSelectionResult,Void> retPromise = new Promise<com.ts.mobile.sdk.AuthenticatorSelectionResult,Void>();
		MarshallingUtils.hookPromiseListener((com.eclipsesource.v8.V8Object)resultSI, new JsPromiseListener(){
			public void accept(Object resultSI){
				// The selection result is marshalled from the settled JS object before that
				// object's handle is released.
				com.ts.mobile.sdk.AuthenticatorSelectionResult resultJ = MarshallingUtils.marshalJsValueToInterface((com.eclipsesource.v8.V8Object) resultSI, com.ts.mobile.sdk.AuthenticatorSelectionResult.class);
				if (resultSI != null) {
					((Releasable) resultSI).release();
				}
				retPromise.resolve(resultJ);
			}
			public void reject(Object reason) {
			}
		});
		return retPromise;
	}
	/**
	 * Fallback actions are sent as ordinals, like the control request types. The description,
	 * session and action go through the interface marshaller, and the map goes through the
	 * canonical converter, giving five positional arguments in all.
	 */
	public Promise<com.ts.mobile.sdk.AuthenticatorFallbackAction,Void> selectAuthenticatorFallbackAction(java.util.List<com.ts.mobile.sdk.AuthenticatorFallbackAction> arg0, com.ts.mobile.sdk.AuthenticatorDescription arg1, com.ts.mobile.sdk.UIAuthenticatorSession<com.ts.mobile.sdk.InputResponseType> arg2, com.ts.mobile.sdk.PolicyAction arg3, java.util.Map<String, Object> arg4){
		com.eclipsesource.v8.V8Array arg0Value = new com.eclipsesource.v8.V8Array(runtime);
		if (null != arg0) {
			for (com.ts.mobile.sdk.AuthenticatorFallbackAction item : (java.util.List<com.ts.mobile.sdk.AuthenticatorFallbackAction>)arg0) {
				// Example: a list containing only the constant declared second is sent as [1].
				Integer itemIndex = item.ordinal();
				arg0Value.push(itemIndex);
			}
		}
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.marshalInterfaceToJsValue(arg1, runtime);
		com.eclipsesource.v8.V8Value arg2Value = MarshallingUtils.marshalInterfaceToJsValue(arg2, runtime);
		com.eclipsesource.v8.V8Value arg3Value = MarshallingUtils.marshalInterfaceToJsValue(arg3, runtime);
		com.eclipsesource.v8.V8Value arg4Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg4, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		parameters.push(arg2Value);
		parameters.push(arg3Value);
		parameters.push(arg4Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "selectAuthenticatorFallbackAction", parameters);
				parameters.release();
		arg0Value.release();
		if (arg1Value != null) {
			arg1Value.release();
		}
		if (arg2Value != null) {
			arg2Value.release();
		}
		if (arg3Value != null) {
			arg3Value.release();
		}
		if (arg4Value != null) {
			arg4Value.release();
		}
		final Promise<com.ts.mobile.sdk.AuthenticatorFallbackAction,Void> retPromise = new Promise<com.ts.mobile.sdk.AuthenticatorFallbackAction,Void>();
		MarshallingUtils.hookPromiseListener((com.eclipsesource.v8.V8Object)resultSI, new JsPromiseListener(){
			public void accept(Object resultSI){
				// The JS side answers with a number, which is passed to the enum's
				// `Integer`-taking `valueOf` to get a constant back. A JS null leaves the result
				// null instead of converting.
				com.ts.mobile.sdk.AuthenticatorFallbackAction resultJ = null;
				if (!MarshallingUtils.isJsNull(resultSI)) {
		AuthenticatorFallbackAction resultInterimValue = AuthenticatorFallbackAction.valueOf(((Integer)resultSI));
		resultJ = resultInterimValue;
				}
				retPromise.resolve(resultJ);
			}
			public void reject(Object reason) {
			}
		});
		return retPromise;
	}
	/**
	 * Synchronous boolean query. The JS function must return a boolean or null, since a non-null
	 * result is cast straight to `Boolean`. Null maps to a Java null, not to false.
	 */
	public Boolean shouldIncludeDisabledAuthenticatorsInMenu(com.ts.mobile.sdk.PolicyAction arg0, java.util.Map<String, Object> arg1){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		Object resultSI = (Object) MarshallingUtils.executeRaisingJSFunction(underlyingObject, "shouldIncludeDisabledAuthenticatorsInMenu", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg1Value != null) {
			arg1Value.release();
		}
		// No release happens on this path, as a boolean result carries no V8 handle.
		Boolean resultJ = null;
		if (!MarshallingUtils.isJsNull(resultSI)) {
		resultJ = ((Boolean)resultSI);
		}
		return resultJ;
	}
	/**
	 * The Android `Intent` is pushed as-is, without any conversion step. The `StartActivityReason`
	 * is sent as its ordinal, so `arg1` must be non-null. The action and map are converted and
	 * released as usual.
	 */
	public void startActivity(android.content.Intent arg0, com.ts.mobile.sdk.StartActivityReason arg1, com.ts.mobile.sdk.PolicyAction arg2, java.util.Map<String, Object> arg3){
		com.eclipsesource.v8.V8Value arg2Value = MarshallingUtils.marshalInterfaceToJsValue(arg2, runtime);
		com.eclipsesource.v8.V8Value arg3Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg3, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0);
		// The ordinal is taken after `arg0` is pushed, so the reason lands at position 1 of the JS
		// call.
		Integer arg1Index = arg1.ordinal();
		parameters.push(arg1Index);
		parameters.push(arg2Value);
		parameters.push(arg3Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "startActivity", parameters);
				parameters.release();
		if (arg2Value != null) {
			arg2Value.release();
		}
		if (arg3Value != null) {
			arg3Value.release();
		}
		if (resultSI instanceof Releasable) {
			((Releasable)resultSI).release();
		}
	}
	/**
	 * Void notification that opens the indicator `endActivityIndicator` closes. It sends the same
	 * converted action and map, and releases any returned handle.
	 */
	public void startActivityIndicator(com.ts.mobile.sdk.PolicyAction arg0, java.util.Map<String, Object> arg1){
		com.eclipsesource.v8.V8Value arg0Value = MarshallingUtils.marshalInterfaceToJsValue(arg0, runtime);
		com.eclipsesource.v8.V8Value arg1Value = MarshallingUtils.canonicalMapObjectToJsonValue(arg1, runtime);
		com.eclipsesource.v8.V8Array parameters = new com.eclipsesource.v8.V8Array(runtime);
		parameters.push(arg0Value);
		parameters.push(arg1Value);
		Object resultSI = MarshallingUtils.executeRaisingJSFunction(underlyingObject, "startActivityIndicator", parameters);
				parameters.release();
		if (arg0Value != null) {
			arg0Value.release();
		}
		if (arg1Value != null) {
			arg1Value.release();
		}
		if (resultSI instanceof Releasable) {
			((Releasable)resultSI).release();
		}
	}
}
