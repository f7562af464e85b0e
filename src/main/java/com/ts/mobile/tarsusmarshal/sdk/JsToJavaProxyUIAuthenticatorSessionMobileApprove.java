/*
 * Wraps a JavaScript session object that lives in a J2V8 runtime so that Java code can drive it
 * through UIAuthenticatorSessionMobileApprove. Each method turns its Java arguments into V8 values
 * and passes them, with the JS method name, to MarshallingUtils.executeRaisingJSFunction. It then
 * releases every V8 handle it created, plus any releasable return value. Enums cross the boundary
 * as ordinal integers, and lists become new V8 arrays. The two promise methods hook a listener
 * onto the returned JS promise and resolve a Java Promise from it. All V8 work goes through the
 * runtime captured at construction, so calls belong on the thread that owns that runtime.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorRecovery;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.AuthenticatorSessionMode;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.MobileApproveInput;
import com.ts.mobile.sdk.MobileApproveOtp;
import com.ts.mobile.sdk.MobileApproveTarget;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput;
import com.ts.mobile.sdk.UIAuthenticatorSessionMobileApprove;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.List;
import java.util.Map;

public class JsToJavaProxyUIAuthenticatorSessionMobileApprove implements UIAuthenticatorSessionMobileApprove,JsMarshallingProxy {
	/**
	 * A separate handle made with twin(), so it stays valid after the caller releases the handle
	 * it passed in. getUnderlyingJsObject hands out this handle.
	 */
	private V8Object underlyingObject;
	/**
	 * Runtime of the wrapped object. Every argument array and marshalled value below is created in
	 * it, so the arguments belong to the same VM as the object they are passed to.
	 */
	private V8 runtime;
	
	/**
	 * Introspects the VM from which a JavaScript proxied object was marshalled in order to
	 * wrap it as a `UIAuthenticatorSessionMobileApprove`.
	 * @param jsObject a JavaScript object
	 */
	public JsToJavaProxyUIAuthenticatorSessionMobileApprove(V8Object jsObject) {
		// twin() must come before getRuntime so the runtime is read from the proxy's own handle.
		// The caller keeps ownership of jsObject.
		this.underlyingObject = jsObject.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}
	
	@Override
	public void changeSessionModeToRegistrationAfterExpiration() {
		// An empty argument array is still built because the call helper takes a V8Array. It is a
		// native handle, so it must be released after the call.
		V8Array marshalled_args_array = new V8Array(runtime);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "changeSessionModeToRegistrationAfterExpiration", marshalled_args_array);
		marshalled_args_array.release();
		// The JS return value is not used. If it came back as a V8 handle it is released so it
		// does not stay pinned.
		if (marshalled_return_value instanceof Releasable)
			((Releasable)marshalled_return_value).release();
	}

	@Override
	public void endSession() {
		V8Array marshalled_args_array = new V8Array(runtime);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "endSession", marshalled_args_array);
		marshalled_args_array.release();
		if (marshalled_return_value instanceof Releasable)
			((Releasable)marshalled_return_value).release();
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		// Returns the field itself, not a fresh twin, so a caller that releases it makes every
		// later call on this proxy fail.
		return this.underlyingObject;
	}

	@Override
	public Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<MobileApproveInput, MobileApproveTarget>>, Void> promiseInput() {
		V8Array marshalled_args_array = new V8Array(runtime);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "promiseInput", marshalled_args_array);
		marshalled_args_array.release();
		final Promise retPromise = new Promise();
		// The cast requires promiseInput to return a JS object, its promise. Any other return
		// value throws ClassCastException before a listener is attached.
		MarshallingUtils.hookPromiseListener((V8Object)marshalled_return_value, new JsPromiseListener() {
			@Override
			public void accept(Object value) {
				// The generic cast is unchecked. Only the outer InputOrControlResponse shape
				// drives the conversion, and the nested input and target types are not verified
				// here.
				final InputOrControlResponse<TargetBasedAuthenticatorInput<MobileApproveInput, MobileApproveTarget>> resolved_value = 
					(InputOrControlResponse<TargetBasedAuthenticatorInput<MobileApproveInput, MobileApproveTarget>>)MarshallingUtils.marshalJsValueToInterface((V8Object)value, InputOrControlResponse.class);
				// The handle is released only after the conversion has read from it. A null value
				// skips the release.
				if (value != null)
					((Releasable)value).release();
				retPromise.resolve(resolved_value);
			}
			
			@Override
			public void reject(Object reason) {
				// Rejection is not propagated to retPromise.
			}
		});
		return retPromise;
	}

	@Override
	public Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(AuthenticationError error, List<AuthenticationErrorRecovery> suggestedRecoveries, AuthenticationErrorRecovery recommendedRecovery) {
		// The marshalled error may be null, which is why its release after the call is guarded.
		V8Value marshalled_error = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
		V8Array marshalled_suggestedRecoveries = new V8Array(runtime);
		// A null list is sent as an empty JS array, not as null. Each recovery is sent as its
		// ordinal, so the third constant crosses as 2.
		if (suggestedRecoveries != null) 
			for (AuthenticationErrorRecovery listItem: suggestedRecoveries)
				marshalled_suggestedRecoveries.push(listItem.ordinal());
		// Argument order must match the JS signature: error, suggested ordinals, recommended
		// ordinal. recommendedRecovery must be non-null, because calling ordinal() on null throws
		// NullPointerException.
		V8Array marshalled_args_array = new V8Array(runtime).push(marshalled_error).push(marshalled_suggestedRecoveries).push(recommendedRecovery.ordinal());
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "promiseRecoveryForError", marshalled_args_array);
		// The Java-side handles are freed only after the call, because the JS method has to read
		// them first.
		marshalled_args_array.release();
		if (marshalled_error != null)
			marshalled_error.release();
		marshalled_suggestedRecoveries.release();
		final Promise retPromise = new Promise();
		MarshallingUtils.hookPromiseListener((V8Object)marshalled_return_value, new JsPromiseListener() {
			@Override
			public void accept(Object value) {
				// A JS null resolves the Java promise with null. Any other value must be an
				// Integer ordinal, which valueOf maps back to the enum constant.
				final AuthenticationErrorRecovery resolved_value = 
					(MarshallingUtils.isJsNull(value) ? null : (AuthenticationErrorRecovery.valueOf((Integer)value)));
				retPromise.resolve(resolved_value);
			}
			
			@Override
			public void reject(Object reason) {
				// Rejection is not propagated to retPromise.
			}
		});
		return retPromise;
	}

	@Override
	public void setAvailableTargets(List<MobileApproveTarget> targets) {
		// A null target list becomes an empty JS array.
		V8Array marshalled_targets = new V8Array(runtime);
		if (targets != null) 
			for (MobileApproveTarget listItem: targets) {
				// Each target is marshalled, pushed and then released straight away. The array
				// keeps its own reference, so only one temporary handle is alive per step.
				V8Value temp = MarshallingUtils.marshalInterfaceToJsValue(listItem, runtime);
				marshalled_targets.push(temp);
				if (temp != null)
					temp.release();
			}
		V8Array marshalled_args_array = new V8Array(runtime).push(marshalled_targets);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setAvailableTargets", marshalled_args_array);
		marshalled_args_array.release();
		// The targets array is released after the argument array that contains it, once the JS
		// call has returned.
		marshalled_targets.release();
		if (marshalled_return_value instanceof Releasable)
			((Releasable)marshalled_return_value).release();
	}

	@Override
	public void setCreatedApprovalInfo(List<MobileApproveTarget> createdTargets, MobileApproveOtp createdMultiTargetOtp) {
		V8Array marshalled_createdTargets = new V8Array(runtime);
		if (createdTargets != null) 
			for (MobileApproveTarget listItem: createdTargets) {
				V8Value temp = MarshallingUtils.marshalInterfaceToJsValue(listItem, runtime);
				marshalled_createdTargets.push(temp);
				if (temp != null)
					temp.release();
			}
		// The OTP object may marshal to null, hence the guarded release below. The targets array
		// is built first and is the first argument.
		V8Value marshalled_createdMultiTargetOtp = MarshallingUtils.marshalInterfaceToJsValue(createdMultiTargetOtp, runtime);
		V8Array marshalled_args_array = new V8Array(runtime).push(marshalled_createdTargets).push(marshalled_createdMultiTargetOtp);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setCreatedApprovalInfo", marshalled_args_array);
		marshalled_args_array.release();
		marshalled_createdTargets.release();
		if (marshalled_createdMultiTargetOtp != null)
			marshalled_createdMultiTargetOtp.release();
		if (marshalled_return_value instanceof Releasable)
			((Releasable)marshalled_return_value).release();
	}

	@Override
	public void startSession(AuthenticatorDescription authenticatorDescription, AuthenticatorSessionMode sessionMode, PolicyAction policyAction, Map<String, Object> params) {
		V8Value marshalled_authenticatorDescription = MarshallingUtils.marshalInterfaceToJsValue(authenticatorDescription, runtime);
		V8Value marshalled_policyAction = MarshallingUtils.marshalInterfaceToJsValue(policyAction, runtime);
		// params goes through the map-to-JSON converter, unlike the interface objects.
		V8Value marshalled_params = MarshallingUtils.canonicalMapObjectToJsonValue(params, runtime);
		// sessionMode is sent as its ordinal and must be non-null. The order description, mode,
		// policy action, params must match the JS startSession.
		V8Array marshalled_args_array = new V8Array(runtime).push(marshalled_authenticatorDescription).push(sessionMode.ordinal()).push(marshalled_policyAction).push(marshalled_params);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startSession", marshalled_args_array);
		// Every marshalled input is released after the call. The nullable ones are checked first.
		marshalled_args_array.release();
		if (marshalled_authenticatorDescription != null)
			marshalled_authenticatorDescription.release();
		if (marshalled_policyAction != null)
			marshalled_policyAction.release();
		if (marshalled_params != null)
			marshalled_params.release();
		if (marshalled_return_value instanceof Releasable)
			((Releasable)marshalled_return_value).release();
	}

}
