/*
 * Lets JavaScript drive a Java UIPromotionSession through a V8 prototype whose functions each take
 * the Java receiver and the JS argument array, convert the arguments and call the matching Java
 * method. startSession and endSession return 0 at once. promptIntroduction and
 * setPromotedAuthenticators return a pending JS promise straight away and settle it when the Java
 * promise completes, using the shared runtime to create it and to marshal the result.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.AuthenticatorDescription;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.PromotionInput;
import com.ts.mobile.sdk.UIPromotionSession;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Builds the JavaScript prototype whose methods forward calls to a Java UIPromotionSession.
 */
public class JavaToJsProxyFactoryUIPromotionSession extends JavaToJsProxyFactory<UIPromotionSession> {

	@Override
	protected V8Object createPrototype(final V8 v8Runtime) {

		// Populate the prototype with the set of callbacks

		final Map<String, V8Function> v8PrototypeMembers = new HashMap<>();
	
		// Create the JS startSession method, which takes a settings dictionary and a policy action
		v8PrototypeMembers.put("startSession", new V8Function(v8Runtime, new JavaToJsProxyCallback<UIPromotionSession>() {
	
			// Argument order is fixed: index 0 is the settings dictionary and index 1 is the
			// policy action.
			@Override public Object invokeOnJavaObject(UIPromotionSession receiver, final V8Array parameters) {
				Object jvSettingsDict = parameters.get(0);
				Object jvPolicyAction = parameters.get(1);

				receiver.startSession(
					(Map<String, Object>)MarshallingUtils.canonicalMapJsValueToObject((V8Object)jvSettingsDict),
					MarshallingUtils.marshalJsValueToInterface((V8Object)jvPolicyAction, PolicyAction.class)
				);

				// Handles taken out through parameters.get belong to this callback, so they are
				// released after the Java call returns. A null slot is skipped because there is no
				// handle to free.
				if (jvSettingsDict != null)
					((Releasable)jvSettingsDict).release();
				if (jvPolicyAction != null)
					((Releasable)jvPolicyAction).release();

				// Whatever the Java method does, the JS caller receives the number 0.
				return 0;
			}

		}));
	
		// Create the JS endSession method
		v8PrototypeMembers.put("endSession", new V8Function(v8Runtime, new JavaToJsProxyCallback<UIPromotionSession>() {
	
			@Override public Object invokeOnJavaObject(UIPromotionSession receiver, final V8Array parameters) {
				receiver.endSession();
				return 0;
			}

		}));

		// Create the JS promptIntroduction method
		final V8 runtime = v8Runtime;
		v8PrototypeMembers.put("promptIntroduction", new V8Function(v8Runtime, new JavaToJsProxyCallback<UIPromotionSession>() {
	
			@Override public Object invokeOnJavaObject(UIPromotionSession receiver, final V8Array parameters) {
				// Each text turns a JS null into a Java null and is otherwise cast to String, so a
				// non-string argument fails with a ClassCastException before the Java method is
				// reached.
				Object jvIntroHeading = parameters.get(0);
				Object jvIntroDescription = parameters.get(1);
				Object jvAcceptText = parameters.get(2);
				Object jvDeclineText = parameters.get(3);

				// The JS promise must exist before addCallback is attached, because the completion
				// callback settles it whenever the Java side finishes.
				final JsPromise retPromise = new JsPromise(runtime);

				receiver.promptIntroduction(
					MarshallingUtils.isJsNull(jvIntroHeading) ? null : (String)jvIntroHeading,
					MarshallingUtils.isJsNull(jvIntroDescription) ? null : (String)jvIntroDescription,
					MarshallingUtils.isJsNull(jvAcceptText) ? null : (String)jvAcceptText,
					MarshallingUtils.isJsNull(jvDeclineText) ? null : (String)jvDeclineText
				).addCallback(new ResultCallback<PromotionInput, Void>() {
					@Override public void onReject(Void reason) {
						// TODO: support rejection..
					}
					@Override public void onComplete(PromotionInput result) {
						// The PromotionInput is converted into this runtime and handed to the JS
						// promise, and then the local handle is released. A null converted value
						// is passed on without a release.
						V8Value retVal = MarshallingUtils.marshalInterfaceToJsValue(result, runtime);
						retPromise.accept(retVal);
						if (retVal != null) retVal.release();
					}
				});				

				return retPromise.getV8Object();
			}

		}));


		// Create the JS setPromotedAuthenticators method
		v8PrototypeMembers.put("setPromotedAuthenticators", new V8Function(v8Runtime, new JavaToJsProxyCallback<UIPromotionSession>() {
	
			@Override public Object invokeOnJavaObject(UIPromotionSession receiver, final V8Array parameters) {
				Object jvAuthDescArray = parameters.get(0);

				// A JS null gives the Java side a null list, while an empty JS array gives an
				// empty list, so the two cases stay distinct.
				List<AuthenticatorDescription> arrayInstance = null;
				// Should we be null?
				if (!MarshallingUtils.isJsNull(jvAuthDescArray)) {
					arrayInstance = new LinkedList<>();
				}
				// If we have an array type, then populate array using a loop (array should always be V8Array since this can't be boolean/number/string)
				if (arrayInstance != null) {
					V8Array jvArrayJS = (V8Array)jvAuthDescArray;
					// Elements are converted in index order, so a two-element JS array becomes a
					// two-element list in the same order. Each element handle is released as soon
					// as it has been converted.
					for (int i = 0, arraySize = jvArrayJS.length(); i < arraySize; i++) {
						Object jvCurrent = jvArrayJS.get(i);
						arrayInstance.add( MarshallingUtils.marshalJsValueToInterface((V8Object)jvCurrent, AuthenticatorDescription.class) );
						if (jvCurrent != null) {
							((Releasable)jvCurrent).release();
						}
					}
					// The array handle itself came from parameters.get, so it is freed once every
					// element has been read.
					jvArrayJS.release();
				}

				final JsPromise retPromise = new JsPromise(runtime);

				// This follows the same pattern as promptIntroduction: the pending JS promise is
				// settled with the converted PromotionInput when the Java call completes.
				receiver.setPromotedAuthenticators(arrayInstance)
				.addCallback(new ResultCallback<PromotionInput, Void>() {
					@Override public void onReject(Void reason) {
						// TODO: support rejection..
					}
					@Override public void onComplete(PromotionInput result) {
						V8Value retVal = MarshallingUtils.marshalInterfaceToJsValue(result, runtime);
						retPromise.accept(retVal);
						if (retVal != null) retVal.release();
					}
				});				

				return retPromise.getV8Object();
			}

		}));
	
		// Convert the whole map to a V8 interface prototype and return
		return toPrototype(v8Runtime, v8PrototypeMembers);
	}

}
