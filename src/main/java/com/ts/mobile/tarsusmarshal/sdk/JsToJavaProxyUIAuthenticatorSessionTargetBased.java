/*
 * Generic Java view of a JavaScript target-based authenticator session held in a J2V8 runtime. The
 * response and target types are chosen by the caller. Each method builds V8 arguments in the
 * runtime captured from the wrapped object, then calls the same-named JS method through
 * MarshallingUtils.executeRaisingJSFunction. After the call it releases each handle it made and
 * any handle returned. Enums pass as ordinals. The promise methods settle a Java Promise from the
 * JS one, with null as the rejection value.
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
import com.ts.mobile.sdk.AuthenticatorTarget;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.InputResponseType;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput;
import com.ts.mobile.sdk.UIAuthenticatorSessionTargetBased;
import com.ts.mobile.tarsusmarshal.JsMarshallingProxy;
import com.ts.mobile.tarsusmarshal.JsPromiseListener;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.Promise;

import java.util.List;
import java.util.Map;

/**
 * MResponseType and TargetType are erased at runtime. Nothing in this class checks that JS values
 * match them, and a mismatch surfaces only where a caller uses the values.
 */
public class JsToJavaProxyUIAuthenticatorSessionTargetBased<MResponseType extends InputResponseType,TargetType extends AuthenticatorTarget> implements UIAuthenticatorSessionTargetBased<MResponseType,TargetType>,JsMarshallingProxy {
	/**
	 * Twinned handle that this proxy owns. It is the receiver for every JS call.
	 */
	private V8Object underlyingObject;
	/**
	 * Runtime in which all argument arrays and marshalled values are created.
	 */
	private V8 runtime;
	
	/**
	 * Introspects the VM from which a JavaScript proxied object was marshalled in order to
	 * wrap it as a `UIAuthenticatorSessionTargetBased`.
	 * @param jsObject a JavaScript object
	 */
	public JsToJavaProxyUIAuthenticatorSessionTargetBased(V8Object jsObject) {
		// Twinning lets the caller release jsObject independently of this proxy.
		this.underlyingObject = jsObject.twin();
		this.runtime = this.underlyingObject.getRuntime();
	}
	
