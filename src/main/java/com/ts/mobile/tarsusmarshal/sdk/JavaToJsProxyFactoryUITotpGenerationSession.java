/*
 * Lets JavaScript drive a Java UITotpGenerationSession through a V8 prototype of five functions
 * that convert JS arguments and call the same-named Java methods. startSession converts three
 * object arguments and frees their handles afterwards. setTotpCode and setMessage take only
 * strings and numbers. promiseChallengeInput returns a JS promise at once and settles it later
 * with the converted challenge response. Every function except promiseChallengeInput returns 0 to
 * JavaScript.
 */
package com.ts.mobile.tarsusmarshal.sdk;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.TotpChallengeInput;
import com.ts.mobile.sdk.TotpGenerationSessionServices;
import com.ts.mobile.sdk.UITotpGenerationSession;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyCallback;
import com.ts.mobile.tarsusmarshal.JavaToJsProxyFactory;
import com.ts.mobile.tarsusmarshal.JsPromise;
import com.ts.mobile.tarsusmarshal.MarshallingUtils;

import promise.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the JavaScript prototype whose methods forward calls to a Java UITotpGenerationSession.
 */
public class JavaToJsProxyFactoryUITotpGenerationSession extends JavaToJsProxyFactory<UITotpGenerationSession> {

	@Override
	protected V8Object createPrototype(final V8 v8Runtime) {

		// Populate the prototype with the set of callbacks

		final Map<String, V8Function> v8PrototypeMembers = new HashMap<>();
	
		// Create the JS startSession method, which takes the totp services, a policy action and a settings dictionary
		v8PrototypeMembers.put("startSession", new V8Function(v8Runtime, new JavaToJsProxyCallback<UITotpGenerationSession>() {
	
			@Override public Object invokeOnJavaObject(UITotpGenerationSession receiver, final V8Array parameters) {
				// Argument order is fixed: index 0 is the TOTP services object, index 1 the policy
				// action and index 2 the settings dictionary.
				Object jvTotpServices = parameters.get(0);
				Object jvPolicyAction = parameters.get(1);
				Object jvSettingsDict = parameters.get(2);

				receiver.startSession(
					MarshallingUtils.marshalJsValueToInterface((V8Object)jvTotpServices, TotpGenerationSessionServices.class),
					MarshallingUtils.marshalJsValueToInterface((V8Object)jvPolicyAction, PolicyAction.class),
					(Map<String, Object>)MarshallingUtils.canonicalMapJsValueToObject((V8Object)jvSettingsDict)
				);

				// The three handles taken from parameters.get are released after the Java call
				// returns. A null slot is skipped.
				if (jvTotpServices != null)
					((Releasable)jvTotpServices).release();
				if (jvPolicyAction != null)
					((Releasable)jvPolicyAction).release();
				if (jvSettingsDict != null)
					((Releasable)jvSettingsDict).release();

				return 0;
			}

		}));


		// Create the JS promiseChallengeInput method
		final V8 runtime = v8Runtime;
		v8PrototypeMembers.put("promiseChallengeInput", new V8Function(v8Runtime, new JavaToJsProxyCallback<UITotpGenerationSession>() {
	
			@Override public Object invokeOnJavaObject(UITotpGenerationSession receiver, final V8Array parameters) {
				// The JS promise is created before the Java call so the completion callback has
				// something to settle, and the caller receives it while the challenge input is
				// still pending.
				final JsPromise retPromise = new JsPromise(runtime);

				receiver.promiseChallengeInput()
				.addCallback(new ResultCallback<InputOrControlResponse<TotpChallengeInput>, Void>() {
					@Override public void onReject(Void reason) {
						// TODO: support rejection..
					}
					@Override public void onComplete(InputOrControlResponse<TotpChallengeInput> result) {
						// The challenge response is converted into this runtime, handed to the JS
						// promise and then released locally, unless the conversion gave null.
						V8Value retVal = MarshallingUtils.marshalInterfaceToJsValue(result, runtime);
						retPromise.accept(retVal);
						if (retVal != null) retVal.release();
					}
				});				

				// return it..
				return retPromise.getV8Object();
			}

		}));


		// Create the JS endSession method
		v8PrototypeMembers.put("endSession", new V8Function(v8Runtime, new JavaToJsProxyCallback<UITotpGenerationSession>() {
	
			@Override public Object invokeOnJavaObject(UITotpGenerationSession receiver, final V8Array parameters) {
				receiver.endSession();
				return 0;
			}

		}));
		

		// Create the JS setTotpCode method
		v8PrototypeMembers.put("setTotpCode", new V8Function(v8Runtime, new JavaToJsProxyCallback<UITotpGenerationSession>() {
	
			@Override public Object invokeOnJavaObject(UITotpGenerationSession receiver, final V8Array parameters) {
				// The code is cast to String and both numbers are cast to Integer, each becoming
				// null when JS passes null. A JS number that does not arrive as an Integer fails
				// the cast.
				Object jvCode = parameters.get(0);
				Object jvCodeLength = parameters.get(1);
				Object jvTimerInSeconds = parameters.get(2);

				receiver.setTotpCode(
					MarshallingUtils.isJsNull(jvCode) ? null : (String)jvCode,
					MarshallingUtils.isJsNull(jvCodeLength) ? null :	(Integer)jvCodeLength,
					MarshallingUtils.isJsNull(jvTimerInSeconds) ? null : (Integer)jvTimerInSeconds
				);

				// Nothing is released here, because strings and boxed integers read from a V8Array
				// are plain Java values rather than V8 handles.
				return 0;
			}

		}));
		

		// Create the JS setMessage method
		v8PrototypeMembers.put("setMessage", new V8Function(v8Runtime, new JavaToJsProxyCallback<UITotpGenerationSession>() {
	
			@Override public Object invokeOnJavaObject(UITotpGenerationSession receiver, final V8Array parameters) {
				// A JS null message reaches the Java side as null, and any other value is cast to
				// String.
				Object jvMessage = parameters.get(0);

				receiver.setMessage(
					MarshallingUtils.isJsNull(jvMessage) ? null : (String)jvMessage
				);

				return 0;
			}

		}));


		// Convert the whole map to a V8 interface prototype and return
		return toPrototype(v8Runtime, v8PrototypeMembers);
	}

}