	@Override
	public void changeSessionModeToRegistrationAfterExpiration() {
		// No-argument call: an empty array is still required by the helper and is released
		// afterwards.
		V8Array marshalled_args_array = new V8Array(runtime);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "changeSessionModeToRegistrationAfterExpiration", marshalled_args_array);
		marshalled_args_array.release();
		// A returned V8 handle is released. Primitive or null results need nothing.
		if (marshalled_return_value instanceof Releasable)
			((Releasable)marshalled_return_value).release();
	}

	@Override
	public void endSession() {
		// Follows the same sequence as the other no-argument calls.
		V8Array marshalled_args_array = new V8Array(runtime);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "endSession", marshalled_args_array);
		marshalled_args_array.release();
		if (marshalled_return_value instanceof Releasable)
			((Releasable)marshalled_return_value).release();
	}

	@Override
	public V8Object getUnderlyingJsObject() {
		// Not a copy. The caller must leave it unreleased while this proxy is in use.
		return this.underlyingObject;
	}

	@Override
	public Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<MResponseType,TargetType>>, Void> promiseInput() {
		V8Array marshalled_args_array = new V8Array(runtime);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "promiseInput", marshalled_args_array);
		marshalled_args_array.release();
		// Settled when JS resolves or rejects.
		final Promise retPromise = new Promise();
		// Throws ClassCastException if the JS method does not return an object.
		MarshallingUtils.hookPromiseListener((V8Object)marshalled_return_value, new JsPromiseListener() {
			@Override
			public void accept(Object value) {
				// The cast to the caller's type parameters is unchecked. The conversion itself is
				// driven only by InputOrControlResponse.
				final InputOrControlResponse<TargetBasedAuthenticatorInput<MResponseType,TargetType>> resolved_value = 
					(InputOrControlResponse<TargetBasedAuthenticatorInput<MResponseType,TargetType>>)MarshallingUtils.marshalJsValueToInterface((V8Object)value, InputOrControlResponse.class);
				// Released after conversion has read it. A null value is skipped.
				if (value != null)
					((Releasable)value).release();
				retPromise.resolve(resolved_value);
			}
			
			@Override
			public void reject(Object reason) {
				// Rejection is propagated to retPromise.
				retPromise.reject(null);
			}
		});
		return retPromise;
	}

	@Override
	public Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(AuthenticationError error, List<AuthenticationErrorRecovery> suggestedRecoveries, AuthenticationErrorRecovery recommendedRecovery) {
		// The marshalled error may be null, so its release is guarded.
		V8Value marshalled_error = MarshallingUtils.marshalInterfaceToJsValue(error, runtime);
		V8Array marshalled_suggestedRecoveries = new V8Array(runtime);
		// null suggestions become an empty array. Each recovery is sent as its ordinal.
		if (suggestedRecoveries != null) 
			for (AuthenticationErrorRecovery listItem: suggestedRecoveries)
				marshalled_suggestedRecoveries.push(listItem.ordinal());
		// recommendedRecovery must be non-null for ordinal() to succeed. Argument order must match
		// the JS method.
		V8Array marshalled_args_array = new V8Array(runtime).push(marshalled_error).push(marshalled_suggestedRecoveries).push(recommendedRecovery.ordinal());
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "promiseRecoveryForError", marshalled_args_array);
		marshalled_args_array.release();
		if (marshalled_error != null)
			marshalled_error.release();
		marshalled_suggestedRecoveries.release();
		final Promise retPromise = new Promise();
		MarshallingUtils.hookPromiseListener((V8Object)marshalled_return_value, new JsPromiseListener() {
			@Override
			public void accept(Object value) {
				// A JS null gives null. Otherwise valueOf turns the Integer ordinal back into the
				// enum constant.
				final AuthenticationErrorRecovery resolved_value = 
					(MarshallingUtils.isJsNull(value) ? null : (AuthenticationErrorRecovery.valueOf((Integer)value)));
				retPromise.resolve(resolved_value);
			}
			
			@Override
			public void reject(Object reason) {
				// Rejection is propagated to retPromise.
				retPromise.reject(null);
			}
		});
		return retPromise;
	}

	@Override
	public void setAvailableTargets(List<TargetType> targets) {
		// A null list yields an empty JS array.
		V8Array marshalled_targets = new V8Array(runtime);
		if (targets != null) 
			for (TargetType listItem: targets) {
				// TargetType values are marshalled through the generic interface marshaller. Each
				// handle is released right after the push.
				V8Value temp = MarshallingUtils.marshalInterfaceToJsValue(listItem, runtime);
				marshalled_targets.push(temp);
				if (temp != null)
					temp.release();
			}
		V8Array marshalled_args_array = new V8Array(runtime).push(marshalled_targets);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "setAvailableTargets", marshalled_args_array);
		marshalled_args_array.release();
		// Released after the call, since the argument array referenced it during the call.
		marshalled_targets.release();
		if (marshalled_return_value instanceof Releasable)
			((Releasable)marshalled_return_value).release();
	}

	@Override
	public void startSession(AuthenticatorDescription authenticatorDescription, AuthenticatorSessionMode sessionMode, PolicyAction policyAction, Map<String, Object> params) {
		V8Value marshalled_authenticatorDescription = MarshallingUtils.marshalInterfaceToJsValue(authenticatorDescription, runtime);
		V8Value marshalled_policyAction = MarshallingUtils.marshalInterfaceToJsValue(policyAction, runtime);
		// params uses the map-to-JSON converter.
		V8Value marshalled_params = MarshallingUtils.canonicalMapObjectToJsonValue(params, runtime);
		// sessionMode is sent as its ordinal and must be non-null.
		V8Array marshalled_args_array = new V8Array(runtime).push(marshalled_authenticatorDescription).push(sessionMode.ordinal()).push(marshalled_policyAction).push(marshalled_params);
		Object marshalled_return_value = MarshallingUtils.executeRaisingJSFunction(this.underlyingObject, "startSession", marshalled_args_array);
		// Frees the argument array first, then each marshalled input, then any returned handle.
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
